/*
 * Registered through setOnPullEventListener for the SETTINGS view built from a
 * constructor-supplied category. On each event, when the stored last-update date is non-empty, it
 * logs that date and shows it as the refreshing label of the view that sent the event.
 */
package council.belfast.app.fragments;

import android.widget.ScrollView;

import com.lornenor.ids.e;
import com.lornenor.ids.j;
import com.lornenor.ids.k;
import com.lornenor.ids.q;

import council.belfast.app.utils.AppLog;

class PullEventListener implements k<ScrollView> 
{
	
	final TabContentFragment fragment;
	PullEventListener(TabContentFragment obj) {
		this.fragment=obj;
	}

	/**
	 * State and direction are not consulted; preferences are read on every event, so a date
	 * written after the view was built still shows.
	 */
	@Override
	public void a(e<ScrollView> refreshView, q state,j direction) 
	{
		if(!fragment.prefs.getString("pref_zip_last_upated_date", "").equals("")) 
		{
			
			AppLog.error(getClass(),"===44444444444=======Last updated: "
				+fragment.prefs.getString("pref_zip_last_upated_date", ""));
			refreshView.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
					+fragment.prefs.getString("pref_zip_last_upated_date", ""));
		}
	}
}
