/*
 * Ad listener for the home screen that hides binding.adContainer in e(); every other callback is
 * empty.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;

/**
 * Only e() does anything; it hides the ad container.
 */
public class HomeAdListener extends f.c.b.a.a.c {
    /**
     * Kept only to reach binding.adContainer in e().
     */
    public final HomeActivity activity;

    @Override
    public void onAdClicked() {

    }

    @Override
    public void b() {
    }

    @Override
    public void c(LoadAdError loadAdError) {

    }

    @Override
    public void e() {
        // GONE also frees the container's layout space.
        this.activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void g() {
    }

    public HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
