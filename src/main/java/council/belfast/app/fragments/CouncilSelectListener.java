/*
 * Handles a tap in a selection dialog: the tapped label is turned into an ID through the static
 * FormFragment.categoryIds map, and the stored COUNCILS list for that choice is loaded. Councils
 * whose REGION_ID matches are collected into the form's councilNames, and their name-to-ID pairs
 * are added to categoryIds. It reads the regionName, regionNames and categoryIds values that
 * CountrySelectListener fills in, then resets COUNCIL_ID fields, shows the tapped text and closes
 * the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

import java.util.ArrayList;
import java.util.List;

class CouncilSelectListener implements AdapterView.OnItemClickListener {
    final FormFragment c;
    final CustomEditText councilField;
    final Dialog dialog;

    CouncilSelectListener(FormFragment form, CustomEditText editText, Dialog dialog) {
        c = form;
        councilField = editText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
        c.regionCode = FormFragment.categoryIds.get(tv.getText().toString());
        // The storage key suffix is built from the country code held in regionName and the ID just
        // looked up.
        c.councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), c.context, AppUtils.getRegionSuffix(c.regionName, c.regionCode, "", c.context));
        List<COUNCIL> councilList = c.councils.getCOUNCILS();
        List<String> councilNames = new ArrayList();
        for (int i2 = 0; i2 < councilList.size(); i2++) {
            // regionNames[position] must have an entry in categoryIds; IDs are compared ignoring
            // case.
            if (FormFragment.categoryIds.get(c.regionNames[position]).equalsIgnoreCase(councilList.get(i2).getREGION_ID())) {
                councilNames.add(councilList.get(i2).getCOUNCIL_NAME());
                FormFragment.categoryIds.put(councilList.get(i2).getCOUNCIL_NAME(), councilList.get(i2).getCOUNCIL_ID());
            }
        }
        c.resetFieldsByCode(councilField, "COUNCIL_ID");
        c.councilNames = (String[]) councilNames.toArray(new String[councilNames.size()]);
        councilField.setText(tv.getText().toString());
        dialog.dismiss();
    }
}
