/*
 * Runs the mix, merge, convert and background-mix paths end to end, then checks the MP3 output's
 * length and per-second level. tone() writes a WAV under the folder from Device.prepare, which
 * setUp must run first. It registers the WAV with both the media player shadow and the media
 * store. pick() checks files in the list and opens the screen its button starts. done() taps Done
 * and waits out the progress dialog, and played() expects exactly one file in TempMp3. decode()
 * and assertLevels() turn that file into samples and compare RMS-derived peaks second by second.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;
import com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar.RangeSeekBarCustom;
import com.mp3.cutter.ringtone.maker.trimmer.service.BackgroundTasksService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.adapters.AudioAdapter;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Mix, merge, convert and the background mix, run through the screens with the app's own mixer on
 * WAV tones (440 Hz, so cuts at whole seconds keep them in phase). Outputs are MP3s, decoded here;
 * 128 kbps shifts levels a little, so levels are compared within 10 %.
 */
@RunWith(RobolectricTestRunner.class)
public class MixingTest {
    /**
     * Tones are written at 44.1 kHz, and decode requires every output frame to come back at this
     * same rate.
     */
    private static final int RATE = 44100;
    private final Context app = RuntimeEnvironment.getApplication();
    private File storage, temp;

    @Before
    public void setUp() {
        storage = Device.prepare();
        // Every output path in these tests is expected in this folder, under the app's external
        // media dir.
        temp = new File(app.getExternalMediaDirs()[0], "Audio Cutter/TempMp3");
    }

