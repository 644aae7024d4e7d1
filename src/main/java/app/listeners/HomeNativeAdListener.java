/*
 * Puts an ad object passed to a() into the home screen's adContainer. It inflates
 * native_home_ad_new, requires six child views, binds the ad's texts and icon into the
 * NativeAdView root, and swaps that view in. Nothing happens while the activity's adLoader is
 * null, and a missing view ends in a NullPointerException that names its resource.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import f.c.b.a.e.a.p60;
import f.c.b.a.e.a.q60;

public final class HomeNativeAdListener implements f.c.b.a.a.c0.b.c {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f.c.b.a.a.c0.b nativeAd) {
        if (this.activity.adLoader != null) {
            // The layout is inflated with no parent, so it gets no layout params until it is added
            // to the container.
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.native_home_ad_new, null, false);
            // i is set to each ID before its lookup, so the throw below names the first view that
            // came back null; for example, a layout without ad_body ends with i equal to
            // R.id.ad_body.
            int i = R.id.ad_app_icon;
            CircleImageView ad_app_icon = (CircleImageView) inflate.findViewById(R.id.ad_app_icon);
            if (ad_app_icon != null) {
                i = R.id.ad_body;
                TextView ad_body = (TextView) inflate.findViewById(R.id.ad_body);
                if (ad_body != null) {
                    i = R.id.ad_call_to_action;
                    Button ad_call_to_action = (Button) inflate.findViewById(R.id.ad_call_to_action);
                    if (ad_call_to_action != null) {
                        i = R.id.ad_headline;
                        TextView ad_headline = (TextView) inflate.findViewById(R.id.ad_headline);
                        if (ad_headline != null) {
                            i = R.id.ad_media;
                            MediaView ad_media = (MediaView) inflate.findViewById(R.id.ad_media);
                            if (ad_media != null) {
                                i = R.id.tv_ad;
                                TextView tv_ad = (TextView) inflate.findViewById(R.id.tv_ad);
                                if (tv_ad != null) {
                                    // The layout's root must itself be a NativeAdView, or this
                                    // cast throws ClassCastException.
                                    NativeAdView nativeAdView = (NativeAdView) inflate;
                                    nativeAdView.setHeadlineView(ad_headline);
                                    nativeAdView.setBodyView(ad_body);
                                    nativeAdView.setCallToActionView(ad_call_to_action);
                                    nativeAdView.setIconView(ad_app_icon);
                                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
                                    // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE; a null
                                    // value hides the view but keeps its space in the layout.
                                    if (nativeAd.a() == null) {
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
                                    // nativeAd must be a q60 for this cast, and when its c field
                                    // is null the icon view is left as inflated.
                                    p60 icon = ((q60) nativeAd).c;
                                    if (icon != null) {
                                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.b_3);
                                        nativeAdView.getIconView().setVisibility(0);
                                    }
                                    // setNativeAd comes after every asset view is registered and
                                    // filled, so the ad is bound to the finished view.
                                    nativeAdView.setNativeAd(nativeAd);
                                    // Clearing the container first makes each new ad replace the
                                    // previous one instead of sitting beside it.
                                    this.activity.adContainer.container.removeAllViews();
                                    this.activity.adContainer.container.addView(nativeAdView);
                                    this.activity.adContainer.container.setVisibility(0);
                                    // Returning here skips the throw, which is reached only when
                                    // one of the nested lookups fails.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
