/*
 * Robolectric tests of the trim screen on a generated 10 s tone: setUp writes the tone, opens
 * TrimAudioActivity with the extras a list row sends, and waits until the audio is loaded. drag
 * moves a selection marker by sending a down and a move on the waveform, and save runs the done
 * menu item through its name dialog. The saved file is compared byte for byte with the selected
 * slice of the tone. The info screen is checked for the extras it receives and the track format
 * read through MediaExtractor.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioInfoActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The trim screen on a 10 s tone (70 frames of 1152 samples): waveform, save, and its info screen. */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    /**
     * tone is the source file in the external media directory; tempMp3 is the folder that saves
     * are written to.
     */
    private File tone, tempMp3;
    /**
     * The trim screen under test, rebuilt for every test by setUp.
     */
    private TrimAudioActivity trim;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        File media = RuntimeEnvironment.getApplication().getExternalMediaDirs()[0];
        tone = Device.wav(new File(media, "tone.wav"), 10, 8000, 8000);
        tempMp3 = new File(media, "Audio Cutter/TempMp3");
        // The extras a row click of the list sends.
        Intent intent = new Intent().putExtra("FileName", "tone.wav").putExtra("URI", Uri.parse(tone.getPath()))
                .putExtra("Duration", "00:10").putExtra("Artist", "Band").putExtra("Size", "_size").putExtra("Album", "album");
        // setup can return before loading has finished, so Device.until waits for isAudioReady
        // before any test touches the waveform.
        trim = Robolectric.buildActivity(TrimAudioActivity.class, intent).setup().get();
        assertTrue(Device.until(() -> trim.isAudioReady));
    }

    /**
     * Touch x values act as frame positions here: dragging 0 to 5 and then 70 to 15 leaves a
     * selection from frame 5 to frame 15, as the saved bytes below confirm.
     */
    private void drag(float from, float to) {
        // A down at from grabs the marker there, and the move carries it to to.
        trim.waveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        trim.waveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 10, 0));
    }

    private void save(String name) {
        // The done menu item opens the name dialog, which is read back as the latest dialog.
        shadowOf(trim).clickMenuItem(R.id.action_DoneTrim);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSave)).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, which starts the save.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAndShowsTheWaveform() {
        assertFalse(trim.progressDialog.isShowing());
        // One gain per frame, 70 in all, and the whole track is selected at first, from 0 to 70.
        assertEquals(70, trim.waveformView.gains.length);
        // A maxGain above 5000 shows that the tone was read as loud audio, not silence.
        assertTrue(trim.waveformView.maxGain > 5000);
        assertEquals(0, trim.waveformView.get_Start());
        assertEquals(70, trim.waveformView.get_End());
    }

    @Test
    public void savesTheNarrowedSelectionAndOpensThePlayerWithIt() throws Exception {
        drag(0, 5);
        drag(70, 15);
        save("My tone");
        // The test waits until the player launch is queued and reads the output file only after
        // that.
        assertTrue(Device.until(() -> shadowOf(trim).peekNextStartedActivity() != null));
        File out = new File(tempMp3, "My tone.mp3");
        byte[] source = Files.readAllBytes(tone.toPath());
        byte[] saved = Files.readAllBytes(out.toPath());
        // After the first 44 bytes of each file, the saved data must equal the source from frame 5
        // to frame 15 at 2 * 1152 bytes a frame: source bytes 11564 up to 34604, or 23040 bytes.
        assertArrayEquals(Arrays.copyOfRange(source, 44 + 2 * 5 * 1152, 44 + 2 * 15 * 1152), Arrays.copyOfRange(saved, 44, saved.length));
        Intent player = shadowOf(trim).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the typed name with .mp3 added, plus the saved file's path.
        assertEquals("My tone.mp3", player.getStringExtra("name"));
        assertEquals(out.getPath(), player.getStringExtra("path"));
    }

    @Test
    public void blankNameToastsAndSavesNothing() {
        // A name made only of spaces counts as blank.
        save("  ");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        // No worker thread was created and the temp folder is missing or empty, so nothing was
        // written.
        assertNull(trim.workerThread);
        assertTrue(!tempMp3.exists() || tempMp3.list().length == 0);
    }

    /**
     * Opens the info screen on path and joins its bit rate, sample rate and channel texts with
     * '|'.
     */
    private static String rates(String path) {
        AudioInfoActivity info = Robolectric.buildActivity(AudioInfoActivity.class, new Intent().putExtra("uri", path)).setup().get();
        return IntStream.of(R.id.tvBitRate, R.id.tvSampleRate, R.id.tvChannel)
                .mapToObj(id -> ((TextView) info.findViewById(id)).getText()).collect(Collectors.joining("|"));
    }

    @Test
    public void infoShowsWhatTheTrackHasEvenOutsideTheProviderFolders() throws Exception {
        // As on a memory card: a path that no folder of the file provider holds.
        File card = Device.wav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.wav"), 1, 8000, 8000);
        // With no extractor track registered for the path, all three values show 0.
        assertEquals("BitRate: 0|Sample Rate: 0|Channel Count: 0", rates(card.getPath()));
        // A raw track of 8000 Hz mono fills in the sample rate and channel count; the bit rate
        // stays 0 because the format has no KEY_BIT_RATE.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(card.getPath()), MediaFormat.createAudioFormat("audio/raw", 8000, 1), new byte[0]);
        assertEquals("BitRate: 0|Sample Rate: 8000|Channel Count: 1", rates(card.getPath()));
    }

    @Test
    public void infoShowsTheFileAndBackReturnsYes() {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
        // With the bit rate set in the format, the info screen shows 128000 instead of 0.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(tone.getPath()), format, new byte[0]);
        // The info button starts AudioInfoActivity; building it from that started intent checks
        // the extras passed on from the list row.
        trim.findViewById(R.id.btnInfo).performClick();
        AudioInfoActivity info = Robolectric.buildActivity(AudioInfoActivity.class, shadowOf(trim).getNextStartedActivity()).setup().get();
        String shown = IntStream.of(R.id.tvFileName1, R.id.tvArtist, R.id.tvDuration, R.id.tvSize, R.id.tvPath, R.id.tvBitRate,
                R.id.tvSampleRate, R.id.tvChannel).mapToObj(id -> ((TextView) info.findViewById(id)).getText()).collect(Collectors.joining("|"));
        assertEquals("File Name: tone.wav|Artist: Band|Duration: 00:10|Size: 156 KB|Path: " + tone.getPath()
                + "|BitRate: 128000|Sample Rate: 8000|Channel Count: 1", shown);
        // Back returns RESULT_OK with the extra "back" set to "yes", unlike the music player's
        // "player".
        info.findViewById(R.id.imgBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("yes", shadowOf(info).getResultIntent().getStringExtra("back"));
    }
}
