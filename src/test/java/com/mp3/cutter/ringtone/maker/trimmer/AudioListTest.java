/*
 * Drives AudioListActivity against the media store that Device provides. setUp writes two
 * one-second tones and registers them as rows with artists. It also gives the jazz file a 61 s
 * duration in the metadata shadow. Each test opens the list with a "flag" extra and waits for the
 * adapter and the search view to exist. It then finds rows by title after forcing a layout, and
 * works the row's popup menu by position (0 open, 1 share, 2 delete). The Retrievers shadow counts
 * metadata readers that are opened but never released.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import app.ui.adapters.AudioAdapter;

/** The audio list: the media store's files, search, preview, the row menu and picking two to mix. */
@RunWith(RobolectricTestRunner.class)
public class AudioListTest {
    private File rock, jazz;
    private Uri jazzRow;
    private AudioListActivity list;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // The tones go into the app's first external media folder, which the store rows then point
        // at through _data.
        File dir = RuntimeEnvironment.getApplication().getExternalMediaDirs()[0];
        // One second at 8000 Hz is 8000 samples, so the file is 44 + 2*8000 = 16044 bytes, the
        // size the menu test writes into the store.
        rock = Device.wav(new File(dir, "Classic Rock.wav"), 1, 8000, 8000);
        jazz = Device.wav(new File(dir, "jazz.wav"), 1, 8000, 8000);
        Device.add(rock, "Band", 1000);
        jazzRow = Device.add(jazz, "Trio", 1000);
        // The store says 1000 ms, but the row is expected to show "01:01" (61 s), so the duration
        // text must come from this retriever value.
        ShadowMediaMetadataRetriever.addMetadata(jazz.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
    }

    private void open(String flag) throws Exception {
        // The flag picks the list's mode, such as "trim" or "mix". The list loads on other
        // threads, hence the wait that follows.
        list = Robolectric.buildActivity(AudioListActivity.class, new Intent().putExtra("flag", flag)).setup().get();
        assertTrue(Device.until(() -> list.adapter != null && list.searchView != null));
    }

