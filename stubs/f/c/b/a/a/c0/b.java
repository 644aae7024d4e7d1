// Stand-in for the Google Mobile Ads SDK, which isn't served: a native ad. a() is its body, b()
// its call to action, c() its headline; c is the listener a loaded native ad goes to.
package f.c.b.a.a.c0;

public abstract class b {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public interface c {
        void a(b nativeAd);
    }
}
