/*
 * Turns on the map's zoom controls through the owner's mapSettings each time the camera moves.
 */
package council.belfast.app.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraListener implements GoogleMap.OnCameraChangeListener {
    MapCameraListener(TaskDetailsFragment owner) {
        this.owner = owner;
    }
    final TaskDetailsFragment owner;
    @Override
    public void onCameraChange(CameraPosition position) {
        owner.mapSettings.setZoomControlsEnabled(true);
    }
}
