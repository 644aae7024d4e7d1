/*
 * Callback with one method that receives a new list of inputs.
 */
package app.ui.callbacks;

import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import java.util.ArrayList;

public interface OnInputsChangedListener {

    public void onInputsChanged(ArrayList<Input> newInputList);

}
