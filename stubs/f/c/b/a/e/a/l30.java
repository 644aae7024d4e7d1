// Stand-in for the Google Mobile Ads SDK, which isn't served: the mediation adapter creator
// that a loader builder is asked with. There are no adapters.
package f.c.b.a.e.a;

public class l30 {
}
