/*
 * Handles a click in a map dialog by closing the dialog and opening NearByCategoryDetails for one
 * category entry, passing the activity's selected tab, the entry and the user's current
 * coordinates as extras.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.pojos.COUNCIL_INFO_DET;
import council.belfast.app.utils.AppLog;

class CategoryDetailsListener implements android.view.View.OnClickListener {

	final MapActivity mapActivity;
	final Dialog dialog;
	final COUNCIL_INFO_DET categoryInfo;

	CategoryDetailsListener(MapActivity mapactivity, Dialog dialog, COUNCIL_INFO_DET categoryInfo) {
		this.mapActivity = mapactivity;
		this.dialog = dialog;
		this.categoryInfo = categoryInfo;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppLog.error(getClass(), "Lat:" + mapActivity.userLatLng.latitude);
		AppLog.error(getClass(), "Long:" + mapActivity.userLatLng.longitude);
		Intent intent = new Intent(mapActivity, NearByCategoryDetails.class);
		intent.putExtra("TAB_OBJECT", mapActivity.selectedTab);
		intent.putExtra("CATEGORY_OBJECT", categoryInfo);
		// Coordinates travel as strings, e.g. 54.597 becomes "54.597"; NearByCategoryDetails reads
		// these keys with getStringExtra, so key spelling and type must match.
		intent.putExtra("CURRENT_LOCATION_LATTITUDE", mapActivity.userLatLng.latitude+"");
		intent.putExtra("CURRENT_LOCATION_LONGITUDE", mapActivity.userLatLng.longitude+"");
		mapActivity.startActivity(intent);

	}
}
