package council.belfast.app.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Gives its map to the owning fragment and triggers marker and camera setup there.
 */
final class CouncilMapFragment extends SupportMapFragment {
	
	final CouncilInfoFragment owner;
	
	CouncilMapFragment( final CouncilInfoFragment owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onActivityCreated( final Bundle bundle ) {
		super.onActivityCreated( bundle );
		// getMap can return null. Setup is then skipped and owner.map stays null.
		owner.map = owner.mapFragment.getMap();
		if ( owner.map != null ) owner.setupMap();
	}
	
}
