/*
 * Tracks which item positions are checked in a multi-choice dialog by adding checked positions to
 * a shared list and removing unchecked ones.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class ItemCheckListener implements DialogInterface.OnMultiChoiceClickListener {

    final MobileWorkFragment fragment;
    final ArrayList selected;

    ItemCheckListener(final MobileWorkFragment fragment, final ArrayList selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if(isChecked){
            selected.add(which);
        }else if(selected.contains(which)){
            // The Integer cast removes the value which, e.g. 2 from [7,2], rather than the element
            // at index 2.
            selected.remove((Integer)which);
        }
    }
}
