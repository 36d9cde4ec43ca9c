/*
 * Rebuilds the fields shown under a radio group when its selection changes, unless the owning
 * fragment's changed flag is set. It clears the shared static FormFragment.items, then fills it
 * with child items for the group's I_CODE and the chosen button's text and id, first through
 * ReportFormFragment.filterItemsByParent and, if that finds none, through
 * MobileWorkFragment.getItemsByParentCode. The parent layout's non-radio LinearLayout children are
 * removed and replaced with views built by owner.createItemView. When neither lookup finds items,
 * the old children are removed and nothing new is added.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import council.belfast.app.RadioItemGroup;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.utils.AppLog;

class RadioGroupCheckListener2 implements RadioGroup.OnCheckedChangeListener {
	final FormFragment owner;
	final RadioItemGroup radioGroup;

	RadioGroupCheckListener2(FormFragment owner, RadioItemGroup radioGroup) {
		this.owner = owner;
		this.radioGroup = radioGroup;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!owner.changed) {
			FormFragment.items.clear();
			LinearLayout parentLayout = (LinearLayout) group.getParent();
			RadioButton radiobutton = (RadioButton) group.findViewById(checkedId);
			// The checked button's view id, turned into text, is sent as the lookup code.
			String lookupCode = "" + checkedId;
			AppLog.error(getClass(), "=====customRadioGroup.getI_CODE()===" + radioGroup.getI_CODE());
			AppLog.error(getClass(), "===radiobutton.getText().toString()=" + radiobutton.getText().toString());
			AppLog.error(getClass(), "===selectedLookupCode===" + lookupCode);
			FormFragment.items = ReportFormFragment.filterItemsByParent(radioGroup.getI_CODE(), radiobutton.getText().toString(), lookupCode);
			if (FormFragment.items.size() == 0)
				FormFragment.items = MobileWorkFragment.getItemsByParentCode(radioGroup.getI_CODE(), radiobutton.getText().toString(), lookupCode);
			if (FormFragment.items.size() > 0 && parentLayout != null) {
				int totalChildrens = parentLayout.getChildCount();
				// index-- after a removal rechecks the slot the next child moved into.
				// totalChildrens is not reduced, so later getChildAt calls past the end return
				// null and fail the instanceof test.
				for (int index = 0; index < totalChildrens; index++) {
					if ((parentLayout.getChildAt(index) instanceof LinearLayout)) {
						// RadioGroup is itself a LinearLayout, so this keeps the group while
						// removing other LinearLayout rows; children that are not LinearLayouts
						// also stay.
						if (!(parentLayout.getChildAt(index) instanceof RadioGroup)) {
							parentLayout.removeViewAt(index);
							index--;
						}
					}
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels: 5 above and 5 below each added item.
				params.setMargins(0, 5, 0, 5);
				for (ITEM item : FormFragment.items) {
					parentLayout.addView(owner.createItemView(item, item.getI_CODE(), false), params);
				}
				AppLog.error(getClass(), "Number of childs:" + parentLayout.getChildCount());
			} else {
				// The parent is read again here; this branch also runs when the first read was
				// null, and then it removes nothing.
				parentLayout = (LinearLayout) group.getParent();
				if (parentLayout != null) {
					int totalChildrens = parentLayout.getChildCount();
					for (int index = 0; index < totalChildrens; index++) {
						if ((parentLayout.getChildAt(index) instanceof LinearLayout)) {
							if (!(parentLayout.getChildAt(index) instanceof RadioGroup)) {
								parentLayout.removeViewAt(index);
								index--;
							}
						}
					}
				}
			}
		}
	}
}
