// Stand-in for the Google Mobile Ads SDK, which isn't served: the ad client provider that a
// loader builder is asked from (gp.f.b).
package f.c.b.a.e.a;

public class ep {
}
