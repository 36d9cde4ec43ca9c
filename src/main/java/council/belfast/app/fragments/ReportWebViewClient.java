/*
 * Each page start closes any dialog still showing and opens a new one, and each page finish closes
 * it. shouldOverrideUrlLoading sends phone, mail and PDF links to other apps and lets http and
 * https pages load in this same web view. The host's activity and messages must be set before the
 * first page loads, because both are read when the dialog is shown.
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

/**
 * Drives the fragment's web view: shows a loading dialog for each page load and, when certain URLs
 * finish loading, switches app tab and calls the activity's getSupportFragmentManager().popBackStackImmediate().
 */
class ReportWebViewClient extends WebViewClient {
	/**
	 * Dialog for the load in progress; it is set to null once onPageFinished closes it.
	 */
	ProgressDialog progressDialog;
	final HtmlTabFragment host;
	ReportWebViewClient(HtmlTabFragment host) {
		super();
		this.host = host;
	}
	@Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        AppLog.error(getClass(), "==onPageFinished url==" + url);
        
        // Blocks the calling thread for 500 ms before the dialog is closed; an interruption only
        // prints the stack trace and carries on.
        try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        if(progressDialog != null)
        {
        	if(progressDialog.isShowing())
        	{
            	progressDialog.dismiss();
            	progressDialog = null;
        	}
        }
        
        // The URL tests run in order and only the first match acts. The submit-report and home
        // markers switch tabHost to tab 1 or tab 0 before popping the back stack. The more-view
        // marker and the two URL-encoded confirmation texts only pop it.
        if(url.trim().endsWith("#DisplaySubmitReportView"))
        {
        	MainActivity.tabHost.setCurrentTab(1);
        	host.activity.getSupportFragmentManager().popBackStackImmediate();
        }
        else if(url.trim().endsWith("#DisplayHomeView"))
        {
        	MainActivity.tabHost.setCurrentTab(0);
        	host.activity.getSupportFragmentManager().popBackStackImmediate();
        }
        else if(url.trim().endsWith("#DisplayMoreView"))
        {
        	host.activity.getSupportFragmentManager().popBackStackImmediate();
        }
        else if(url.trim().contains("Profile%20updated")){
        	host.activity.getSupportFragmentManager().popBackStackImmediate();
        }
        else if(url.trim().contains("Thank%20you%20for%20submitting%20feedback")){
        	host.activity.getSupportFragmentManager().popBackStackImmediate();
        }
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        
        // A dialog still showing from an earlier load, such as a page that redirects, is closed
        // before a new one is shown.
        if(progressDialog != null)
        {
        	if(progressDialog.isShowing())
        	{
            	progressDialog.dismiss();
            	progressDialog = null;
        	}
        }
        progressDialog = ProgressDialog.show(host.activity, "", host.messages.getCOMMON_LOADING());
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	
		// True tells the WebView not to load the URL itself, so any scheme not matched below is
		// dropped with no action.
		boolean returnVal = true;
		AppLog.error(getClass(), "==shouldOverrideUrlLoading url==" + url);
    	
		if (url.startsWith("tel:")) {
			
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			
			try {
			    host.activity.startActivity(intent);
			} catch (Exception e){
			    // no dialer available; the link is ignored
			}
			// return true to state that the click was handled by the app
		} else if (url.startsWith("mailto:")) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			try {
			    host.activity.startActivity(intent);
			} catch (Exception e){
			    // no mail app available; the link is ignored
			}
			// return true to state that the click was handled by the app
		}
		else if (url.endsWith(".pdf")) {
			// PDF links are wrapped in the Google Docs viewer URL and handed to an external app as
			// text/html. This test runs before the http check, so an https link ending in .pdf
			// goes here.
			String url_pdf = "http://docs.google.com/gview?embedded=true&url="+ url;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url_pdf),"text/html");
			host.startActivity(intent);
		}
		
		else if (url.startsWith("http:") || url.startsWith("https:")) {

			// False lets the WebView handle the navigation; wide viewport mode is enabled first
			// and loadUrl is also called here.
			returnVal = false;
			
			view.getSettings().setUseWideViewPort(true);
			view.loadUrl(url);
		}
	
		return returnVal;
	}
}
