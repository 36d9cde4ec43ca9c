/*
 * Registered for the SETTINGS view built from the arguments bundle. On each event, a non-empty
 * stored last-update date becomes the refreshing label of the sending view; unlike
 * PullEventListener, nothing is logged.
 */
package council.belfast.app.fragments;

import android.widget.ScrollView;

import com.lornenor.ids.e;
import com.lornenor.ids.j;
import com.lornenor.ids.k;
import com.lornenor.ids.q;

class SettingsPullEventListener implements k<ScrollView> 
{
	
	final TabContentFragment fragment;
	SettingsPullEventListener(TabContentFragment obj)
	{
		this.fragment=obj;
	}

	@Override
	public void a(e<ScrollView> refreshView,q state,j direction) 
	{
		if(!fragment.prefs.getString("pref_zip_last_upated_date", "").isEmpty()) 
		{
			refreshView.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
					+fragment.prefs.getString("pref_zip_last_upated_date", ""));
		}
	}
	
	
}
