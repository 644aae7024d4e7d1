// Stand-in for the Google Mobile Ads SDK, which isn't served: SDK start-up. There are no ad
// adapters, so init answers on the main looper with an empty adapter-status map.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, f.c.b.a.a.y.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(Collections::emptyMap));
    }
}
