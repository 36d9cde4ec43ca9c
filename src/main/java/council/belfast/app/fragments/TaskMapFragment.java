package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Takes the map from owner.mapFragment and runs owner's setup only once a map is returned.
 */
public class TaskMapFragment extends SupportMapFragment {
    /**
     * Used when the system re-creates the fragment from saved state. It has no owner, and the
     * owner adds a fresh map fragment.
     */
    public TaskMapFragment() {
        this(null);
    }

    TaskMapFragment(TaskDetailsFragment owner) {
        this.owner = owner;
    }

    final TaskDetailsFragment owner;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (owner == null) return;
        // Check if we were successful in obtaining the map.
        owner.googleMap = owner.mapFragment.getMap();
        // When no map is returned, owner.googleMap stays null and setup is skipped.
        if (null != owner.googleMap) {
            owner.setupMap();
        }
    }
}
