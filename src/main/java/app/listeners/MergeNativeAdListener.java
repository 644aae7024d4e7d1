/*
 * Shows an ad object passed to a() in the merge screen's frameLayoutMain, but only while the
 * activity's currentActivity is set. It inflates native_advance_banner and registers the headline,
 * call-to-action and icon views. It then fills them from the ad, binds the ad and replaces
 * whatever the frame held.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

import f.c.b.a.e.a.p60;
import f.c.b.a.e.a.q60;

public final class MergeNativeAdListener implements f.c.b.a.a.c0.b.c {
    public final MergeAudioActivity mergeAudioActivity;

    public MergeNativeAdListener(MergeAudioActivity mergeAudioActivity) {
        this.mergeAudioActivity = mergeAudioActivity;
    }

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        if (this.mergeAudioActivity.currentActivity != null) {
            NativeAdView adView = (NativeAdView) this.mergeAudioActivity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
            // native_advance_banner must contain these three IDs and have a NativeAdView root,
            // because the views are used without null checks.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
            // When b() is null the button is made invisible but keeps its space.
            if (nativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.b());
            }
            // The ad must be a q60, and a null icon field leaves the icon view unchanged.
            p60 icon = ((q60) nativeAd).c;
            if (icon != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.b_3);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
            // Removing the old views first keeps only the newest ad in the frame.
            this.mergeAudioActivity.frameLayoutMain.removeAllViews();
            this.mergeAudioActivity.frameLayoutMain.addView(adView);
            this.mergeAudioActivity.frameLayoutMain.setVisibility(View.VISIBLE);
        }
    }
}
