// Stand-in for the Google Mobile Ads SDK, which isn't served: an ad request. It carries its test
// devices to the loader, which serves no ads.
package com.google.android.gms.ads;

import f.c.b.a.e.a.qr;
import f.c.b.a.e.a.rr;

public class AdRequest {
    final rr request;

    public AdRequest(Builder builder) {
        request = new rr(builder.requestBuilder);
    }

    public static class Builder {
        final qr requestBuilder = new qr();

        public Builder addTestDevice(String deviceId) {
            requestBuilder.d.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
