// Stand-in for the Google Mobile Ads SDK, which isn't served: an ad request's builder; d holds
// the test devices.
package f.c.b.a.e.a;

import java.util.HashSet;

public class qr {
    public final HashSet<String> d = new HashSet<>();
}
