// Stand-in for the Google Mobile Ads SDK, which isn't served: the native-ad loader. A load goes to
// its loader (c), which answers the ad listener with "No fill." (see f.c.b.a.e.a.es).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import f.c.b.a.e.a.ao;
import f.c.b.a.e.a.es;
import f.c.b.a.e.a.fs;
import f.c.b.a.e.a.io;
import f.c.b.a.e.a.r60;

public class AdLoader {
    public final io a_4;
    public final Context b;
    public final es c;

    public AdLoader(Context context, es loader, io requestConverter) {
        this.a_4 = requestConverter;
        this.b = context;
        this.c = loader;
    }

    public void loadAd(AdRequest request) {
        try {
            c.c0(a_4.a(b, request.request));
        } catch (RemoteException e) {
            f.c.b.a.a.x.a.I2("Failed to load ad.", e);
        }
    }

    public static class Builder {
        private final Context context;
        private final fs loaderBuilder = new fs();

        /**
         * The ad unit id is dropped, while the SDK's builder sends its requests for that unit.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(f.c.b.a.a.c0.b.c listener) {
            loaderBuilder.nativeAdListener = new r60(listener);
            return this;
        }

        public Builder withAdListener(f.c.b.a.a.c listener) {
            loaderBuilder.adListener = new ao(listener);
            return this;
        }

        // The options would only shape a served ad; none is served.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, new es(loaderBuilder), io.a);
        }
    }
}
