/*
 * Follows the same flow as the info screen's listener, but with no body asset. It fills the
 * headline, call-to-action and icon of a loaded ad into native_advance_banner. The result then
 * replaces the contents of the list activity's frameLayout.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;

import f.c.b.a.e.a.q60;

/**
 * Fills the native_advance_banner layout, which has no body view, and swaps it into the activity's
 * frameLayout.
 */
public final class AudioListNativeAdListener implements f.c.b.a.a.c0.b.c {
    public AudioListNativeAdListener(AudioListActivity activity) {
        this.activity = activity;
    }

    public final AudioListActivity activity;

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        // If activity.activity is null the loaded ad is dropped and nothing is shown.
        if (activity.activity != null) {
            // Inflated with no parent so it can be added to frameLayout later.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
            // Asset views are registered on the NativeAdView before setNativeAd so the ad SDK can
            // track them.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            // Only three asset views are registered, matching a layout with no body view.
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
            // When b() is null the button is hidden with INVISIBLE, so it still keeps its space.
            if (nativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.b());

            }
            // Casts to q60. The icon is only filled when its c is non-null.
            if (((q60) nativeAd).c != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(((q60) nativeAd).c.b_3);
                // Without c the icon keeps its layout visibility.
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Bound only after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
            // Clearing first keeps only one ad in frameLayout when loads repeat.
            activity.frameLayout.removeAllViews();
            activity.frameLayout.addView(adView);
            activity.frameLayout.setVisibility(View.VISIBLE);
        }
    }
}
