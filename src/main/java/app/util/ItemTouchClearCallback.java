package app.util;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.MergeListAdapter;
import app.ui.callbacks.ListCallback;

/**
 * Lets merge rows be dragged into a new order, and resets what the gesture changed on the item
 * view when it ends.
 */
public class ItemTouchClearCallback extends ItemTouchHelper.Callback {
	public final ListCallback adapter;

	public ItemTouchClearCallback(ListCallback adapter) {
		this.adapter = adapter;
	}

	// Restores the item's elevation, translation and background once a drag or swipe ends.
	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		View itemView = viewHolder.itemView;
		// Elevation is restored only when a Float was stored under this tag; any other value is
		// ignored.
		Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
		if (tag instanceof Float) {
			float elevation = (Float) tag;
			ViewCompat.setElevation(itemView, elevation);
		}

		// The tag is cleared so the next gesture stores a fresh elevation.
		itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
		itemView.setTranslationX(0.0F);
		itemView.setTranslationY(0.0F);
		// The background always becomes colorPrimaryTrans, whatever color the item had before.
		itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), com.mp3.cutter.ringtone.maker.trimmer.R.color.colorPrimaryTrans));
	}

	// Rows are dragged up or down only; swiping is off.
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	// Moves the dragged input within the list that MergeAudioActivity merges.
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		MergeListAdapter listAdapter = (MergeListAdapter) adapter;
		listAdapter.inputs.add(to.getAdapterPosition(), listAdapter.inputs.remove(from.getAdapterPosition()));
		listAdapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
