/*
 * Handles a tap on a country in a selection dialog. It stores that country's CODE as the form's
 * regionName and rebuilds regionNames from the country's regions, recording each region name with
 * its REGION_ID in the static categoryIds map. CouncilSelectListener later reads these values to
 * resolve a region and filter its councils. Region and council fields are then reset, so earlier
 * choices below the country do not remain.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.pojos.USER_REGION;

class CountrySelectListener implements AdapterView.OnItemClickListener {
    final FormFragment d;
    final USER_COUNTRIES countries;
    final CustomEditText countryField;
    final Dialog dialog;

    CountrySelectListener(FormFragment form, USER_COUNTRIES userCountries, CustomEditText editText, Dialog dialog) {
        d = form;
        countries = userCountries;
        countryField = editText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
        d.regionName = ((USER_COUNTRY) countries.getCOUNTRIES().get(position)).getCODE();
        // regionNames is sized to the region count, so a country without regions leaves an empty
        // array.
        d.regionNames = new String[((USER_COUNTRY) countries.getCOUNTRIES().get(position)).getREGIONS().size()];
        int i2 = 0;
        while (i2 < d.regionNames.length) {
            d.regionNames[i2] = ((USER_REGION) ((USER_COUNTRY) countries.getCOUNTRIES().get(position)).getREGIONS().get(i2)).getNAME();
            // A later region with the same name overwrites the earlier ID in categoryIds, and
            // entries left from previously chosen countries are never removed here.
            FormFragment.categoryIds.put(((USER_REGION) ((USER_COUNTRY) countries.getCOUNTRIES().get(position)).getREGIONS().get(i2)).getNAME(), ((USER_REGION) ((USER_COUNTRY) countries.getCOUNTRIES().get(position)).getREGIONS().get(i2)).getREGION_ID());
            i2++;
        }
        countryField.setText(tv.getText().toString());
        d.resetFieldsByCode(countryField, "REGION_ID");
        d.resetFieldsByCode(countryField, "COUNCIL_ID");
        dialog.dismiss();
    }
}
