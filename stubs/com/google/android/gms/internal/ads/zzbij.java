// Stand-in for the Google Mobile Ads SDK, which isn't served: the video options as the native-ad
// options carry them. They would only shape a served ad; none is served.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoOptions;

public class zzbij {
    public zzbij(VideoOptions videoOptions) {
    }
}
