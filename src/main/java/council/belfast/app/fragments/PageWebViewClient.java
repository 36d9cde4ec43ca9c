/*
 * Handles page loads in the councillor detail fragment's web view. A loading dialog covers each
 * load, and special URL markers either switch tabs or pop back out of the detail screen. Links are
 * routed to the dialer, a mail app, the fragment's PDF web view or the same web view. The dialog
 * is shared between callbacks, alongside the fragment's activity, messages and pdfWebView.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.AppLog;

class PageWebViewClient extends WebViewClient
{
	final CouncillorDetailsFragment fragment;
	PageWebViewClient(CouncillorDetailsFragment detailsFragment){fragment=detailsFragment;}
	
	/**
	 * At most one dialog is held at a time: onPageStarted closes any earlier one before showing a
	 * new one, and onPageFinished closes it.
	 */
	ProgressDialog progressDialog;
	
	@Override
	public void onPageFinished(WebView view, String url) 
	{
		super.onPageFinished(view, url);
		AppLog.error(getClass(),"==onPageFinished url=="+url);
		
		try {Thread.sleep(500);} catch (InterruptedException e) {e.printStackTrace();}
		
		if(progressDialog!=null)
		{
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog=null;
			}	
		}
		
		// the page signals where the app should navigate next through the URL
		if(url.trim().endsWith("#DisplaySubmitReportView"))
		{
			// Index 1 selects the second tab and index 0 in the home case the first; in both cases
			// the detail screen is then popped off the back stack.
			MainActivity.tabHost.setCurrentTab(1);
			fragment.activity.getSupportFragmentManager().popBackStack();
		}
		else if(url.trim().endsWith("#DisplayHomeView"))
		{
			MainActivity.tabHost.setCurrentTab(0);
			fragment.activity.getSupportFragmentManager().popBackStack();
		}
		else if(url.trim().endsWith("#DisplayMoreView"))
		{
			fragment.activity.getSupportFragmentManager().popBackStack();
		}
		else if(url.trim().contains("Profile%20updated"))
		{
			fragment.activity.getSupportFragmentManager().popBackStack();
		}
		else if(url.trim().contains("Thank%20you%20for%20submitting%20feedback"))
		{
			fragment.activity.getSupportFragmentManager().popBackStack();
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) 
	{
		super.onPageStarted(view, url, favicon);
		if(progressDialog!=null)
		{
			if(progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog=null;
			}	
		}	
		progressDialog=ProgressDialog.show(fragment.activity, "", fragment.messages.getCOMMON_LOADING());
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
	{
		super.onReceivedError(view, errorCode, description, failingUrl);		
	}
	
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		AppLog.error(getClass(),"==shouldOverrideUrlLoading url=="+url);
		
		// The final return of true means the web view itself never loads tel, mailto or any other
		// link that is neither http nor https.
		if (url.startsWith("tel:")) 
		{
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
              
             try
             {
            	fragment.activity.startActivity(intent);	
            	
             }catch(Exception e){}

         } 
		else if (url.startsWith("mailto:")) 
		{
			Intent Email = new Intent(Intent.ACTION_SENDTO, 
				     Uri.parse(url));
			
			try {
			    fragment.activity.startActivity(Email);
			} catch (Exception e){
			    // no mail app available; the link is ignored
			}
        } 
		else
		{
			if(url.endsWith(".pdf"))
			{
				// PDFs are shown through the Google Docs viewer in a separate web view
				ScrollView mRootScrollView = (ScrollView)view.getParent().getParent();
				mRootScrollView.setVisibility(View.GONE);
				
				// The original URL is appended as it is, without encoding, after url=.
				String newURL="http://docs.google.com/gview?embedded=true&url="+url;
				
				fragment.pdfWebView.setVisibility(View.VISIBLE);
				fragment.pdfWebView.getSettings().setJavaScriptEnabled(true);
				fragment.pdfWebView.loadUrl(newURL);					
				return false;
			}
			else if(url.startsWith("http:") || url.startsWith("https:"))
			{
				view.loadUrl(url);
				return false;	
			}	
		}
		
		return true;
	}

}
