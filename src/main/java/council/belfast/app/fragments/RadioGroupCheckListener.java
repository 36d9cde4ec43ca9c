/*
 * Rebuilds the sub-items shown under a radio group whenever its checked button changes, but only
 * outside report mode. It replaces the static FormViewBuilder.lookupItems with the child items for
 * this group's I_CODE and the chosen button's text. It looks first in ReportFormFragment and falls
 * back to MobileWorkFragment when that finds none. Earlier sub-item layouts in the group's parent
 * are removed, then one view per child item is built with createItemView and appended; with no
 * child items, the old layouts are only removed.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import council.belfast.app.RadioItemGroup;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.utils.AppLog;

import java.util.Iterator;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
   final FormViewBuilder fragment;
   final RadioItemGroup spec;

   RadioGroupCheckListener(FormViewBuilder fragment, RadioItemGroup spec) {
      this.fragment = fragment;
      this.spec = spec;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // In report mode the layout is left as it is and lookupItems is not touched.
      if(!this.fragment.reportMode) {
         FormViewBuilder.lookupItems.clear();
         LinearLayout parent = (LinearLayout)group.getParent();
         RadioButton button = (RadioButton)group.findViewById(checkedId);
         // The checked button's view ID is used as the lookup code, so an ID of 3 is passed as
         // "3".
         String selectedLookupCode = "" + checkedId;
         AppLog.error(this.getClass(), "=====customRadioGroup.getI_CODE()===" + this.spec.getI_CODE());
         AppLog.error(this.getClass(), "===radiobutton.getText().toString()=" + button.getText().toString());
         AppLog.error(this.getClass(), "===selectedLookupCode===" + selectedLookupCode);
         FormViewBuilder.lookupItems = ReportFormFragment.filterItemsByParent(this.spec.getI_CODE(), button.getText().toString(), selectedLookupCode);
         if(FormViewBuilder.lookupItems.size() == 0) {
            FormViewBuilder.lookupItems = MobileWorkFragment.getItemsByParentCode(this.spec.getI_CODE(), button.getText().toString(), selectedLookupCode);
         }

         if(FormViewBuilder.lookupItems.size() > 0 && parent != null) {
            int childCount = parent.getChildCount();

            // remove previously added sub-item layouts, keeping the radio group itself
            for(int i = 0; i < childCount; ++i) {
               // RadioGroup is itself a LinearLayout, hence the exclusion. Stepping i back after a
               // removal re-checks the view that slid into that slot, and indexes past the shrunk
               // child list get null from getChildAt, which fails instanceof.
               if(parent.getChildAt(i) instanceof LinearLayout && !(parent.getChildAt(i) instanceof RadioGroup)) {
                  parent.removeViewAt(i);
                  --i;
               }
            }

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and each sub-item gets a
            // 5-pixel margin above and below.
            LayoutParams params = new LayoutParams(-1, -2);
            params.setMargins(0, 5, 0, 5);
            Iterator iterator = FormViewBuilder.lookupItems.iterator();

            while(iterator.hasNext()) {
               ITEM item = (ITEM)iterator.next();
               // The cast requires createItemView to return a LinearLayout for these items.
               LinearLayout itemView = (LinearLayout) this.fragment.createItemView(item, item.getI_CODE(), false);
               parent.addView(itemView, params);
            }

            AppLog.error(this.getClass(), "Number of childs:" + parent.getChildCount());
         } else {
            LinearLayout groupParent = (LinearLayout)group.getParent();
            if(groupParent != null) {
               int count = groupParent.getChildCount();

               for(int j = 0; j < count; ++j) {
                  if(groupParent.getChildAt(j) instanceof LinearLayout && !(groupParent.getChildAt(j) instanceof RadioGroup)) {
                     groupParent.removeViewAt(j);
                     --j;
                  }
               }
            }
         }

      }
   }
}
