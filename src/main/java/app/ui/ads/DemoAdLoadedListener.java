/*
 * Inflates ad_unified_privacy and registers its media, headline, body, call-to-action and icon
 * views. It fills them from a loaded ad, binds the ad, then swaps the result into fl_demo_ad
 * inside the page's view. Unlike the list and info listeners, it hides a missing icon with GONE.
 */
package app.ui.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;

import f.c.b.a.e.a.q60;

/**
 * Puts a loaded native ad into the demo's ad page, in its fl_demo_ad frame.
 */
public final class DemoAdLoadedListener implements f.c.b.a.a.c0.b.c {
    /**
     * Gives the activity check and the layout inflater.
     */
    public final DemoFragment fragment;
    /**
     * The page's root view, searched for fl_demo_ad.
     */
    public final View view;

    public DemoAdLoadedListener(DemoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        // The ad is dropped once the page has left its activity.
        if (this.fragment.getActivity() != null) {
            NativeAdView nativeAdView = (NativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.ad_unified_privacy, null);
            // The media view is registered here, but this code never fills it itself.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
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
            q60 nativeAdImpl = (q60) nativeAd;
            if (nativeAdImpl.c != null) {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            } else {
                // GONE frees the icon's space in the layout.
                nativeAdView.getIconView().setVisibility(View.GONE);
            }
            nativeAdView.setNativeAd(nativeAd);
            FrameLayout adFrame = this.view.findViewById(R.id.fl_demo_ad);
            // Clearing first keeps only one ad in the frame when loads repeat.
            adFrame.removeAllViews();
            adFrame.addView(nativeAdView);
            adFrame.setVisibility(View.VISIBLE);
        }
    }
}
