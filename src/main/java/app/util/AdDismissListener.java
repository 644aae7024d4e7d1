/*
 * Keeps AppOpenManager's ad state in step with ad events. c sets the static isShowingAd flag. a
 * clears the flag and the held ad, starts the next load and lets a registered splash screen
 * continue. b ignores errors.
 */
package app.util;

import com.mp3.cutter.ringtone.maker.trimmer.activity.SplashActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;

import app.ui.callbacks.Marker;
import f.c.b.a.a.l;

public class AdDismissListener extends l {
	public final AppOpenManager appOpenManager;

	public AdDismissListener(AppOpenManager manager) {
		this.appOpenManager = manager;
	}

	@Override
	public void c() {
		AppOpenManager.isShowingAd = true;
	}

	// Clears the shown ad, loads the next one and lets a waiting splash screen continue.
	@Override
	public void a() {
		AppOpenManager manager = this.appOpenManager;
		manager.appOpenAd = null;
		AppOpenManager.isShowingAd = false;
		manager.loadAd();
		Marker callback = this.appOpenManager.adConfig;
		SplashActivity splashActivity;
		if (callback != null) {
			// adConfig must be a SplashActivity whenever it is set, or this cast throws
			// ClassCastException.
			splashActivity = (SplashActivity) callback;
			splashActivity.onAdDismissed();
		}

		// Cleared so a registered splash screen is notified at most once.
		this.appOpenManager.adConfig = null;
	}

	@Override
	public void b(f.c.b.a.a.a error) {
	}

}
