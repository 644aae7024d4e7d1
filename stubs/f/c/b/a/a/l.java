// Stand-in for the Google Mobile Ads SDK, which isn't served: the full-screen content callback.
// a() is dismissed, b(error) failed to show, c() shown.
package f.c.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
