// Stand-in for the Google Mobile Ads SDK, which isn't served: carries the ad listener to the
// loader.
package f.c.b.a.e.a;

public class ao {
    public final f.c.b.a.a.c a;

    public ao(f.c.b.a.a.c listener) {
        this.a = listener;
    }
}
