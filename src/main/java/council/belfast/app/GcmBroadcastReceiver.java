/*
 * Forwards each GCM broadcast to GCMIntentService via startWakefulService, which holds a wake lock
 * until the service signals it is done with the intent.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the GCM broadcasts and hands each one to GCMIntentService while holding a wake lock;
 * GCMIntentService releases it when it has shown the message.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The same intent, extras included, goes on to the service.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GCMIntentService.class.getName());
		// Retargeting the received intent instead of building a new one keeps every extra for the
		// service.
		startWakefulService(context, (intent.setComponent(comp)));
		setResultCode(Activity.RESULT_OK);
	}
}
