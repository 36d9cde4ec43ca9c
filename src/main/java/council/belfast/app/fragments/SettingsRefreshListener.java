/*
 * The refresh handler for the SETTINGS view built from the arguments bundle. It sets the label on
 * the fragment's own pullToRefresh rather than on the view passed in. It then starts
 * UsageStatsSyncTask or UpdateCheckTask when online. Offline, it calls pullToRefresh.d() and shows
 * the confirm dialog, with WifiSettingsClickListener4 on OK and DismissRefreshClickListener on
 * Cancel.
 */
package council.belfast.app.fragments;

import android.widget.ScrollView;

import com.lornenor.ids.e;
import com.lornenor.ids.l;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class SettingsRefreshListener implements l<ScrollView> {
	
	final TabContentFragment fragment;
	SettingsRefreshListener(TabContentFragment obj)
	{
		this.fragment=obj;
	}

	@Override
	public void a(e<ScrollView> refreshView) 
	{
		if(!fragment.prefs.getString("pref_zip_last_upated_date", "").equals("")) 
		{
			AppLog.error(getClass(),"===2222222222=======Last updated: "
				+fragment.prefs.getString("pref_zip_last_upated_date", ""));
			fragment.pullToRefresh.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
					+fragment.prefs.getString("pref_zip_last_upated_date", ""));
		}
		boolean isNetworkAvailable = AppUtils.isNetworkAvailable(fragment.activity);
		if (isNetworkAvailable) 
		{
			CLIENT clientDetails = AppUtils.getClient(fragment.activity);
			
			AppLog.error(getClass(),"USAGE_COLLECTION:"+(clientDetails != null ? clientDetails.getUSAGE_COLLECTION() : null));
		
			// The sync task needs a stored client with USAGE_COLLECTION exactly "1" and at least
			// one entry from getPageCount; anything else runs the update check.
			if(clientDetails != null && clientDetails.getUSAGE_COLLECTION() != null 
					&& clientDetails.getUSAGE_COLLECTION().equals("1") && fragment.getPageCount()>0)
			{
				new UsageStatsSyncTask(fragment).execute();
			}
			else
			{
				new UpdateCheckTask(fragment).execute();
			}
		} 
		else 
		{
			fragment.pullToRefresh.d();
			fragment.showConfirmDialog(fragment.messages.getCOMMON_ALERT(), 
					fragment.messages.getCOMMON_CHECK_YOUR_INTERNET(), 
					new WifiSettingsClickListener4(this),new DismissRefreshClickListener(this));
		}
	}
}
