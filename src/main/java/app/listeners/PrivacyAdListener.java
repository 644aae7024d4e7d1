/*
 * Ad listener for the privacy screen; a failed load and e() both leave the screen as it is.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.PrivacyActivity;

/**
 * Both overrides are empty, so these ad events are ignored.
 */
public class PrivacyAdListener extends f.c.b.a.a.c {
    @Override
    public void c(LoadAdError loadAdError) {

    }

    @Override
    public void e() {

    }

    public PrivacyAdListener(PrivacyActivity privacyActivity) {

    }
}
