// Stand-in for the Google Mobile Ads SDK, which isn't served: an ad request as the loader takes
// it. It would tell an ad server the test devices; none is asked.
package f.c.b.a.e.a;

public class rr {
    public rr(qr builder) {
    }
}
