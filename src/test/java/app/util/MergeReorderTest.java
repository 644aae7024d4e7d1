/*
 * Checks that dragging a row in the merge list reorders the caller's own list of inputs. The test
 * builds three inputs and hands that same list to MergeListAdapter inside a RecyclerView. It
 * attaches an ItemTouchHelper driven by ItemTouchClearCallback and lays the view out. A long press
 * starts the drag, and the callback is asked to move the first row onto the third.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.MergeListAdapter;

import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MergeReorderTest {
    @Test
    public void dragFromFirstToThirdRowReordersTheMergedList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Input> inputs = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            Input input = new Input();
            input.uri = Uri.parse("file:///music/" + name + ".mp3");
            inputs.add(input);
        }
        // The copy keeps the starting order, because the adapter is given `inputs` itself and the
        // final assertion expects that very list to be reordered.
        ArrayList<Input> before = new ArrayList<>(inputs);
        MergeListAdapter adapter = new MergeListAdapter(activity, inputs, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ItemTouchClearCallback callback = new ItemTouchClearCallback(adapter);
        adapter.itemTouchHelper = new ItemTouchHelper(callback);
        adapter.itemTouchHelper.attachToRecyclerView(list);
        activity.setContentView(list);
        // Measuring with 0 specs (UNSPECIFIED) and then laying out at 480x800 creates the row
        // views. Without the layout, findViewHolderForAdapterPosition would find no holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // A long press starts the drag; the helper then asks the callback to move the row.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        ((MergeListAdapter.MergeViewHolder) first).onLongPress(null);
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(2));

        // Moving a from position 0 onto position 2 shifts b and c up by one, so [a, b, c] becomes
        // [b, c, a].
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), inputs);
    }
}
