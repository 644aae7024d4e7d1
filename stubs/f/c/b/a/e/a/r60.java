// Stand-in for the Google Mobile Ads SDK, which isn't served: carries the native-ad loaded
// listener to the loader.
package f.c.b.a.e.a;

public class r60 {
    public final f.c.b.a.a.c0.b.c a;

    public r60(f.c.b.a.a.c0.b.c listener) {
        this.a = listener;
    }
}
