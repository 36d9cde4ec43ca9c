// Stand-in for Google Play services Maps' com.google.android.gms.maps.SupportMapFragment: a support
// Fragment whose view is a plain MapView and which hands its map (the GoogleMap stand-in) to the
// app. As in the library, the map is there once the fragment's view has been created; the
// fragment keeps the same map across its views.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private MapView mapView;

    public SupportMapFragment() {
    }

    /** onCreateView: a plain MapView showing this fragment's map. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            mapView = new MapView(inflater.getContext());
            map = mapView.getMap();
        } else {
            mapView = new MapView(inflater.getContext(), map);
        }
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /** Null until the fragment's view has been created. */
    public GoogleMap getMap() {
        return map;
    }
}
