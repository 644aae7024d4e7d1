// Stand-in for the Google Mobile Ads SDK, which isn't served: the call that gives a native-ad
// loader builder (d).
package f.c.b.a.e.a;

import android.content.Context;

public class yo {
    public yo(ep clientProvider, Context context, String adUnitId, l30 adapterCreator) {
    }

    public xp d(Context context, boolean remote) {
        return new xp();
    }
}
