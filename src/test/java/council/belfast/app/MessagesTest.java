/*
 * Tests the message history list and the path from a push message to a posted notification. The
 * history tests launch through MainScreen and open Messages from the More tab. One of them
 * switches to a private server that reads seed state, and tearDown always gives the app back its
 * shared server. The push test sends the broadcast and takes the service intent the receiver
 * started. It then runs the service's handler on a thread of its own so the test can cut its waits
 * short.
 */
package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.CouncilServer;

import java.io.File;

/** Message history and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Set only by the test that needs a private server. stop ignores null, so the other tests tear
	 * down without one.
	 */
	private CouncilServer own;

	@After
	public void tearDown() {
		MainScreen.stop(own);
	}

	/** The signed-in citizen's notification history (iNotificationHistory), newest first. */
	@Test
	public void citizenSeesMessageHistoryNewestFirst() throws Exception {
		MainActivity main = MainScreen.citizen();
		// The private server is set after the launch, so only the later requests, such as the
		// Messages list, go to it.
		own = MainScreen.ownServer(new File("src/main/content"));
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Messages");

		ListView list = main.findViewById(android.R.id.list);
		// Two entries are expected, and row 0 must be the newer message.
		assertEquals(2, list.getAdapter().getCount());
		assertNotNull(MainScreen.find(list.getAdapter().getView(0, null, list),
				"Your report 5001 (Pothole or road defect) is now In progress."));
		assertNotNull(MainScreen.find(list.getAdapter().getView(1, null, list),
				"Welcome Alice, your account has been created."));
	}

	/** With no messages the app says so instead of showing an empty list. */
	@Test
	public void guestWithoutMessagesIsToldSo() throws Exception {
		MainActivity main = MainScreen.guest();
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Messages");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(MCSApplication.textMessages.getNO_MESSAGES(), shadowOf(dialog).getMessage());
	}

	/**
	 * An incoming GCM message broadcast goes through GcmBroadcastReceiver to GCMIntentService,
	 * which posts notification 1 with the message text; tapping it opens MainActivity. (The
	 * service's five 5-second waits before a plain message are cut short by interrupts.)
	 */
	@Test
	public void pushMessageIsPostedAsNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// The category is the app's package name, so the broadcast is directed at this package.
		push.addCategory(app.getPackageName());
		push.putExtra("message", "Your report 5002 has been received.");
		app.sendBroadcast(push);
		TestHost.idle();

		// The receiver starts the service rather than handling the message itself. The test takes
		// that start intent from the shadow.
		Intent toService = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), toService.getComponent().getClassName());
		// buildIntentService creates the service without running its intent, so onHandleIntent can
		// be called on a separate thread.
		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class, toService).create().get();
		Thread handler = new Thread(() -> service.onHandleIntent(toService));
		handler.start();
		// Each interrupt cuts short only the wait running when it arrives. The loop keeps
		// interrupting, with 20 ms joins, until the thread ends, so five waits need at least five
		// rounds.
		while (handler.isAlive()) {
			handler.interrupt();
			handler.join(20);
		}

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(1);
		assertNotNull(notification);
		assertEquals("Your report 5002 has been received.", shadowOf(notification).getContentText());
		// The saved intent inside the content PendingIntent is what a tap would start.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}
}
