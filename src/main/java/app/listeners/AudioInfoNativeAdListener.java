/*
 * Builds a native ad view from native_home_ad_new when an ad arrives and puts it in the activity's
 * frameLayout, replacing what was there. The headline is always set. The body and call-to-action
 * are hidden when empty, and the icon is filled only when the q60 cast yields a non-null c.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioInfoActivity;

import f.c.b.a.e.a.q60;

/**
 * Fills the native_home_ad_new layout with a loaded ad and swaps it into the activity's
 * frameLayout.
 */
public final class AudioInfoNativeAdListener implements f.c.b.a.a.c0.b.c {
    public AudioInfoNativeAdListener(AudioInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Supplies the context check, the layout inflater and frameLayout.
     */
    public final AudioInfoActivity activity;

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        // If context is null the loaded ad is dropped and nothing is shown.
        if (activity.context != null) {
            // Inflated with no parent, so the view can be added to frameLayout afterwards.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_home_ad_new, null);
            // Asset views are registered on the NativeAdView before setNativeAd so the ad SDK can
            // track them.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            // All asset views are looked up inside the inflated adView, so these ids must exist in
            // native_home_ad_new.
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
            // When a() is null the body view is hidden with INVISIBLE, so it still keeps its space
            // in the layout.
            if (nativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.a());
            }
            // Same rule for the call-to-action button when b() is null.
            if (nativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.b());

            }
            // Casts to q60. The icon is only filled when its c is non-null; otherwise the icon
            // view keeps its layout default.
            if (((q60) nativeAd).c != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(((q60) nativeAd).c.b_3);
                // VISIBLE is set after the drawable, so an icon hidden in the layout shows once it
                // is filled.
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Called after all assets are filled and before the view is attached.
            adView.setNativeAd(nativeAd);
            // Clearing first keeps only one ad in frameLayout when loads repeat.
            activity.frameLayout.removeAllViews();
            activity.frameLayout.addView(adView);
            // The frame is made visible last, only once it holds the new ad view.
            activity.frameLayout.setVisibility(View.VISIBLE);
        }
    }
}
