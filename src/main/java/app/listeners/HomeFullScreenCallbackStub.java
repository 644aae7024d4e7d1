/*
 * Overrides c(LoadAdError) and e() with empty bodies, so an instance reacts to neither call.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;

public class HomeFullScreenCallbackStub extends f.c.b.a.a.c {
    @Override
    public void c(LoadAdError loadAdError) {

    }

    @Override
    public void e() {

    }

    /**
     * The HomeActivity argument is not kept.
     */
    public HomeFullScreenCallbackStub(HomeActivity homeActivity) {

    }
}
