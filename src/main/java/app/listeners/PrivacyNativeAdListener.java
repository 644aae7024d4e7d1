/*
 * Renders a native ad into PrivacyActivity's adPlaceholder. It inflates ad_unified_privacy and
 * binds the media, headline, body, call-to-action and icon views. It fills the text and icon from
 * the ad, hands the ad to the view, then makes that view the placeholder's only child and shows
 * the placeholder.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.PrivacyActivity;

import f.c.b.a.e.a.q60;

public final class PrivacyNativeAdListener implements f.c.b.a.a.c0.b.c {
    public final PrivacyActivity activity;

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        // The whole render is skipped while activity.context is null.
        if (this.activity.context != null) {
            NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_privacy, null);
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
            if (nativeAd.a() == null) {
                // These are raw visibility values: 4 is INVISIBLE, 0 is VISIBLE and 8 is GONE.
                // Missing body or button text leaves an empty slot of the same size.
                nativeAdView.getBodyView().setVisibility(4);
            } else {
                nativeAdView.getBodyView().setVisibility(0);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.a());
            }
            if (nativeAd.b() == null) {
                nativeAdView.getCallToActionView().setVisibility(4);
            } else {
                nativeAdView.getCallToActionView().setVisibility(0);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.b());
            }
            // This needs the concrete q60 type; any other implementation throws ClassCastException
            // here.
            q60 nativeAdImpl = (q60) nativeAd;
            if (nativeAdImpl.c != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
                nativeAdView.getIconView().setVisibility(0);
            } else {
                // Unlike the body and button, a missing icon is set to GONE, so it takes no space.
                nativeAdView.getIconView().setVisibility(8);
            }
            // This is called only after every asset view is bound, including the media view.
            nativeAdView.setNativeAd(nativeAd);
            this.activity.adPlaceholder.removeAllViews();
            this.activity.adPlaceholder.addView(nativeAdView);
            this.activity.adPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    public PrivacyNativeAdListener(PrivacyActivity privacyActivity) {

        this.activity = privacyActivity;
    }
}
