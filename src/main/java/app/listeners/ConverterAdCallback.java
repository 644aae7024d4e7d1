/*
 * Reacts to the three hooks of l for the converter screen. a() re-arms the app-open flag and then
 * starts conversion behind a progress dialog, b() ignores its argument, and c() only logs.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class ConverterAdCallback extends f.c.b.a.a.l {
    public final AudioConverterActivity.ConvertAdLoadCallback host;

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        // appOpenManager may be null, so the flag is set only when it exists.
        if (MyApplication.appOpenManager != null) {
            MyApplication.appOpenManager.showAdOnStart = true;
        }
        // The order is prepareOutput, then a non-cancelable "Converting Audio" dialog, then
        // convertAudio, so the dialog is already showing when convertAudio is called.
        this.host.activity.prepareOutput();
        this.host.activity.progressDialog.setTitle("Converting Audio");
        this.host.activity.progressDialog.setMessage("Please Wait...");
        this.host.activity.progressDialog.setCancelable(false);
        this.host.activity.progressDialog.show();
        this.host.activity.convertAudio();
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    public ConverterAdCallback(AudioConverterActivity.ConvertAdLoadCallback host) {
        this.host = host;
    }
}
