/*
 * Builds a screen of report filter fields from the stored application form's "REPORT_FILTER"
 * category, pre-filled with any filters passed in under "Data". Tapping a filter field opens a
 * multiple-choice dialog of the distinct values of that field's database column, with earlier
 * choices pre-checked, and hands its Done button to a FilterConfirmListener. The "iFilter" button
 * returns the selectedFilters map with result code 10, while "iPopView" closes with no result. The
 * "SELECTED_TAB" extra is read in onCreate and later supplies the dialog header colours.
 */
package council.belfast.app.myreports;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.fragments.ButtonClickListener;
import council.belfast.app.fragments.FormFragment;
import council.belfast.app.fragments.ItemClickListener2;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FilterOptionsActivity extends android.support.v4.app.FragmentActivity implements ButtonClickListener,
		ItemClickListener2 {

	private ArrayList<View> views = new ArrayList<View>();
	private DatabaseManager databaseHelper;
	private CATEGORY filterCategory = null;
	private FormFragment pageViewFactory;
	private Tab tab;
	/**
	 * Static, so the list outlives this activity instance; each onCreate appends the filter
	 * category's pages to it.
	 */
	private static ArrayList<PAGE> selectedPages = new ArrayList<PAGE>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_options);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().hide();
		}
		// Read before any page is built, because createPageView and the option dialog both use the
		// tab.
		tab = (Tab) getIntent().getSerializableExtra("SELECTED_TAB");

		pageViewFactory = new FormFragment(this, this);

		RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		// Maps each filter code to its values joined by commas, for example ["North","South"]
		// becomes "North,South", which is the form createPageView receives.
		HashMap<String, String> mapSelectedFilterFormPage = new HashMap<String, String>();
		if (getIntent() != null
				&& getIntent().getSerializableExtra("Data") != null) {
			HashMap<String, ArrayList<String>> map = (HashMap<String, ArrayList<String>>) getIntent()
					.getSerializableExtra("Data");
			// Seeding selectedFilters means pressing "iFilter" without changes returns the filters
			// the caller passed in.
			selectedFilters.putAll(map);
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				ArrayList<String> lst = (ArrayList<String>) pairs.getValue();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < lst.size(); i++) {
					sb.append(lst.get(i) + ",");
				}
				String formString = sb.toString();
				// Drops the trailing comma left by the loop; an empty list gives "", which has no
				// comma to drop.
				if (formString.endsWith(",")) {
					formString = formString.substring(0,
							formString.length() - 1);
				}
				mapSelectedFilterFormPage.put(pairs.getKey().toString(),
						formString);
				System.out
						.println(pairs.getKey() + " = " + pairs.getValue() + "");

			}
		}
		String appForm = AppUtils.getClient(this).getForms()
				.getAPPLICATION_FORMS();
		// The form tree is loaded from ObjectStorage under the class's simple name and "_" plus
		// the application form name.
		ROOT_COMPONENT mycontact = (ROOT_COMPONENT) ObjectStorage
				.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_"
						+ appForm);

		// The match ignores case and stops at the first match; if nothing matches, filterCategory
		// stays null and no pages are added.
		for (int i = 0; i < mycontact.getFORMS().getCATEGORIES().size(); i++) {
			if (mycontact.getFORMS().getCATEGORIES().get(i).getC_CODE()
					.equalsIgnoreCase("REPORT_FILTER")) {
				filterCategory = mycontact.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}

		if (filterCategory != null) {
			for (int j = 0; j < filterCategory.getPAGES().size(); j++) {
				// Each page is rendered with the comma-joined prefill values and added to the
				// parent layout in category order.
				selectedPages.add(filterCategory.getPAGES().get(j));
				View categoryLayout = pageViewFactory.createPageView(filterCategory.getPAGES().get(j),
								filterCategory.getPAGES().get(j).getP_NAME(),
                                mapSelectedFilterFormPage, tab);

				parentLayout.addView(categoryLayout);
			}
		}
	}

	/**
	 * Although declared after onCreate, this field initializer runs at construction, so the map
	 * already exists when onCreate fills it.
	 */
	HashMap<String, ArrayList<String>> selectedFilters = new HashMap<String, ArrayList<String>>();

	@Override
	public void onButtonClicked(View view) {

		if (view instanceof BranchButton) {

			AppLog.error(getClass(),
					"Button Clicked: " + ((BranchButton) view).getB_CODE());

			BranchButton b = (BranchButton) view;

			// Action codes are compared ignoring case; any other code leaves the screen open.
			if (b != null && b.getB_ACTION_CODE().equalsIgnoreCase("iFilter")) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("Data", selectedFilters);
				// The caller must check for result code 10 to read the returned "Data" map.
				setResult(10, returnIntent);
				finish();
			} else if (b != null
					&& b.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
				finish();

			}
		} else if (view instanceof CustomEditText) {
			AppLog.error(getClass(),
					"edit text Clicked: " + ((CustomEditText) view).getI_CODE());

			CustomEditText editText = (CustomEditText) view;

			databaseHelper = DatabaseManager.getInstance(this);

			SQLiteDatabase database = databaseHelper.openReadableDatabase();
			// The field's I_CODE is used as the column name, so the query yields one row per
			// distinct value of that column.
			Cursor cursor = databaseHelper.queryColumn(database,
					"distinct(" + editText.getI_CODE() + ")");

			ArrayList<String> options = new ArrayList<String>();

			// an empty result has no first row to read
			if (cursor.moveToFirst()) {
				do {
					int index = cursor.getColumnIndex(editText.getI_CODE());
					String columnValue = cursor.getString(index);
					AppLog.error(getClass(), "Filter Options:" + columnValue);

					// Null values are left out, so the option list holds only displayable strings.
					if (columnValue != null) {
						options.add(columnValue);
					}

				} while (cursor.moveToNext());
			}

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.list_search_layout);
			dialog.setTitle(editText.getI_NAME());
			ListView lv = (ListView) dialog.findViewById(R.id.listview);
			EditText et = (EditText) dialog.findViewById(R.id.et_hint);
			RelativeLayout headerLayout = (RelativeLayout) dialog
					.findViewById(R.id.header_layout);
			// The header colour is applied only when the tab gives a non-empty value, which
			// Color.parseColor must be able to parse.
			if (tab.getTAB_BG_COLOR() != null
					&& !tab.getTAB_BG_COLOR().isEmpty()) {
				headerLayout.setBackgroundColor(Color.parseColor(tab
						.getTAB_BG_COLOR()));
			}
			TextView tv = (TextView) dialog.findViewById(R.id.sort_title);
			tv.setVisibility(View.VISIBLE);
			tv.setText(editText.getI_NAME());

			if (tab.getHEADER_FONT_IMAGE_COLOR() != null
					&& !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				tv.setTextColor(Color.parseColor(tab
						.getHEADER_FONT_IMAGE_COLOR()));
			}
			// The search box in the shared list layout is hidden for this dialog.
			et.setVisibility(View.GONE);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			ArrayAdapter<String> headersAdapter = new ArrayAdapter<String>(
					FilterOptionsActivity.this,
					android.R.layout.simple_list_item_multiple_choice,
					android.R.id.text1, options);
			lv.setAdapter(headersAdapter);
			lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			Button button = (Button) dialog.findViewById(R.id.btn_done);
			button.setVisibility(View.VISIBLE);

			button.setText(MCSApplication.textMessages.getDONE_BUTTON());
			button.setTextColor(Color.WHITE);
			// pre-check the options that were selected before
			ArrayList<String> lst = selectedFilters.get(editText.getI_CODE());
			// Positions in options match list rows because the adapter was built from the same
			// list, so index i checks the right row.
			for(int i=0;i<options.size();i++){
				if(lst != null && lst.contains(options.get(i))){
					lv.setItemChecked(i, true);
				}
			}
			final ListView listView = lv;
			// The list, options, dialog and tapped field are handed to FilterConfirmListener,
			// which handles the Done press.
			button.setOnClickListener(new FilterConfirmListener(this, listView, options, dialog, editText));
			dialog.show();

		}

	}

	/**
	 * Item taps need no handling here, so this callback does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
	}

}
