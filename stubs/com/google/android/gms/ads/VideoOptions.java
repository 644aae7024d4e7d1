// Stand-in for the Google Mobile Ads SDK, which isn't served: video options for native ads. They
// would only shape a served ad, and none is served, so they hold nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