    private File tone(String name, double seconds, int amplitude) throws Exception {
        File file = Device.wav(new File(storage, name), seconds, RATE, amplitude);
        // The shadow player needs a duration in ms to prepare the file; for example, a 1.5 s tone
        // is registered as 1500.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo((int) (seconds * 1000), 0));
        Device.add(file, "artist", (long) (seconds * 1000));
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Same 20 s poll as Device.until, but it idles through the main looper's shadow and fails
        // with "timed out".
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Picks the files in AudioListActivity's mix or merge mode and opens what its button starts. */
    private <T extends Activity> T pick(String flag, Class<T> screen, File... files) throws Exception {
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class,
                new Intent(app, AudioListActivity.class).putExtra("flag", flag)).setup().get();
        // Rows load off the main thread, so the helper waits until at least one exists.
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        for (File file : files) {
            for (int i = 0; i < list.adapter.items.size(); i++) {
                if (list.adapter.items.get(i).uri.getPath().equals(file.getPath())) {
                    // Scrolling and then idling lays the row out, so its holder exists before the
                    // box is clicked. Boxes are checked in argument order.
                    list.recyclerView.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    ((AudioAdapter.RowHolder) list.recyclerView.findViewHolderForAdapterPosition(i)).checkBox.performClick();
                }
            }
        }
        list.fabMerge.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is rebuilt from the very intent the list started, extras included.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The output's samples (left channel) at 44.1 kHz. */
    private static short[] decode(File mp3) throws Exception {
        short[] out = new short[0];
        int n = 0;
        try (InputStream in = new FileInputStream(mp3)) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                assertEquals(RATE, decoder.getOutputFrequency());
                int ch = decoder.getOutputChannels();
                // The buffer interleaves channels, so it holds getBufferLength()/ch samples per
                // channel; a stereo frame of 2304 values gives 1152.
                out = Arrays.copyOf(out, n + buffer.getBufferLength() / ch);
                // Only every ch-th value, the left channel, is kept.
                for (int i = 0; i < buffer.getBufferLength(); i += ch) out[n++] = buffer.getBuffer()[i];
                bitstream.closeFrame();
            }
        }
        return out;
    }

    /** Asserts the length in seconds and the tone's peak level in each given second. */
    private static void assertLevels(short[] s, double seconds, int... peaks) {
        // The length must be within 0.1 s of seconds.
        assertEquals(seconds, s.length / (double) RATE, 0.1);
        for (int k = 0; k < peaks.length; k++) {
            double sum = 0;
            // Only the middle 60 % of second k is measured, so cuts and joins at a second's edges
            // do not count.
            for (int i = (int) ((k + 0.2) * RATE); i < (k + 0.8) * RATE; i++) sum += (double) s[i] * s[i];
            // A sine's peak is its RMS times √2; for an 8000 tone, the RMS is about 5657, which
            // gives back about 8000.
            double peak = Math.sqrt(sum / (0.6 * RATE)) * Math.sqrt(2);
            // The tolerance is 10 % plus 100; for 8000 that is ±900.
            assertEquals("second " + k, peaks[k], peak, 0.1 * peaks[k] + 100);
        }
    }

    /** Asserts the screen opened the player on the only file in TempMp3, and gives that file. */
    private File played(Activity screen) {
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        File[] files = temp.listFiles();
        // A wrong count prints the files found.
        assertEquals(Arrays.toString(files), 1, files.length);
        assertEquals(files[0].getPath(), player.getStringExtra("path"));
        return files[0];
    }

    /** Taps Done, sees the progress dialog open and close, and gives the file the player gets. */
    private File done(Activity screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.action_DoneTrim);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog must be up right after the tap. The wait below then runs until the work
        // closes it.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing());
        return played(screen);
    }

    @Test
    public void mergeJoinsTheListInItsDraggedOrder() throws Exception {
        // loud lasts 1 s at 8000, and soft lasts 2 s at 2000.
        File loud = tone("loud.wav", 1, 8000), soft = tone("soft.wav", 2, 2000);
        MergeAudioActivity merge = pick("merge", MergeAudioActivity.class, loud, soft);
        // Long-press the second row, then drag it above the first.
        RecyclerView list = merge.mergeList;
        // Child 1 is soft, the second file picked.
        View row = list.getChildAt(1);
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 1 s outlasts the long-press timeout, so the helper takes the row.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Above the first row's top, then let go at once (held there, the helper keeps scrolling).
        for (float to : new float[]{y, y - row.getHeight() - 10}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, to, 0));
        }
        // The release happens at the last move's spot, above the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - row.getHeight() - 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(soft.getPath(), merge.audioInputs.get(0).uri.getPath());
        // The 3 s output is soft's two seconds at 2000, then loud's one second at 8000.
        assertLevels(decode(done(merge)), 3, 2000, 2000, 8000);
    }

    @Test
    public void mergeOfANonAudioFileWritesNothing() throws Exception {
        File text = new File(storage, "notes.mp3");
        // The text bytes carry an .mp3 name but are not audio.
        Files.write(text.toPath(), "not audio at all".getBytes());
        Device.add(text, "artist", 1000);
        MergeAudioActivity merge = pick("merge", MergeAudioActivity.class, tone("a.wav", 1, 8000), text);
        // Dialogs are counted before the tap; an unchanged count means no progress dialog was
        // shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(merge).clickMenuItem(R.id.action_DoneTrim);
        // The sleep gives any background work time to run before the looper is idled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        File[] files = temp.listFiles();
        // listFiles gives null when the folder was never created.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void mergeBackShowsTheReadyAdThenLeavesWithItsResult() throws Exception {
        MergeAudioActivity merge = pick("merge", MergeAudioActivity.class, tone("a.wav", 1, 8000), tone("b.wav", 1, 8000));
        // An interstitial is ready: back shows it, and the screen leaves with its result once it closes.
        f.c.b.a.a.l[] closed = new f.c.b.a.a.l[1];
        merge.new MergeAdLoadCallback().onAdLoaded(new InterstitialAd() {
            public void setFullScreenContentCallback(f.c.b.a.a.l callback) { closed[0] = callback; }
            public void show(Activity activity) { }
        });
        merge.onBackPressed();
        // With an ad ready, back shows the ad instead of finishing.
        assertFalse(merge.isFinishing());
        closed[0].a();
        assertTrue(merge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(merge).getResultCode());
        assertEquals("no", shadowOf(merge).getResultIntent().getStringExtra("back"));
        // After destroy, no receiver may remain for the processed action.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(merge);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.mamlambo.intent.action.MESSAGE_PROCESSED")));
    }

    /** Drags a range bar's thumb from one value to another, in seconds. */
    private static void drag(RangeSeekBarCustom bar, float from, float to) {
        // Touches go along the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // valueToX maps seconds to an x position on the bar, so the drag is stated in track time.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.valueToX(from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.valueToX(to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.valueToX(to), y, 0));
    }

    @Test
    public void mixSumsTheNarrowedPartsOfBothTracks() throws Exception {
        File first = tone("first.wav", 3, 6000), second = tone("second.wav", 4, 3000);
        MixAudioActivity mix = pick("mix", MixAudioActivity.class, first, second);
        // Cuts at whole seconds keep the tones in phase: the first track keeps 1 s to 3 s, the
        // second 1 s to 2 s, and both start at the output's start.
        drag(mix.rangeSeekBar1, 1.0005f, 1.0005f);
        drag(mix.rangeSeekBar2, 1.0005f, 1.0005f);
        drag(mix.rangeSeekBar2, 4, 2.0005f);
        assertEquals(1000, mix.startPosition1);
        assertEquals(2000, mix.endPosition2);
        // The output lasts 2 s. In second 0, both tones sum in phase to 6000 + 3000 = 9000; in
        // second 1, only the first track plays, at 6000.
        assertLevels(decode(done(mix)), 2, 9000, 6000);
    }

    @Test
    public void mixOfAZeroLengthTrackDisablesItsControls() throws Exception {
        // A 0 s tone is a 44-byte header with no samples.
        File empty = tone("empty.wav", 0, 0);
        MixAudioActivity mix = pick("mix", MixAudioActivity.class, tone("a.wav", 1, 8000), empty);
        assertEquals(View.VISIBLE, mix.errorText.getVisibility());
        assertFalse(mix.rangeSeekBar2.isEnabled());
        assertFalse(mix.playPauseButton2.isEnabled());
        // Only the empty track's controls are disabled; the first stays usable.
        assertTrue(mix.rangeSeekBar1.isEnabled());
    }

    @Test
    public void secondPlayTapAfterTheScreenIsDestroyedDoesNotCrash() throws Exception {
        MixAudioActivity picked = pick("mix", MixAudioActivity.class, tone("a.wav", 1, 8000), tone("b.wav", 1, 8000));
        // A second screen is built from the same intent so its controller can destroy it.
        ActivityController<MixAudioActivity> screen = Robolectric.buildActivity(MixAudioActivity.class, picked.getIntent()).setup();
        // onDestroy releases and clears the players; a tap queued for the button comes after.
        screen.destroy();
        screen.get().playPauseButton2.performClick();
        // The test passes if idling 2 s after the tap throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Opens the converter on a 1.5 s tone from the list's row and names the output in the dialog. */
    private AudioConverterActivity converter(String name) throws Exception {
        // A single file means row 0 of the converter list is this tone.
        tone("song.wav", 1.5, 8000);
        AudioConverterListActivity list = Robolectric.buildActivity(AudioConverterListActivity.class).setup().get();
        waitFor(() -> list.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        list.binding.recyclerView.getChildAt(0).performClick();
        AudioConverterActivity converter = Robolectric.buildActivity(AudioConverterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        converter.findViewById(R.id.imgEditFile).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSave)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click finish before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return converter;
    }

    @Test
    public void convertWritesTheNamedMp3() throws Exception {
        AudioConverterActivity converter = converter("ringer");
        converter.findViewById(R.id.btnConvert).performClick();
        // Conversion runs in the background, so the test waits for the player to be started.
        waitFor(() -> shadowOf(converter).peekNextStartedActivity() != null);
        File out = played(converter);
        assertEquals("ringer.mp3", out.getName());
        assertLevels(decode(out), 1.5, 8000);
    }

    @Test
    public void convertRejectsABlankName() throws Exception {
        AudioConverterActivity converter = converter("");
        assertEquals("Name Cannot be blank", ShadowToast.getTextOfLatestToast());
        // A blank name is refused and the name stays "song", the file name without its extension.
        assertEquals("song", converter.outputName);
    }

    @Test
    public void backgroundMixWritesBroadcastsAndNotifies() throws Exception {
        ArrayList<Input> inputs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // As the list's selection builds them: the whole file, lengths in µs.
            Input input = new Input();
            // Tone i lasts i seconds at 6000/i: 1 s at 6000 and 2 s at 3000.
            input.uri = Uri.parse(tone(i + ".wav", i, 6000 / i).getPath());
            // Durations are in µs, so 1,000,000 per second.
            input.duration = input.endTimeUs = i * 1000000L;
            inputs.add(input);
        }
        Intent intent = new Intent(app, BackgroundTasksService.class).putExtra("audioIds", inputs).putExtra("name", "mixed");
        IntentServiceController<BackgroundTasksService> service = Robolectric.buildIntentService(BackgroundTasksService.class, intent).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the single expected notification the service's own.
        notifications.cancelAll();
        service.startCommand(0, 1);
        // The notification is the signal that the service has finished.
        waitFor(() -> shadowOf(notifications).size() == 1);
        File out = new File(temp, "mixed.mp3");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan broadcast comes first, for the mixed file, and the processed broadcast follows
        // it.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", sent.get(0).getAction());
        assertEquals(out.getPath(), sent.get(0).getData().getPath());
        assertEquals("com.mamlambo.intent.action.MESSAGE_PROCESSED", sent.get(1).getAction());
        // Both tracks start at 0. Second 0 sums 6000 + 3000 = 9000, and second 1 holds only the 2
        // s track at 3000.
        assertLevels(decode(out), 2, 9000, 3000);
        assertNotNull(shadowOf(notifications).getNotification(1).getSmallIcon());
        // A start without the list writes and announces nothing.
        service.get().onStartCommand(new Intent(app, BackgroundTasksService.class).putExtra("name", "none"), 0, 2);
        Thread.sleep(1000);
        // Still two broadcasts: the start without "audioIds" added none.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertFalse(new File(temp, "none.mp3").exists());
    }
}
