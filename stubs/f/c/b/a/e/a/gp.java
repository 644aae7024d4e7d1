// Stand-in for the Google Mobile Ads SDK, which isn't served: holds the ad client provider
// (f.b).
package f.c.b.a.e.a;

public class gp {
    public static final gp f = new gp();

    public final ep b = new ep();
}
