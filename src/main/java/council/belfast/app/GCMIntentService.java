/*
 * Turns incoming GCM messages into a notification that opens MainActivity. As an IntentService, it
 * handles each intent on a background worker thread, one at a time.
 */
package council.belfast.app;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

/**
 * Handles incoming GCM messages and shows them as notifications.
 */
public class GCMIntentService extends IntentService {

	private NotificationManager notificationManager;

	public GCMIntentService() {
		super("GcmIntentService");
	}

	private void showNotification(String messages,Context context){

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		PendingIntent intent = PendingIntent.getActivity(this, 0,new Intent(this,MainActivity.class), 0);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(this.getString(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(messages))
				.setContentText(messages);

		notificationBuilder.setContentIntent(intent);
		
		// The notification id is fixed at 1, so each new message replaces the one already shown
		// rather than adding another.
		notificationManager.notify(1, notificationBuilder.build());

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received in your
		// BroadcastReceiver.

		String messageType = gcm.getMessageType(intent);

		// Intents with no extras skip all handling, but still reach the completion call at the
		// end.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; any other message types are ignored.
			 */	
			if ("send_error".equals(messageType)) {
				showNotification(intent.getStringExtra("message"),this);

			} else if ("deleted_messages".equals(messageType)) {
				showNotification(intent.getStringExtra("message"),this);

			} else if ("gcm".equals(messageType)) {

				// Five rounds of 5000 ms sleep keep the worker thread busy for about 25 seconds
				// before the notification is posted; an interruption only cuts one round short.
				for (int i=0; i<5; i++) {
					AppLog.error(GCMIntentService.this.getClass(), "Working... " + (i+1) + "/5 @ " + SystemClock.elapsedRealtime());
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
				AppLog.error(GCMIntentService.this.getClass(), "Completed work @ " + SystemClock.elapsedRealtime());
				// Post notification of received message.
				showNotification(intent.getStringExtra("message"),this);
				AppLog.error(GCMIntentService.this.getClass(), "Received: " + extras.toString());
			}
		}
		// This runs for every intent, whatever its extras or message type, once handling is over.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
