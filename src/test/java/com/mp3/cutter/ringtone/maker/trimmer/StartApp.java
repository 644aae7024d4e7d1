/*
 * A runnable Robolectric test that acts as a driver for the whole app: start picks the first
 * intent, then builds each screen in turn, prints it, and follows the next intent with a component
 * that the screen starts. Extras from the extras property are parsed into the intent, and any
 * existing audio file among them is measured with CheapSoundFile and registered with the player
 * and metadata shadows by tellMediaFramework, so the screen can open it. listButtons walks the
 * view tree for the visible buttons. The counter shown persists across screens to track which
 * toasts have been printed.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.atom.CheapSoundFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone does: Robolectric creates the manifest's Application, then this opens
 * the launcher activity, or with -Dactivity=NAME (and -Dextras=key=value,...) that activity of the
 * manifest directly; an extra written as file:/path goes in as a Uri. It lets the screens' timers
 * run and prints each screen the app opens, with its buttons, each toast it shows, and each
 * request it makes of the phone ("asks: ACTION").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The shadow's list grows as toasts are shown; shown counts how many of them have already
        // been printed.
        List<android.widget.Toast> toasts = Shadows.shadowOf(context).getShownToasts();
        int shown = 0;
        // This is null when the manifest has no launcher activity, and then no screen is opened.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            // NAME is a simple class name, resolved inside the activity subpackage of this test's
            // package.
            intent = new Intent(context, Class.forName(getClass().getPackage().getName() + ".activity." + name));
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    // The key ends at the first '=', so a value may itself contain '='; a pair
                    // without '=' is skipped.
                    String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                    if (value.startsWith("file:")) {
                        intent.putExtra(key, Uri.parse(value));
                        // For a file: value, the shadows are told the path, not the Uri string:
                        // file:/sdcard/a.wav gives /sdcard/a.wav.
                        value = Uri.parse(value).getPath();
                    } else {
                        intent.putExtra(key, value);
                    }
                    // Every value is offered; values that are not existing files are ignored
                    // there.
                    tellMediaFramework(value);
                }
            }
        }
        // At most 10 screens are opened, so an app that keeps opening screens still ends the run.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            StringBuilder buttons = new StringBuilder();
            // Starting from the decor view finds the buttons of the whole window.
            listButtons(activity.getWindow().getDecorView(), buttons);
            System.out.println("screen: " + activity.getClass().getSimpleName() + buttons);
            intent = null;
            // Each screen gets up to 10 simulated seconds, advanced one at a time, to start
            // another screen; the first started intent that names a component ends the wait.
            for (int second = 0; second < 10 && intent == null; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                for (; shown < toasts.size(); shown++) {
                    // Each new entry prints the latest toast's text.
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
                // An intent that names no component is the host's (the permission dialog, a chooser).
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("asks: " + intent.getAction());
                    intent = null;
                }
            }
        }
    }

    /**
     * The phone's media framework reads the files it is given; Robolectric's player and metadata
     * retriever know only what they are told, so an existing WAV or MP3 is told with its length.
     */
    private static void tellMediaFramework(String path) throws IOException {
        // Only a regular file is parsed; any other value gets no registration.
        CheapSoundFile sound = new File(path).isFile() ? CheapSoundFile.create(path, fraction -> true) : null;
        if (sound != null) {
            // The length in ms is frames times samples per frame times 1000, divided by the sample
            // rate: 70 frames of 1152 samples at 8000 Hz give 80640000 / 8000 = 10080 ms. The long
            // cast keeps the product from overflowing int on long tracks.
            int ms = (int) ((long) sound.getNumFrames() * sound.getSamplesPerFrame() * 1000 / sound.getSampleRate());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        }
    }

    private static void listButtons(View view, StringBuilder out) {
        // isShown leaves out buttons that are hidden or sit inside a hidden parent.
        if (view instanceof Button && view.isShown()) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        // The walk is depth first, so buttons print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
