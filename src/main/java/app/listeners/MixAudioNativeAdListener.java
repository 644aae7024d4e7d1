/*
 * Renders a native ad into MixAudioActivity's frameLayout. It inflates the native_advance_banner
 * layout, binds the headline, call-to-action and icon views, fills the button and icon from the
 * ad, hands the ad to the view and then swaps that view into the frame as its only child.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

import f.c.b.a.e.a.q60;

public final class MixAudioNativeAdListener implements f.c.b.a.a.c0.b.c {
    public final MixAudioActivity activity;

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        MixAudioActivity mixAudioActivity = this.activity;
        // Nothing is shown while hostActivity is null.
        if (mixAudioActivity.hostActivity != null) {
            NativeAdView nativeAdView = (NativeAdView) mixAudioActivity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            // When b() is null the button becomes INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            if (nativeAd.b() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.b());
            }
            // The cast requires the concrete q60 type; any other implementation throws
            // ClassCastException here.
            q60 nativeAdImpl = (q60) nativeAd;
            if (nativeAdImpl.c != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            nativeAdView.setNativeAd(nativeAd);
            // Clearing first keeps a single ad view in the frame even when several ads load.
            mixAudioActivity.frameLayout.removeAllViews();
            mixAudioActivity.frameLayout.addView(nativeAdView);
            mixAudioActivity.frameLayout.setVisibility(View.VISIBLE);
        }
    }

    public MixAudioNativeAdListener(MixAudioActivity mixAudioActivity) {
        this.activity = mixAudioActivity;
    }
}
