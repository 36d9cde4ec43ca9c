package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Gives its map to the owning fragment and triggers marker and camera setup there.
 */
public final class CouncilMapFragment extends SupportMapFragment {
	
	final CouncilInfoFragment owner;
	
	/**
	 * Used when the system re-creates the fragment from saved state. It has no owner, and the
	 * owner adds a fresh map fragment in onResume.
	 */
	public CouncilMapFragment() {
		this( null );
	}
	
	CouncilMapFragment( final CouncilInfoFragment owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onActivityCreated( final Bundle bundle ) {
		super.onActivityCreated( bundle );
		if ( owner == null ) return;
		// getMap can return null. Setup is then skipped and owner.map stays null.
		owner.map = owner.mapFragment.getMap();
		if ( owner.map != null ) owner.setupMap();
	}
	
}
