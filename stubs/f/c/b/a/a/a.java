// Stand-in for the Google Mobile Ads SDK, which isn't served: the error a full-screen ad gives
// when it fails to show (f.c.b.a.a.l.b). No ad is served, so none is made.
package f.c.b.a.a;

public class a {
}
