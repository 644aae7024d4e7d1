// Stand-in for the Google Mobile Ads SDK, which isn't served: an ad adapter's status, a() its
// description and b() its start-up latency.
package f.c.b.a.a.y;

public interface a {
    String a();

    int b();
}
