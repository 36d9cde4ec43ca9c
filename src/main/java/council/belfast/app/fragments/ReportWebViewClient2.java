/*
 * Web view client that shows a loading dialog for each page, intercepts every link, and uses the
 * finished page's URL to drive native navigation. onPageStarted replaces any open dialog, and
 * onPageFinished closes it. For certain URL endings or embedded phrases, onPageFinished also
 * switches MainActivity's tab and pops the fragment back stack. It reads the static context and
 * messages of WebViewFragment, so those must be set before pages load.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.AppLog;

class ReportWebViewClient2 extends WebViewClient {

	ProgressDialog loadingDialog;

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		AppLog.error(getClass(), (new StringBuilder("==onPageFinished url==")).append(url).toString());
		
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setSupportZoom(true);
		try {
			// Waits half a second on the calling thread before the dialog is closed and navigation
			// happens.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Branches are tried in order and only the first match acts: a URL ending in
		// #DisplaySubmitReportView selects tab 1, #DisplayHomeView selects tab 0, and the
		// remaining matches only pop the back stack.
		if (url.trim().endsWith("#DisplaySubmitReportView")) {
			MainActivity.tabHost.setCurrentTab(1);
			((android.support.v4.app.FragmentActivity) WebViewFragment.context).getSupportFragmentManager().popBackStackImmediate();
		} else if (url.trim().endsWith("#DisplayHomeView")) {
			MainActivity.tabHost.setCurrentTab(0);
			((android.support.v4.app.FragmentActivity) WebViewFragment.context).getSupportFragmentManager().popBackStackImmediate();
		} else if (url.trim().endsWith("#DisplayMoreView")) {
			((android.support.v4.app.FragmentActivity) WebViewFragment.context).getSupportFragmentManager().popBackStackImmediate();
		}
		else if(url.trim().contains("Profile%20updated"))
		{
			((android.support.v4.app.FragmentActivity) WebViewFragment.context).getSupportFragmentManager().popBackStackImmediate();
		}
		else if(url.trim().contains("Thank%20you%20for%20submitting%20feedback"))
		{
			((android.support.v4.app.FragmentActivity) WebViewFragment.context).getSupportFragmentManager().popBackStackImmediate();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = ProgressDialog.show(WebViewFragment.context, "",
				WebViewFragment.messages.getCOMMON_LOADING());
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AppLog.error(getClass(), (new StringBuilder("Error:")).append(
				errorCode).toString());
		AppLog.error(getClass(), (new StringBuilder("Error:")).append(
				description).toString());
		AppLog.error(getClass(), (new StringBuilder("Error:"))
				.append(failingUrl).toString());
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AppLog.error(getClass(), (new StringBuilder(
				"==shouldOverrideUrlLoading url==")).append(url).toString());
		// Every URL is handled here and true is always returned, so the web view never follows a
		// link by itself. tel: opens the dialer, .pdf goes through an online document viewer
		// (checked before http, so an https address ending in .pdf still goes there), .mp4 and
		// .3gp open a video chooser, other http or https links are loaded explicitly, and anything
		// else is dropped.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse(url));
			// A failure to start the dialer is caught and ignored, leaving the page as it is.
			try {
				WebViewFragment.context.startActivity(intent);

			} catch (Exception e) {
			}
		} else if (url.endsWith(".pdf"))
			view.loadUrl((new StringBuilder(
					"https://docs.google.com/viewer?url=")).append(url)
					.toString());
		else if (url.endsWith(".mp4") || url.endsWith(".3gp")) 
		{
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			mIntent.setDataAndType(Uri.parse(url), "video/*");
			WebViewFragment.context.startActivity(Intent.createChooser(mIntent, "Complete action using"));
		}
		else if (url.startsWith("http:") || url.startsWith("https:"))
			view.loadUrl(url);
		return true;
	}
}
