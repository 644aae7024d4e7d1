/*
 * Renders a native ad into MusicPlayerActivity's frameLayout once it has loaded. It inflates
 * native_home_ad_nusic_player and binds the headline, body, call-to-action and icon views. It
 * fills each from the ad, passes the ad to the view, then replaces whatever the frame held with
 * that view and makes the frame visible.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;

import f.c.b.a.e.a.q60;

public final class MusicPlayerNativeAdListener implements f.c.b.a.a.c0.b.c {
    public final MusicPlayerActivity activity;

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // Nothing is inflated or shown while the activity's activity field is null.
        if (musicPlayerActivity.activity != null) {
            NativeAdView nativeAdView = (NativeAdView) musicPlayerActivity.getLayoutInflater().inflate(R.layout.native_home_ad_nusic_player, null);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
            // The body and button go INVISIBLE, keeping their layout space, when a() or b()
            // returns null; otherwise they are shown with that text.
            if (nativeAd.a() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.a());
            }
            if (nativeAd.b() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.b());
            }
            // This needs the concrete q60 type; another implementation makes the cast throw
            // ClassCastException.
            q60 nativeAdImpl = (q60) nativeAd;
            // When c is null, the icon view keeps whatever visibility the layout gives it.
            if (nativeAdImpl.c != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // All asset views are bound before the ad is handed to the view.
            nativeAdView.setNativeAd(nativeAd);
            musicPlayerActivity.frameLayout.removeAllViews();
            musicPlayerActivity.frameLayout.addView(nativeAdView);
            musicPlayerActivity.frameLayout.setVisibility(View.VISIBLE);
        }
    }

    public MusicPlayerNativeAdListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }
}
