// Stand-in for the Google Mobile Ads SDK, which isn't served: turns a request into what the
// loader takes (a); here the request itself.
package f.c.b.a.e.a;

import android.content.Context;

public class io {
    public static final io a = new io();

    public rr a(Context context, rr request) {
        return request;
    }
}
