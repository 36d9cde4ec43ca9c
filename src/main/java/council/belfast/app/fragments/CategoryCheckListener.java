/*
 * Keeps a list of checked item positions in step with a multi-choice dialog. A position is added
 * when its row is checked and removed when it is unchecked.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class CategoryCheckListener implements DialogInterface.OnMultiChoiceClickListener {

    final MobileWorkFragment fragment;
    final ArrayList selected;

    CategoryCheckListener(final MobileWorkFragment fragment, final ArrayList selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if(isChecked){
            selected.add(which);
        }else if(selected.contains(which)){
            // The Integer cast selects remove(Object), so which=3 on [5,3] removes the value 3,
            // not the element at index 3.
            selected.remove((Integer)which);
        }
    }
}
