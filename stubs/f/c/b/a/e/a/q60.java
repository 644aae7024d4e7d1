// Stand-in for the Google Mobile Ads SDK, which isn't served: the native ad as the loader makes
// it, c its icon. No ad is served, so none is made.
package f.c.b.a.e.a;

public abstract class q60 extends f.c.b.a.a.c0.b {
    public p60 c;
}
