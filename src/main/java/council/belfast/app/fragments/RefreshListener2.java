/*
 * The refresh handler for the SETTINGS view built from a constructor-supplied category. It first
 * sets the refreshing label from the stored last-update date, then chooses work by network state.
 * With no network it calls pullToRefresh.d() and shows the fragment's confirm dialog. In that
 * dialog, OK goes to SyncWifiSettingsClickListener and Cancel to SyncDismissClickListener.
 */
package council.belfast.app.fragments;

import android.widget.ScrollView;

import com.lornenor.ids.e;
import com.lornenor.ids.l;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class RefreshListener2 implements l<ScrollView> {
	
	final TabContentFragment fragment;
	
	RefreshListener2(TabContentFragment obj)
	{
		this.fragment=obj;
	}

	@Override
	public void a(e<ScrollView> refreshView) 
	{	
		if(!fragment.prefs.getString("pref_zip_last_upated_date", "").equals("")) 
		{
				
			AppLog.error(getClass(),
					"===44444444444=======Last updated: "
							+fragment.prefs.getString("pref_zip_last_upated_date", ""));
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
						+fragment.prefs.getString("pref_zip_last_upated_date", ""));
		}
		boolean isNetworkAvailable = AppUtils.isNetworkAvailable(fragment.activity);
		if (isNetworkAvailable) 
		{
			CLIENT clientDetails = AppUtils.getClient(fragment.activity);
			AppLog.error(getClass(),"USAGE_COLLECTION:"+(clientDetails != null ? clientDetails.getUSAGE_COLLECTION() : null));
			// UsageStatsSyncTask runs only when a client is stored, its USAGE_COLLECTION is
			// exactly "1" and getPageCount is above zero. Any other case, including a missing
			// client, starts UpdateCheckTask.
			if(clientDetails != null && clientDetails.getUSAGE_COLLECTION() != null 
					&& clientDetails.getUSAGE_COLLECTION().equals("1") 
					&& fragment.getPageCount()>0)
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
					new SyncWifiSettingsClickListener(this),
					new SyncDismissClickListener(this));
		}
	}
}
