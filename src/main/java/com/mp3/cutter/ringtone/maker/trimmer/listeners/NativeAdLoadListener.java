/*
 * Turns a loaded native ad into a view for the trim preview screen. It inflates
 * native_advance_banner, binds the headline, call-to-action and icon views, fills them from the ad
 * and hands the ad to the view. It then swaps the view into mainFrame.
 */
package com.mp3.cutter.ringtone.maker.trimmer.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PathHelper;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

import f.c.b.a.e.a.q60;

/**
 * Puts a loaded native ad into the preview screen's mainFrame.
 */
public final class NativeAdLoadListener implements f.c.b.a.a.c0.b.c {
    public final TrimAudioPreviewActivity activity;

    public NativeAdLoadListener(TrimAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override // f.c.b.a.a.c0.b.c
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        // Inflated with no parent, so the layout's root layout_ attributes are dropped and
        // mainFrame's defaults apply when the view is added.
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_advance_banner, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        // Without a call-to-action, the button is hidden but keeps its space.
        if (nativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) PathHelper.showCallToAction(adView, View.VISIBLE)).setText(nativeAd.b());
        }
        q60 ad = (q60) nativeAd;
        // The icon is filled only when ad.c is set; otherwise the icon view stays as inflated.
        if (ad.c != null) {
            PathHelper.showIcon((ImageView) adView.getIconView(), ad.c.b_3, adView, View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // Removing first means a later ad replaces the earlier one instead of stacking beside it.
        this.activity.mainFrame.removeAllViews();
        this.activity.mainFrame.addView(adView);
        this.activity.mainFrame.setVisibility(View.VISIBLE);
    }
}
