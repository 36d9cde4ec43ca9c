/*
 * Handles a tap on a region row. It resolves the region's ID from the shared lookupCodesByName map
 * and loads the stored COUNCILS for that country and region from ObjectStorage. It keeps the
 * councils whose REGION_ID matches, ignoring case, makes their names the fragment's councilNames,
 * and maps each name to its council ID. It relies on CountryItemClickListener having set
 * countryCode, regionNames and the region entries first.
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

class RegionItemClickListener implements AdapterView.OnItemClickListener {
   final FormViewBuilder fragment;
   final CustomEditText text;
   final Dialog dialog;

   RegionItemClickListener(FormViewBuilder fragment, CustomEditText text,final Dialog dialog) {
      this.fragment = fragment;
      this.text = text;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      LinearLayout layout = (LinearLayout)view;
      TextView label = (TextView)layout.getChildAt(0);
      this.fragment.regionCode = (String)FormViewBuilder.lookupCodesByName.get(label.getText().toString());
      // The lower-cased country code and the region code together choose which stored COUNCILS
      // object is loaded.
      String regionSuffix = AppUtils.getRegionSuffix(this.fragment.countryCode.toLowerCase(), this.fragment.regionCode, "", this.fragment.context);
      this.fragment.councils = (COUNCILS)ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), this.fragment.context, regionSuffix);
      List councilList = this.fragment.councils.getCOUNCILS();
      ArrayList councilNames = new ArrayList();

      // collect the councils that belong to the selected region
      for(int i = 0; i < councilList.size(); ++i) {
         // The region ID is fetched again through regionNames[position], so the dialog rows must
         // appear in regionNames order.
         if(((String)FormViewBuilder.lookupCodesByName.get(this.fragment.regionNames[position])).equalsIgnoreCase(((COUNCIL)councilList.get(i)).getREGION_ID())) {
            councilNames.add(((COUNCIL)councilList.get(i)).getCOUNCIL_NAME());
            FormViewBuilder.lookupCodesByName.put(((COUNCIL)councilList.get(i)).getCOUNCIL_NAME(), ((COUNCIL)councilList.get(i)).getCOUNCIL_ID());
         }
      }

      // COUNCIL_ID is cleared before councilNames is replaced, so a council picked for the
      // previous region does not stay shown.
      this.fragment.clearDependentFields(this.text, "COUNCIL_ID");
      this.fragment.councilNames = (String[])councilNames.toArray(new String[councilNames.size()]);
      this.text.setText(label.getText().toString());
      this.dialog.dismiss();
   }
}
