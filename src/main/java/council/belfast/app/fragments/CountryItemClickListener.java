/*
 * Handles a tap on a country row in a picker dialog. It records the chosen country's code on the
 * FormViewBuilder and rebuilds the fragment's regionNames array from that country's regions. It
 * also registers each region name against its region ID in the static lookupCodesByName map, which
 * RegionItemClickListener later reads. It then shows the country name, clears the REGION_ID and
 * COUNCIL_ID fields that depend on it, and closes the dialog.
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

class CountryItemClickListener implements AdapterView.OnItemClickListener {
   final FormViewBuilder fragment;
   final USER_COUNTRIES countries;
   final CustomEditText text;
   final Dialog dialog;

   CountryItemClickListener(FormViewBuilder fragment, USER_COUNTRIES countries, CustomEditText text,final Dialog dialog) {
      this.fragment = fragment;
      this.countries = countries;
      this.text = text;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      // Each row must be a LinearLayout whose first child is the TextView holding the shown name,
      // and position must index getCOUNTRIES() in the same order as the rows.
      LinearLayout layout = (LinearLayout)view;
      TextView label = (TextView)layout.getChildAt(0);
      this.fragment.countryCode = ((USER_COUNTRY)this.countries.getCOUNTRIES().get(position)).getCODE();
      this.fragment.regionNames = new String[((USER_COUNTRY)this.countries.getCOUNTRIES().get(position)).getREGIONS().size()];

      for(int i = 0; i < this.fragment.regionNames.length; ++i) {
         this.fragment.regionNames[i] = ((USER_REGION)((USER_COUNTRY)this.countries.getCOUNTRIES().get(position)).getREGIONS().get(i)).getNAME();
         // Names are the map keys, so a region whose name matches one already stored, from this or
         // any earlier country, overwrites that entry's ID.
         FormViewBuilder.lookupCodesByName.put(((USER_REGION)((USER_COUNTRY)this.countries.getCOUNTRIES().get(position)).getREGIONS().get(i)).getNAME(), ((USER_REGION)((USER_COUNTRY)this.countries.getCOUNTRIES().get(position)).getREGIONS().get(i)).getREGION_ID());
      }

      this.text.setText(label.getText().toString());
      this.fragment.clearDependentFields(this.text, "REGION_ID");
      this.fragment.clearDependentFields(this.text, "COUNCIL_ID");
      this.dialog.dismiss();
   }
}
