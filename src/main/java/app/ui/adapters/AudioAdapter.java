/*
 * RecyclerView adapter that lists audio files and, depending on a mode string, shows each row with
 * a menu button, a selection checkbox, or neither. Binding wires each row to separate listener
 * classes that reach back into the adapter's public fields: the shared MediaPlayer with
 * selectedPosition and playingPosition for playback, items and selectedInputs for selection, and
 * activity with intentSenderLauncher for editing, sharing and deleting. items is the visible list,
 * and allItems is a snapshot taken at construction that searchFilter reads to rebuild items.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.AudioFile;
import app.ui.callbacks.MarkerCallback;
import app.ui.callbacks.OnInputsChangedListener;
import app.util.AudioSongLoader;
import app.util.PathHelper;

public class AudioAdapter extends RecyclerView.Adapter implements OnInputsChangedListener, MarkerCallback {
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * items is the caller's own list, changed in place by the filter and by deletes; allItems is a
     * copy made once in the constructor, so a row removed from items reappears when the filter is
     * cleared.
     */
    public ArrayList<AudioFile> items, allItems;
    /**
     * One player is shared by every row; PlayToggleListener stops, resets and reloads it when a
     * different row is played.
     */
    public MediaPlayer mediaPlayer;
    public String mode;
    public final OnInputsChangedListener callback;
    /**
     * selectedPosition is the row last pressed for play and decides which row binds with the pause
     * icon; playingPosition is the row loaded into mediaPlayer; -1 means none.
     */
    public int selectedPosition = -1;
    public int playingPosition = -1;
    public int deletePosition = -1;
    public final AudioSongLoader shareHelper;
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    public AudioAdapter(Activity activity, ArrayList<AudioFile> items, String mode, RecyclerView recyclerView
            , OnInputsChangedListener callback, ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher ) {
        this.activity = activity;
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.mediaPlayer = new MediaPlayer();
        this.shareHelper = new AudioSongLoader(activity);
        selectedInputs = new ArrayList<>();
        this.callback = callback;
        this.intentSenderLauncher = intentSenderLauncher;
    }
    /**
     * Filled by SelectClickListener with one Input per checked row; this same list object is
     * handed to callback on every change.
     */
    public ArrayList<Input> selectedInputs;

    /**
     * Forwards the adapter's own selectedInputs to the constructor's callback, not the list passed
     * in.
     */
    @Override
    public void onInputsChanged(ArrayList<Input> selectedInputs) {
        callback.onInputsChanged(this.selectedInputs);
    }

    /**
     * Requests a rescan of one path in two ways, a scan broadcast and
     * MediaScannerConnection.scanFile with a completion listener bound to this adapter; an
     * exception from scanFile is only logged.
     */
    public static void notifyMediaScanner(AudioAdapter audioAdapter, String path) {
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        audioAdapter.activity.sendBroadcast(intent);
        try {
            MediaScannerConnection.scanFile(audioAdapter.activity, new String[]{path}, null, new MediaScanCompletedListener(audioAdapter));

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ExternalStorage", "-> Excep = " + e.toString());
        }

    }

    /**
     * performFiltering builds the matching list from allItems, and publishResults copies it into
     * items and redraws; a null or empty query restores every entry of allItems.
     */
    public Filter searchFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<AudioFile> filteredList = new ArrayList<>();


            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                // Matching is a case-insensitive substring test on title after trimming the
                // query, e.g. " Rock " matches "Classic rock".
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (AudioFile item : allItems) {
                    if (item.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling keeps the same items object, so the caller's list changes
            // too.
            items.clear();
            items.addAll((List) filterResults.values);
            notifyDataSetChanged();

        }
    };

    /**
     * Row controls follow the first mode substring that matches, tested in order trim, mix or
     * merge, convert, then anything else; for example a mode of "mix" hides the menu and shows the
     * checkbox.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RowHolder rowHolder = (RowHolder) holder;

        final AudioFile audioItem = items.get(position);
        if (mode.contains("trim")) {

            rowHolder.menuButton.setVisibility(View.VISIBLE);
            rowHolder.checkBox.setVisibility(View.GONE);


        } else if (mode.contains("mix")||mode.contains("merge")) {
            rowHolder.menuButton.setVisibility(View.GONE);
            rowHolder.checkBox.setVisibility(View.VISIBLE);
            rowHolder.rowLayout.setClickable(false);

        } else if (mode.contains("convert")) {
            rowHolder.menuButton.setVisibility(View.GONE);
            rowHolder.checkBox.setVisibility(View.GONE);


        }else{
            rowHolder.menuButton.setVisibility(View.VISIBLE);
            rowHolder.checkBox.setVisibility(View.GONE);
        }


        rowHolder.fileNameText.setText(items.get(position).title);
        rowHolder.dateText.setText(items.get(position).artist);


        // Duration is read from the file's metadata in milliseconds on every bind; any failure,
        // such as a missing or non-numeric value, leaves it 0, which displays as 00:00.
        int duration = 0;
        Uri uri = items.get(position).uri;
        try {
            MediaMetadataRetriever mediaDataRetriever = new MediaMetadataRetriever();
            mediaDataRetriever.setDataSource(activity, uri);
            String durationText = mediaDataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaDataRetriever.release();
            duration = Integer.parseInt(durationText);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dataExcep", "Excep = " + e.toString());
        }
        String displayDuration = formatDuration(duration);

        rowHolder.durationText.setText(displayDuration);
        // Listeners are recreated on each bind and carry the bound position, so a click acts on
        // whatever entry sits at that index in items.
        rowHolder.menuButton.setOnClickListener(new MoreMenuClickListener(AudioAdapter.this, position, rowHolder));

        if (selectedPosition == position) {
            rowHolder.playButton.setImageResource(R.drawable.ic_pause_new);
        } else {
            rowHolder.playButton.setImageResource(R.drawable.ic_play_new);
        }

        rowHolder.playButton.setOnClickListener(new PlayToggleListener(AudioAdapter.this, position, rowHolder));

        rowHolder.rowLayout.setOnClickListener(new EditClickListener(AudioAdapter.this, position, duration));
        rowHolder.checkBox.setOnClickListener(new SelectClickListener(AudioAdapter.this, audioItem, position));
        // Both branches are needed because holders are reused; without the false branch a recycled
        // row could keep another file's check.
        if (items.get(position).selected) {
            rowHolder.checkBox.setChecked(true);
            Log.d("Position", "true position=" + position);
        } else {
            rowHolder.checkBox.setChecked(false);
            Log.d("Position", "false position=" + position);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public TextView dateText, fileNameText, durationText;
        public ImageView playButton, menuButton;
        public CheckBox checkBox;
        public ConstraintLayout rowLayout;

        public RowHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            fileNameText = itemView.findViewById(R.id.tvFileName1);
            playButton = itemView.findViewById(R.id.imgViewPlayAudio);
            rowLayout = itemView.findViewById(R.id.clAudio);
            menuButton = itemView.findViewById(R.id.ivMenu);
            checkBox = itemView.findViewById(R.id.cbSelect);
            durationText = itemView.findViewById(R.id.tvDuration);


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_audio_row, parent, false);
        return new RowHolder(itemView);
    }

    /**
     * Converts milliseconds to minutes and truncated seconds, with minutes not capped at 59. For
     * 125000, totalSec is 125, min 2 and Sec 5; both are below 10, so each goes through
     * stringThenLong with "0" before concat joins them around a colon.
     */
    public String formatDuration(long duration) {
        String str = "00:00";
        if (duration == 0) {
            return str;
        }
        long totalSec = duration / 1000;
        long min = (totalSec / 60);
        long Sec = totalSec % 60;
        String minute = PathHelper.longThenString(min, "");
        String second = PathHelper.longThenString(Sec, "");
        if (min < 10) {
            minute = PathHelper.stringThenLong("0", min);
        }
        if (Sec < 10) {
            second = PathHelper.stringThenLong("0", Sec);
        }
        return PathHelper.concat(minute, ":", second);
    }

}
