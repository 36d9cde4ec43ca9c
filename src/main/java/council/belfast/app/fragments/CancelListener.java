/*
 * Listener for the negative button of the council screen's no-network dialog. A click runs no code
 * of its own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener
{
	final CouncilInfoFragment fragment;

	CancelListener( final CouncilInfoFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( final DialogInterface dialog , final int which ) {	
	
	}
	
}
