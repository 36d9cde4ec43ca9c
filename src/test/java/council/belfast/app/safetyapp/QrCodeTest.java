/*
 * Tests the QR code tile's round trip through an outside scanner. Opening the tile sends a scan
 * request at once, and the test answers it with a result code and SCAN_RESULT text. The tests
 * check that a web address opens in a WebViewFragment and that the scan screen stays for cancels
 * and non-addresses. They also check the error toast when no app takes the request and the
 * settings offer when offline. Each test opens the tile itself, because some change the device
 * before the first request is sent.
 */
package council.belfast.app.safetyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import council.belfast.app.MainActivity;
import council.belfast.app.TestHost;
import council.belfast.app.fragments.WebViewFragment;
import council.plymouth.mobile.android.app.R;

/**
 * The QR code tile hands scanning to an outside scanner app (zxing's SCAN intent, answered
 * here as that app would answer) and opens a scanned web address inside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	/**
	 * The scanned text: an http address, which the tile must treat as a web page.
	 */
	private static final String PAGE = "http://localhost:8089/static/pages/council.html";

	private MainActivity main;

	/** The scan request the tile sent: zxing's SCAN action for QR and product codes, request 0. */
	private IntentForResult scanRequest() {
		// Each call takes one started request, so requests are checked in the order they were
		// sent.
		IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		assertEquals("QR_CODE_MODE,PRODUCT_MODE", scan.intent.getStringExtra("SCAN_MODE"));
		assertEquals(0, scan.requestCode);
		return scan;
	}

	private void answer(IntentForResult scan, int resultCode, String contents) {
		// Replies to the request's own intent. contents is put as SCAN_RESULT even when it is
		// null.
		shadowOf(main).receiveResult(scan.intent, resultCode, new Intent().putExtra("SCAN_RESULT", contents));
		TestHost.idle();
	}

	@Test
	public void scannedWebAddressOpensInTheApp() throws Exception {
		main = SafetyScreens.openSafetyTile("QR code");
		answer(scanRequest(), Activity.RESULT_OK, PAGE);

		// The web page replaces the scan screen in the main content area.
		assertTrue(SafetyScreens.shown(main) instanceof WebViewFragment);
		WebView web = (WebView) SafetyScreens.shown(main).getView().findViewById(R.id.webview);
		// The scanned address is loaded unchanged.
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void cancelledScansAndTextThatIsNoAddressAreIgnored() throws Exception {
		main = SafetyScreens.openSafetyTile("QR code");
		answer(scanRequest(), Activity.RESULT_CANCELED, null);
		// A cancelled scan leaves the scan screen in place.
		assertTrue(SafetyScreens.shown(main) instanceof QrScanFragment);

		// A second request needs the button; opening the tile sends only the first one.
		main.findViewById(R.id.scan_qr_code_btn).performClick();
		// Text that is not a web address is ignored, and the scan screen stays.
		answer(scanRequest(), Activity.RESULT_OK, "Bin collection: Tuesday");
		assertTrue(SafetyScreens.shown(main) instanceof QrScanFragment);
	}

	@Test
	public void withoutAScannerAppTheErrorIsShown() throws Exception {
		// No app on the device answers the SCAN action.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main = SafetyScreens.openSafetyTile("QR code");
		// The toast text begins with "ERROR:" and the exception's class, so only that prefix is
		// compared.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR:android.content.ActivityNotFoundException"));

		// Reset so that the second check sees a new toast and not the first one.
		ShadowToast.reset();
		main.findViewById(R.id.scan_qr_code_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR:android.content.ActivityNotFoundException"));
	}

	@Test
	public void offlineScanOffersTheNetworkSettings() throws Exception {
		main = SafetyScreens.openSafetyTile("QR code");
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app must read as having no connection.
		shadowOf(network).setActiveNetworkInfo(null);
		answer(scanRequest(), Activity.RESULT_OK, PAGE);

		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection. Please check your network settings.", shadowOf(offline).getMessage().toString());
		// The positive button opens the wireless settings, and the scan screen stays behind them.
		SafetyScreens.press(offline, AlertDialog.BUTTON_POSITIVE);
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
		assertTrue(SafetyScreens.shown(main) instanceof QrScanFragment);
	}
}