    // The row showing title, laid out as the screen draws it.
    private AudioAdapter.RowHolder row(String title) {
        // An exact 1080x1920 layout gives every row of these short lists a holder; unlaid rows
        // would come back null here.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            AudioAdapter.RowHolder row = (AudioAdapter.RowHolder) list.recyclerView.findViewHolderForAdapterPosition(i);
            if (row.fileNameText.getText().toString().equals(title)) {
                return row;
            }
        }
        // Reached only when no laid-out row's file name equals title.
        throw new AssertionError("no row " + title);
    }

    private void menu(String title, int item) {
        row(title).menuButton.performClick();
        // The row button opens a popup on the application, and its ListView item index selects the
        // menu entry.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, item, 0);
    }

    /** Counts the metadata readers that were given a file and not released. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retrievers extends ShadowMediaMetadataRetriever {
        /**
         * The count is static so it is shared by every reader instance, which is why each test
         * that reads it resets it first.
         */
        static int open;

        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            open++;
            // Calling super keeps the metadata registered with addMetadata readable after the
            // count goes up.
            super.setDataSource(context, uri);
        }

        @Implementation
        protected void release() {
            open--;
        }
    }

    @Test
    @Config(shadows = Retrievers.class)
    public void showsTheStoresFilesAndSearchNarrowsThem() throws Exception {
        Retrievers.open = 0;
        open("trim");
        assertEquals(2, list.adapter.getItemCount());
        // The row's date field is expected to show the artist from the store.
        assertEquals("Band", row("Classic Rock.wav").dateText.getText().toString());
        assertEquals("Trio", row("jazz.wav").dateText.getText().toString());
        assertEquals("01:01", row("jazz.wav").durationText.getText().toString());
        // A query padded with spaces and in lower case still has to match "Classic Rock.wav"
        // alone.
        list.searchView.setQuery(" rock ", false);
        assertTrue(Device.until(() -> list.adapter.getItemCount() == 1));
        row("Classic Rock.wav");
        // The converter's list reads the durations too; every reader is released.
        AudioConverterListActivity converter = Robolectric.buildActivity(AudioConverterListActivity.class).setup().get();
        assertTrue(Device.until(() -> converter.binding.recyclerView.getChildCount() == 2));
        // Zero means every setDataSource, from both lists, was matched by a release.
        assertEquals(0, Retrievers.open);
    }

    @Test
    public void playButtonPlaysTheRow() throws Exception {
        // The shadow player needs media info for a data source before it can prepare it; here that
        // is 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(jazz.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        open("trim");
        row("jazz.wav").playButton.performClick();
        assertTrue(Device.until(() -> list.adapter.mediaPlayer.isPlaying()));
        assertEquals(DataSource.toDataSource(jazz.getPath()), shadowOf(list.adapter.mediaPlayer).getDataSource());
    }

    @Test
    public void menuOpenStartsTheTrimmerWithTheRow() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.SIZE, 16044);
        values.put(MediaStore.Audio.Media.ALBUM, "Live");
        // An update on the item uri reaches Device.update, which narrows it to that row's _id.
        RuntimeEnvironment.getApplication().getContentResolver().update(jazzRow, values, null, null);
        open("trim");
        // A tap on the row opens it too, with the row's size and album.
        row("jazz.wav").rowLayout.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The size goes out as a string extra, "16044", not as a number.
        assertEquals("16044", edit.getStringExtra("Size"));
        assertEquals("Live", edit.getStringExtra("Album"));
        menu("jazz.wav", 0);
        Intent trim = shadowOf(list).getNextStartedActivity();
        assertEquals(TrimAudioActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("jazz.wav", trim.getStringExtra("FileName"));
        assertEquals(jazz.getPath(), ((Uri) trim.getParcelableExtra("URI")).getPath());
    }

    @Test
    public void menuShareSendsAChooser() throws Exception {
        open("trim");
        menu("jazz.wav", 1);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(streams.get(0).getPath().endsWith("jazz.wav"));
    }

    @Test
    public void menuDeleteDeletesTheFileAndTheConfirmedRow() throws Exception {
        open("trim");
        // The phone's confirm dialog answers Cancel the first time, OK the second.
        for (int answer : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            menu("jazz.wav", 2);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // OK in the app's own dialog deletes the file straight away. The store row is only
            // removed after the phone's confirmation returns.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The file is already gone even on the Cancel pass; on the second pass it stays gone.
            assertFalse(jazz.exists());
            Intent confirm = shadowOf(list).getNextStartedActivity();
            assertEquals("create_delete_request", confirm.getAction());
            assertEquals(jazzRow, confirm.getData());
            // The result is delivered under the request code of the last intent sender. RESULT_OK
            // drops the row (1 left), and RESULT_CANCELED keeps both (2).
            shadowOf(list).callOnActivityResult(shadowOf(list).getLastIntentSenderRequest().requestCode, answer, null);
            assertEquals(answer == Activity.RESULT_OK ? 1 : 2, list.adapter.getItemCount());
        }
        row("Classic Rock.wav");
        // Deleting jazz must leave the other file on disk.
        assertTrue(rock.exists());
    }

    @Test
    public void mixNeedsTwoFilesThenOpensTheMixerWithBoth() throws Exception {
        open("mix");
        row("jazz.wav").checkBox.performClick();
        list.fabMerge.performClick();
        // With only one box checked, the button shows a toast and starts nothing.
        assertEquals("Please select two files", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        row("Classic Rock.wav").checkBox.performClick();
        list.fabMerge.performClick();
        Intent mix = shadowOf(list).getNextStartedActivity();
        assertEquals(MixAudioActivity.class.getName(), mix.getComponent().getClassName());
        ArrayList<Input> inputs = mix.getParcelableArrayListExtra("audioIds");
        // Inputs follow the order the boxes were checked, jazz first and then rock, not the list's
        // order.
        assertEquals(jazz.getPath(), inputs.get(0).uri.getPath());
        assertEquals(rock.getPath(), inputs.get(1).uri.getPath());
    }
}
