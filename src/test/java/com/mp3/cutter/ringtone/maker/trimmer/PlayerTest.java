/*
 * Robolectric tests that drive the save-as preview, the music player and the sample player through
 * clicks and lifecycle calls, then check files on disk, started intents, toasts, dialogs and the
 * media player's state. Each track is first registered with Robolectric's media player and
 * metadata shadows through known, because those shadows play only paths they were told about;
 * Device.wav then writes the file at that path. saveAs chains the rename dialog, the type radio
 * button and the trim button in that order, and opensThePlayerWithSong checks the outcome that a
 * successful save shares across types.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.SamplePlayerActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Save-as preview, the music player and the sample player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Application context shared by all tests; its external media directory roots the files, and
     * its content resolver holds the ringtone rows.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * dir is the folder every cut and save lands in; song is the file that saving under the name
     * "Song" must produce there.
     */
    private File dir, song;

    @Before
    public void setUp() {
        Device.prepare();
        // The first external media directory is used, so this path must match where the activities
        // write.
        dir = new File(app.getExternalMediaDirs()[0], "Audio Cutter/TempMp3");
        song = new File(dir, "Song.mp3");
    }

    // Makes the file a playable track of ms milliseconds, as the device's media framework would.
    private static File known(String path, int ms) {
        // A prepare delay of 0 lets the shadow player become prepared at once, with its duration
        // set to ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // The retriever is told the same length, so screens that read the duration from metadata
        // agree with the player.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return new File(path);
    }

    private static ActivityController<TrimAudioPreviewActivity> preview(String path) {
        // setup drives create, start and resume, so the screen is showing and has opened path when
        // this returns; "name" is always "cut.mp3", matching the file the helpers write.
        return Robolectric.buildActivity(TrimAudioPreviewActivity.class, new Intent().putExtra("name", "cut.mp3").putExtra("path", path)).setup();
    }

    // A fresh cut on the save-as screen, named "Song" and saved as the given type.
    private TrimAudioPreviewActivity saveAs(int type) throws Exception {
        // The path is registered for 1000 ms before Device.wav writes it, so the preview can open
        // the file.
        File cut = Device.wav(known(new File(dir, "cut.mp3").getPath(), 1000), 1, 8000, 8000);
        TrimAudioPreviewActivity preview = preview(cut.getPath()).get();
        // The edit icon opens the rename dialog, which the next line reads back as the latest
        // dialog.
        preview.findViewById(R.id.imgEditFile).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSave)).setText("Song");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work that the dialog's button posted to the main looper runs only when the looper is
        // idled, so the new name is in place before the type is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        // type is one of radioMusic, radioRingTone or radioAlarmTone; the tests below show that it
        // decides what happens after btnTrim.
        preview.findViewById(type).performClick();
        preview.findViewById(R.id.btnTrim).performClick();
        return preview;
    }

    /**
     * A save moves the file rather than copying it: Song.mp3 exists and cut.mp3 does not. The next
     * started activity is the music player, given the new name and the full path.
     */
    private void opensThePlayerWithSong(Activity activity) {
        assertTrue(song.exists());
        assertFalse(new File(dir, "cut.mp3").exists());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Song.mp3", player.getStringExtra("name"));
        assertEquals(song.getPath(), player.getStringExtra("path"));
    }

    @Test
    public void savingAsMusicMovesTheFileAndOpensThePlayer() throws Exception {
        opensThePlayerWithSong(saveAs(R.id.radioMusic));
    }

    @Test
    public void savingAsRingtoneMakesTheNewRowTheDefaultRingtone() throws Exception {
        opensThePlayerWithSong(saveAs(R.id.radioRingTone));
        // The default ringtone Uri is resolved and its _data column read, so the test passes only
        // when the row inserted for the save points at Song.mp3 and that row is the default.
        Cursor row = app.getContentResolver().query(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE),
                new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(song.getPath(), row.getString(0));
    }

    @Test
    public void alarmWithoutTheWriteSettingsGrantAsksForIt() throws Exception {
        // With the WRITE_SETTINGS op set to MODE_ERRORED for this app's uid, the app sees the
        // grant as missing.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        TrimAudioPreviewActivity preview = saveAs(R.id.radioAlarmTone);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the grant missing, the save stops at a dialog with this title, and no activity has
        // been started.
        assertTrue(dialog.isShowing());
        assertEquals("Permission Required!!!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void previewClosedWhilePlayingReleasesThePlayer() throws Exception {
        // A 5000 ms track keeps playback running when the screen is closed right after play.
        File cut = Device.wav(known(new File(dir, "cut.mp3").getPath(), 5000), 1, 8000, 8000);
        ActivityController<TrimAudioPreviewActivity> controller = preview(cut.getPath());
        TrimAudioPreviewActivity preview = controller.get();
        preview.playImage.performClick();
        // Lifecycle calls run in order. Afterwards the progress runnable must be off the handler
        // and the player must be in END, which the shadow reaches through release.
        controller.pause().stop().destroy();
        assertFalse(preview.handler.hasCallbacks(preview.progressRunnable));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview.mediaPlayer).getState());
    }

    @Test
    public void playerAndPreviewOfAFileThePlayerCannotOpenClose() {
        // gone.mp3 is neither written nor registered, so neither screen can open it.
        String gone = new File(dir, "gone.mp3").getPath();
        // The music player shows a toast and finishes; the preview built on the same path finishes
        // too.
        assertTrue(Robolectric.buildActivity(MusicPlayerActivity.class, new Intent().putExtra("path", gone)).setup().get().isFinishing());
        assertEquals("This file could not be read.", ShadowToast.getTextOfLatestToast());
        assertTrue(preview(gone).get().isFinishing());
    }

    /**
     * Writes a cut.mp3 of ms milliseconds and opens the music player on it under a display name
     * that may differ from the file's name.
     */
    private MusicPlayerActivity player(String name, int ms) throws Exception {
        File cut = Device.wav(known(new File(dir, "cut.mp3").getPath(), ms), 1, 8000, 8000);
        return Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent().putExtra("name", name).putExtra("path", cut.getPath())).setup().get();
    }

    @Test
    public void playerTogglesPlayAndForwardMovesOnlyAFullStep() throws Exception {
        // Play toggles playback and swaps the button's drawable between the pause and play
        // resources.
        MusicPlayerActivity player = player("cut.mp3", 12000);
        player.mPlay.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_test, shadowOf(player.mPlay.getDrawable()).getCreatedFromResId());
        player.mPlay.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_test, shadowOf(player.mPlay.getDrawable()).getCreatedFromResId());
        // Three forward taps from position 0 end at 10000 on a 12000 ms track, so taps whose step
        // would run past the end leave the position unchanged instead of clamping it to 12000.
        for (int tap = 0; tap < 3; tap++) {
            player.mForward.performClick();
        }
        // Idling runs anything the taps posted to the main looper before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void playerBackRenamesWithoutColonsAndReturnsPlayer() throws Exception {
        // The display name holds colons; going back renames cut.mp3 to that name with the colons
        // dropped and leaves no cut.mp3 behind.
        MusicPlayerActivity player = player("Audio Cutter 2024-05-06 10:20:30.mp3", 1000);
        player.onBackPressed();
        assertTrue(new File(dir, "Audio Cutter 2024-05-06 102030.mp3").exists());
        assertFalse(new File(dir, "cut.mp3").exists());
        // The result tells the caller which screen closed, through the extra "back" set to
        // "player".
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals("player", shadowOf(player).getResultIntent().getStringExtra("back"));
    }

    @Test
    public void samplePlayerPlaysPausesAndRefusesAJumpPastTheEnd() {
        // Without its file there is nothing to play.
        assertFalse(Robolectric.buildActivity(SamplePlayerActivity.class).setup().get().playButton.isEnabled());
        // Registers the fixed download path that the sample player opens by itself; the first
        // build above ran before this, so its play button stayed disabled.
        known("/storage/emulated/0/Download/Kya-Baat-Hai-Karn-Aujla.mp3", 7000);
        ActivityController<SamplePlayerActivity> controller = Robolectric.buildActivity(SamplePlayerActivity.class).setup();
        SamplePlayerActivity sample = controller.get();
        sample.playButton.performClick();
        assertTrue(sample.mediaPlayer.isPlaying());
        assertEquals("Playing sound", ShadowToast.getTextOfLatestToast());
        sample.pauseButton.performClick();
        assertFalse(sample.mediaPlayer.isPlaying());
        // On a 7000 ms track the first forward tap moves 0 to 5000. The second tap would reach
        // 10000, past 7000, so it only toasts and the position stays at 5000.
        sample.forwardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, sample.mediaPlayer.getCurrentPosition());
        sample.forwardButton.performClick();
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, sample.mediaPlayer.getCurrentPosition());
        // Closing the screen must remove progressUpdater from the handler and release the player
        // into END, as the preview does.
        controller.pause().stop().destroy();
        assertFalse(sample.handler.hasCallbacks(sample.progressUpdater));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sample.mediaPlayer).getState());
    }
}
