// Stand-in for the Google Mobile Ads SDK, which isn't served: the init status, a() the status of
// each ad adapter by name.
package f.c.b.a.a.y;

import java.util.Map;

public interface b {
    Map<String, a> a();
}
