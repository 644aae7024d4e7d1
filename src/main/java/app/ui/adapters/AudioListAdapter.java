/*
 * Binds a list of audio files to RecyclerView rows that show each file's title, its artist and a
 * mm:ss duration read from the file's metadata at bind time. The adapter displays the caller's own
 * list object, and the constructor keeps a separate copy of the items as the source for filtering.
 * The filter matches titles case-insensitively, then empties and refills the displayed list and
 * refreshes all rows. Each new holder is checked for its required views, and each bound row gets a
 * click listener that carries the adapter and the row's position.
 */
package app.ui.adapters;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.AudioRowBinding;
import app.model.AudioFile;
import app.util.PathHelper;

import com.mp3.cutter.ringtone.maker.trimmer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This is the same list object the caller passed in, so the clearing and refilling done by
     * filtering also changes the caller's list.
     */
    public ArrayList<AudioFile> items;
    /**
     * Copy taken at construction, so items added to the caller's list later never appear in filter
     * results.
     */
    public ArrayList<AudioFile> allItems;
    /**
     * Holds the binding of the most recently created row; each row reads its own binding from its
     * holder.
     */
    public AudioRowBinding binding;

    public AudioListAdapter(Activity activity, ArrayList<AudioFile> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        allItems = new ArrayList<>(items);
        MediaPlayer mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AudioViewHolder rowHolder = (AudioViewHolder) holder;
        rowHolder.binding.fileNameText.setText(items.get(position).title);
        rowHolder.binding.dateText.setText(items.get(position).artist);
        Uri uri = items.get(position).uri;

        // Stays 0 if the retriever throws a caught exception, and the row then shows "00:00".
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(activity, uri);
            // The duration comes back as millisecond text, or null when the key is absent;
            // Integer.parseInt(null) then throws NumberFormatException, which the
            // IllegalArgumentException branch catches.
            String durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            duration = Integer.parseInt(durationText);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d("dataExcep", "Excep = " + e.toString());
        } catch (SecurityException e1) {
            e1.printStackTrace();
            Log.d("dataExcep", "Excep1 = " + e1.toString());
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Duration is shown as mm:ss
        if (duration == 0) {
            rowHolder.binding.durationText.setText("00:00");
        } else {
            // Example: 125000 ms gives totalSeconds 125, totalMinutes 2 and a remainder of 5, and
            // both are below 10, so each takes the "0"-prefixed branch; minutes are not wrapped
            // into hours, so 3725000 ms gives 62 minutes and 5 seconds.
            long totalSeconds = duration / 1000;
            long totalMinutes = totalSeconds / 60;
            rowHolder.binding.durationText.setText(
                    PathHelper.concat(
                            totalMinutes < 10 ? PathHelper.stringThenLong("0", totalMinutes) : PathHelper.longThenString(totalMinutes, ""),
                            ":",
                            totalSeconds % 60 < 10 ?
                                    PathHelper.stringThenLong("0", totalSeconds % 60) : PathHelper.longThenString(totalSeconds % 60, "")));
        }

        // The position is the one at bind time; after filtering, notifyDataSetChanged rebinds the
        // rows so their listeners get positions in the new list.
        rowHolder.binding.audioLayout.setOnClickListener(new ConverterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_audio_convert_row, parent, false);
        // missingId is advanced before each lookup, so when a lookup returns null the exception
        // below names the first view that was not found.
        int missingId = R.id.clAudio;
        ConstraintLayout clAudio = view.findViewById(R.id.clAudio);
        if (clAudio != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.imgViewPlayAudio;
            ImageView playImage = view.findViewById(R.id.imgViewPlayAudio);
            if (playImage != null) {
                missingId = R.id.tvDate;
                TextView dateText = view.findViewById(R.id.tvDate);
                if (dateText != null) {
                    missingId = R.id.tvDuration;
                    TextView durationText = view.findViewById(R.id.tvDuration);
                    if (durationText != null) {
                        missingId = R.id.tvFileName1;
                        TextView fileNameText = view.findViewById(R.id.tvFileName1);
                        if (fileNameText != null) {
                            // The root layout is passed as both root and audioLayout, so the click
                            // listener set in onBindViewHolder covers the whole row.
                            binding = new AudioRowBinding(rootLayout, clAudio, rootLayout, playImage, dateText, durationText, fileNameText);
                            return new AudioViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {

        public AudioRowBinding binding;

        public AudioViewHolder(AudioRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<AudioFile> filteredList = new ArrayList<>();
            // A null or empty query restores every item from the copy.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(allItems);

            } else {
                // A query of only spaces trims to an empty string, which every title contains, so
                // it also matches all items.
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (AudioFile audioFile : allItems) {
                    if (audioFile.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(audioFile);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Android's Filter calls this on the main thread after performFiltering has run on a
            // worker thread, so the list changes here before the refresh.
            items.clear();
            items.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
