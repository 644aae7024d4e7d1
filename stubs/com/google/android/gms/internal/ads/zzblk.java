// Stand-in for the Google Mobile Ads SDK, which isn't served: the native-ad options that a loader
// builder takes (f.c.b.a.e.a.xp.a1). They would only shape a served ad; none is served.
package com.google.android.gms.internal.ads;

public class zzblk {
    public zzblk(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, zzbij videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio) {
    }
}
