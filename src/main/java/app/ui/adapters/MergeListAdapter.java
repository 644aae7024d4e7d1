/*
 * Shows a list of merge inputs as numbered rows, each with its input's file name, and lets a long
 * press start dragging a row. Each holder sends every touch on its row into a GestureDetector,
 * whose only active callback is onLongPress. That callback hands the holder to the adapter's
 * ItemTouchHelper. The helper is a public field that must be assigned before any row is
 * long-pressed.
 */
package app.ui.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ListCallback;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import java.util.ArrayList;

public class MergeListAdapter extends RecyclerView.Adapter implements ListCallback {

    public ArrayList<Input> inputs;
    public MediaPlayer mediaPlayer = new MediaPlayer();


    public ItemTouchHelper itemTouchHelper;

    public ItemListener listener;

    public MergeListAdapter(Activity activity, ArrayList<Input> inputs, ItemListener listener) {
        this.inputs = inputs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MergeViewHolder row = (MergeViewHolder) holder;
        // The file name is the part of the URI path after its last slash, so "/music/a.mp3" gives
        // "a.mp3"; with no slash, lastIndexOf gives -1 and the whole path is used.
        String uriPath = inputs.get(position).uri.getPath();

        String fileName = uriPath.substring(uriPath.lastIndexOf("/") + 1);
        row.nameText.setText(fileName);
        // Positions are shown 1-based, so position 0 reads "1.".
        row.indexText.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        return inputs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merge_item_row, parent, false);
        return new MergeListAdapter.MergeViewHolder(itemView, listener);
    }


    public interface ItemListener {
    }

    /**
     * A non-static inner class, so it can reach the enclosing adapter's itemTouchHelper and
     * listener.
     */
    public class MergeViewHolder extends RecyclerView.ViewHolder implements GestureDetector.OnGestureListener, View.OnTouchListener {
        public TextView indexText;
        public TextView nameText;

        public GestureDetector gestureDetector;

        public MergeViewHolder(final View view, ItemListener listener) {
            super(view);
            this.indexText = view.findViewById(R.id.tvFileNo);
            this.nameText = view.findViewById(R.id.tvFileName1);
            ImageView imgSwipe = view.findViewById(R.id.imgSwipe);
            gestureDetector = new GestureDetector(view.getContext(), this);

            view.setOnTouchListener(this);
            // Writes the listener back onto the adapter, which already holds the one that
            // onCreateViewHolder passes in.
            MergeListAdapter.this.listener = listener;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        // Starts dragging this row through the ItemTouchHelper
        @Override
        public void onLongPress(MotionEvent motionEvent) {
            Log.d("longPress", "here");
            itemTouchHelper.startDrag(this);
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            gestureDetector.onTouchEvent(motionEvent);
            // Returning true consumes every touch, so the row's own click handling never sees
            // these events and the detector sees them all.
            return true;
        }
    }
}
