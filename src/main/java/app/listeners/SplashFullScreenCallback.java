/*
 * Full-screen callback attached by SplashAdLoadListener. In a() it logs the dismissal, re-enables
 * AppOpenManager.showAdOnStart (which the load listener turned off before showing the ad), and
 * asks the splash activity to proceed. c() only logs and b() does nothing.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.SplashActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class SplashFullScreenCallback extends f.c.b.a.a.l {
    public final SplashAdLoadListener owner;

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        AppOpenManager appOpenManager = MyApplication.appOpenManager;
        if (appOpenManager != null) {
            appOpenManager.showAdOnStart = true;
        }
        // The activity is reached through the owning load listener.
        SplashActivity splashActivity = this.owner.activity;
        splashActivity.proceedToNextScreen();
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    public SplashFullScreenCallback(SplashAdLoadListener splashAdLoadListener) {
        this.owner = splashAdLoadListener;
    }
}
