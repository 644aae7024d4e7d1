/*
 * When a native ad arrives, inflates the native_advance_banner layout, registers its headline,
 * call-to-action and icon views, and fills them from the ad. It then hands the ad to the view and
 * shows the result in TrimAudioActivity's mainFrameLayout. The icon is filled only when one is
 * present. If the activity's hostActivity is null, the ad is dropped and the frame is left
 * unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PathHelper;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

import f.c.b.a.e.a.q60;

public final class NativeAdLoadedListener implements f.c.b.a.a.c0.b.c {
    public final TrimAudioActivity activity;

    public NativeAdLoadedListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override // f.c.b.a.a.c0.b.c
    public final void a(f.c.b.a.a.c0.b unifiedNativeAd) {
        if (this.activity.hostActivity != null) {
            // The layout is inflated with a null parent; it is attached to mainFrameLayout only at
            // the end, after any previous content has been removed.
            NativeAdView unifiedNativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.c());
            // With no call-to-action text, the button is set INVISIBLE and keeps its space in
            // the layout.
            if (unifiedNativeAd.b() == null) {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                ((Button) PathHelper.showCallToAction(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.b());
            }
            // The icon step reads field c of the ad's concrete type and is skipped when that field
            // is null, leaving the icon view as the layout defines it.
            q60 ad = (q60) unifiedNativeAd;
            if (ad.c != null) {
                PathHelper.showIcon((ImageView) unifiedNativeAdView.getIconView(), ad.c.b_3, unifiedNativeAdView, View.VISIBLE);
            }
            // setNativeAd runs after the asset views have been registered and filled.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);
            // Replaces whatever occupied the frame, then makes the frame VISIBLE.
            this.activity.mainFrameLayout.removeAllViews();
            this.activity.mainFrameLayout.addView(unifiedNativeAdView);
            this.activity.mainFrameLayout.setVisibility(View.VISIBLE);
        }
    }
}
