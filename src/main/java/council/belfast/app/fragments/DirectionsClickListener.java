/*
 * Opens directions in the Google Maps app when a row's directions button is tapped, then asks the
 * shared report adapter to redraw.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import council.belfast.app.MCSApplication;

class DirectionsClickListener implements View.OnClickListener {
    final MobileWorkerListAdapter adapter;

    DirectionsClickListener(MobileWorkerListAdapter mobileWorkerListAdapter) {
        this.adapter = mobileWorkerListAdapter;
    }

    public void onClick(View v) {
        // The start point comes from two application-wide values and the destination from the
        // fragment's coordinates, e.g. daddr=54.6,-5.9.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?saddr=" + MCSApplication.customUrl + "," + MCSApplication.customTitle + "&daddr=" + String.valueOf(this.adapter.owner.latitude) + "," + String.valueOf(this.adapter.owner.longitude)));
        // Setting the class name routes the intent to that Maps activity alone; startActivity
        // throws ActivityNotFoundException if it is absent.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        this.adapter.owner.hostActivity.startActivity(intent);
        ReportListFragment.reportAdapter.notifyDataSetChanged();
    }
}
