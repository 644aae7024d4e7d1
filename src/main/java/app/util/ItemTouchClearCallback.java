package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.R;

import app.ui.callbacks.ListCallback;
import e.j.j.x;
import e.x.c.n;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs when a drag or swipe on an item ends, and resets what the gesture changed on the item view.
 */
public class ItemTouchClearCallback extends n.d_2 {
	public final ListCallback adapter;

	public ItemTouchClearCallback(ListCallback adapter) {
		this.adapter = adapter;
	}

	// Restores the item's elevation, translation and background once a drag or swipe ends.
	@Override
	public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		View itemView = viewHolder.itemView;
		// Elevation is restored only when a Float was stored under this tag; any other value is
		// ignored.
		Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
		if (tag instanceof Float) {
			float elevation = (Float) tag;
			AtomicInteger nextGeneratedId = x.a_4;
			x.i_2.s(itemView, elevation);
		}

		// The tag is cleared so the next gesture stores a fresh elevation.
		itemView.setTag(R.id.item_touch_helper_previous_elevation, (Object) null);
		itemView.setTranslationX(0.0F);
		itemView.setTranslationY(0.0F);
		View itemView1 = viewHolder.itemView;
		// The background always becomes colorPrimaryTrans, whatever color the item had before.
		itemView1.setBackgroundColor(e.j.c.a.b(itemView1.getContext(), com.mp3.cutter.ringtone.maker.trimmer.R.color.colorPrimaryTrans));
	}
}
