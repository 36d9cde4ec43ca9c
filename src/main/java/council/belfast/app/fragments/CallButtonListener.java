/*
 * Opens the phone dialer prefilled with the mobile number of the detail fragment's member when the
 * attached button is clicked.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallButtonListener implements View.OnClickListener 
{
	final CouncillorDetailsFragment fragment;
	CallButtonListener(CouncillorDetailsFragment detailsFragment) {fragment = detailsFragment;}
	@Override
	public void onClick(View view) 
	{
		// Nothing happens when there is no mobile number, and any failure to start the dialer is
		// swallowed.
		if(fragment.member.getMOBILE()!=null)
		{
			try
			{
				String uri = "tel:" + fragment.member.getMOBILE().trim() ;
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(uri));	
				fragment.startActivity(intent);
					
			}catch(Exception e){}
		}		
	}

}
