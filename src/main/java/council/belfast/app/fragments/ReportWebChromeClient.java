/*
 * Chrome client for the web view screen that sends new-window requests to an external viewer,
 * grants geolocation to pages, and logs the page URL of JavaScript alert, confirm and prompt calls
 * before the default handling runs.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import council.belfast.app.utils.AppLog;

class ReportWebChromeClient extends WebChromeClient {

	final WebViewFragment fragment;

	ReportWebChromeClient(WebViewFragment reportwebviewfragment) {
		super();
		fragment = reportwebviewfragment;

	}

	@Override
	public boolean onCreateWindow(WebView view, boolean flag, boolean flag1,
			Message message) {
		// The link under the last touch supplies the address. Opening it with a VIEW intent lets
		// another app handle it, and returning false means no new WebView window is created.
		String s = view.getHitTestResult().getExtra();
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
		fragment.activity.startActivity(intent);
		return false;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			android.webkit.GeolocationPermissions.Callback callback) {
		// Allows location for every origin without retaining the choice, so each later request
		// comes back through this method and is granted again.
		callback.invoke(origin, true, false);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			android.webkit.JsResult result) {
		AppLog.error(getClass(), (new StringBuilder("url==>")).append(url)
				.toString());
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			android.webkit.JsResult result) {
		AppLog.error(getClass(), (new StringBuilder(" result url==>"))
				.append(url).toString());
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, android.webkit.JsPromptResult result) {
		AppLog.error(getClass(), (new StringBuilder("message url==>"))
				.append(url).toString());
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
}
