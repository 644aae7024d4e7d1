/*
 * After a remote config task completes, copies the KEY_ADS_PRIORITY value into the app's private
 * preferences.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mp3.cutter.ringtone.maker.trimmer.activity.SplashActivity;

import app.util.NetworkHelper;
import app.util.SharedInstance;

public class SplashConfigListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void onComplete(Task<Boolean> task) {
        // All three conditions must hold: a network connection, a successful task, and a value
        // that is neither null nor empty. Otherwise any priority stored earlier stays as it is.
        if (NetworkHelper.isNetworkConnected(this.activity.activity) && task.isSuccessful() && !TextUtils.isEmpty(this.activity.remoteConfig.a("KEY_ADS_PRIORITY"))) {
            SharedInstance.getInstance();
            SplashActivity splashActivity = this.activity;
            Context context = splashActivity.activity;
            // The value is read a second time here; apply() then commits the edit in memory at
            // once and writes it to disk in the background.
            String adsPriority = splashActivity.remoteConfig.a("KEY_ADS_PRIORITY");
            // Store the remotely configured ads priority in the app's config preferences
            context.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE).edit().putString("KEY_ADS_PRIORITY", adsPriority).apply();
        }
    }
}
