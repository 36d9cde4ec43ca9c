/*
 * Logs the action of every broadcast it receives. It also checks, case-insensitively, whether the
 * broadcast is a package-replaced event that names this app's own package.
 */
package council.belfast.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import council.belfast.app.utils.AppLog;

public class PackageUpdateReciever extends BroadcastReceiver {

	Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.error(getClass(), "=======BROADCAST RECIEVED FOR====="+intent.getAction());
		this.context=context;
		
		if(intent.getAction().equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED) ||intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REPLACED) ){
			
			if(this.context.getPackageName().equalsIgnoreCase(intent.getPackage())){
				
			}
		}	
		
		
	}

}
