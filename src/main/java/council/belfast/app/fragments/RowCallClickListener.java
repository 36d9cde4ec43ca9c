/*
 * Dials the councillor of the tapped list row, taking the row position from the button's view id
 * that CouncillorListAdapter sets.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RowCallClickListener implements View.OnClickListener 
{
	final CouncillorListAdapter adapter;
	RowCallClickListener(CouncillorListAdapter listAdapter) {adapter=listAdapter;}
	@Override
	public void onClick(View v) 
	{
		// dial the mobile number, or the phone number when there is no mobile
		if(v.getId()<=adapter.fragment.councillors.size() && adapter.fragment.councillors.get(v.getId())!=null &&
				adapter.fragment.councillors.get(v.getId()).getMOBILE()!=null)
		{
			// Any failure to start the dialer is swallowed, so a tap may do nothing.
			try
			{
				String uri = "tel:" + adapter.fragment.councillors.get(v.getId()).getMOBILE().trim() ;
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(uri));
				adapter.fragment.startActivity(intent);
					
			}catch(Exception e){}
		}
		else if(v.getId()<=adapter.fragment.councillors.size() && adapter.fragment.councillors.get(v.getId())!=null &&
				adapter.fragment.councillors.get(v.getId()).getPHONE()!=null)
		{
			try
			{
				String uri = "tel:" + adapter.fragment.councillors.get(v.getId()).getPHONE().trim() ;
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(uri));
				adapter.fragment.startActivity(intent);
					
			}catch(Exception e){}
		}
	}

}
