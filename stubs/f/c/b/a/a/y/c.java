// Stand-in for the Google Mobile Ads SDK, which isn't served: the listener MobileAds.initialize
// answers with the init status.
package f.c.b.a.a.y;

public interface c {
    void a(b initializationStatus);
}
