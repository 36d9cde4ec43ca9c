/*
 * Lists the nearby council entries for one tab, shown as a list or a grid depending on the tab's
 * display view. onAttach keeps the host activity, onCreate loads the stored NEARBYDATA and keeps
 * the entries whose type matches the tab's local view, onCreateView builds a header styled from
 * the tab, and onResume attaches an adapter. A click in either view starts MapActivity with the
 * clicked position and the tab id. setTab must be called before onCreate, because the filtering,
 * header and resume step all read the tab.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.COUNCIL_INFO;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class NearByListFragment extends ListFragment {
	int selectedPosition;
	FragmentActivity activity;
	private NEARBYDATA nearbyData;
	/**
	 * Filled in onCreate with the entries whose TYPE matches the tab's LOCAL_VIEW, in their stored
	 * order.
	 */
	ArrayList<COUNCIL_INFO> councilInfos = new ArrayList<COUNCIL_INFO>();
	/**
	 * The tab's comma-split colour list is appended once for every matching entry, e.g.
	 * "#f00,#0f0" with three matches gives six strings.
	 */
	ArrayList<String> tabArrayColors = new ArrayList<String>();
	Tab tab;
	private GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_messages_list, container, false);
		ViewTypefaceHelper.applyTypeface((LinearLayout)view.findViewById(R.id.parent_layout));
		applyHeader(view);
		return view;
	}

	private void applyHeader(View view) {
		RelativeLayout headerView = (RelativeLayout) view.findViewById(R.id.nestedtabs_header);
		TextView title = (TextView) view.findViewById(R.id.home_frag_title);
		ImageView iconView = (ImageView) view.findViewById(R.id.header_icon);
		gridView = (GridView) view.findViewById(R.id.grid_view);
		String iconStr = "";
		// App-wide colours are the starting values, but a present tab replaces them with its own,
		// which may be null or empty; the checks below then fall back to the app background and
		// white text.
		String bgColor = MCSApplication.tabSelectBackground;
		String textColor = MCSApplication.tabSelectFont;
		if (tab != null) {
			iconStr = tab.getICON_URL();
			bgColor = tab.getTAB_BG_COLOR();
			textColor = tab.getTAB_TEXT_COLOR();
			// Only a non-empty tab colour paints the whole fragment view; otherwise it keeps the
			// layout's background.
			if (bgColor != null && !bgColor.isEmpty()) view.setBackgroundColor(Color.parseColor(bgColor));
		}

		DisplayMetrics display = getResources().getDisplayMetrics();
		int screenHeight = display.heightPixels;
		// A tenth of the screen height, e.g. 1280 px gives 128 px, with the icon resized to half
		// of that.
		int header_height = (int) (screenHeight * .1);

		title.setText(tab.getTAB_NAME());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, header_height);
		layoutParams.setMargins(0, 0, 0, 1);
		headerView.setLayoutParams(layoutParams);
		if (bgColor != null && !bgColor.isEmpty())
			headerView.setBackgroundColor(Color.parseColor(bgColor));
		else
			headerView.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));

		if (textColor != null && !textColor.isEmpty()) {
			title.setTextColor(Color.parseColor(textColor));
			iconView.setColorFilter(Color.parseColor(textColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
			title.setTextColor(Color.WHITE);
			iconView.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		// Picasso loads the icon only with a network connection and a valid URL; otherwise the
		// icon view is hidden.
		if(AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(iconStr))
		com.squareup.picasso.Picasso.with(activity).load(iconStr).placeholder(getResources().getDrawable(R.drawable.loading))
				.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(header_height / 2, header_height / 2).centerInside().into(iconView);
		else
		iconView.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stored data is loaded through activity, so onAttach must have run before this.
		nearbyData = (NEARBYDATA) ObjectStorage.loadObject(NEARBYDATA.class.getSimpleName(), activity, null);
		
		AppLog.error(getClass(), nearbyData.getCOUNCILINFO().size() + "");
		for (int i = 0; i < nearbyData.getCOUNCILINFO().size(); i++) {
			// Types are compared ignoring case, so "Parks" matches a local view of "PARKS"; with
			// no tab or no local view nothing is kept.
			if (tab != null && tab.getLOCAL_VIEW() != null && nearbyData.getCOUNCILINFO().get(i).getTYPE().equalsIgnoreCase(tab.getLOCAL_VIEW())) {
				councilInfos.add(nearbyData.getCOUNCILINFO().get(i));
				if (tab.getTAB_ARRAY_COLOR() != null) {
					ArrayList<String> arrL = new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().split(",")));
					tabArrayColors.addAll(arrL);
				}
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("index", position);
		// A non-numeric tab id makes Integer.parseInt throw NumberFormatException.
		intent.putExtra("tab_id", Integer.parseInt(tab.getTAB_ID()));
		startActivity(intent);
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.error(getClass(), "Display View:" + tab.getDISPLAY_VIEW());
		// Only LIST_VIEW, in any case, selects the list; any other value, including null, shows
		// the grid. A fresh adapter is set on every resume.
		if (tab.getDISPLAY_VIEW() != null && tab.getDISPLAY_VIEW().equalsIgnoreCase("LIST_VIEW")) {
			CouncilListAdapter adapter = new CouncilListAdapter(this);
			setListAdapter(adapter);
		} else {
			CouncilGridAdapter adapter = new CouncilGridAdapter(this);
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
			// The grid uses the tab's background colour, or the app default when the tab has none or an
			// empty one.
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
				gridView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			} else {
				gridView.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));
			}
			gridView.setOnItemClickListener(new NearByItemClickListener(this));

		}
	}
}
