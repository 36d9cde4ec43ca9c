/*
 * When the details page asks for a new window, takes the URL of the link under the last touch from
 * the WebView's hit test and opens it with an ACTION_VIEW intent, started from
 * CouncillorDetailsFragment's static activity.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailsWebChromeClient extends WebChromeClient {
	
	final CouncillorDetailsFragment owner;
	
	DetailsWebChromeClient( final CouncillorDetailsFragment fragment ) {
		owner = fragment;
	}

	// new windows are opened in an external viewer instead
	@Override
	public boolean onCreateWindow( final WebView webView , final boolean flagA , final boolean flagB , final Message message ) {
		final String url = webView.getHitTestResult().getExtra();
		final Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse( url ) );
		CouncillorDetailsFragment.activity.startActivity( intent );
		// Returning false tells the WebView that no new window was created.
		return false;
	}

}
