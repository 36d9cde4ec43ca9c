/*
 * Handles a page's request to open a new window by reading the link under the last touch from the
 * WebView's hit-test result. It hands that link to the system as a VIEW intent, started through
 * HtmlTabFragment's static activity.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HtmlChromeClient extends WebChromeClient {
    final HtmlTabFragment fragment;

    HtmlChromeClient(HtmlTabFragment htmltabfragment) {
        super();
        fragment = htmltabfragment;
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message) {
        android.webkit.WebView.HitTestResult hittestresult = webview.getHitTestResult();
        String s = hittestresult.getExtra();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
        HtmlTabFragment.activity.startActivity(intent);
        // Returning false tells the WebView that no new window was created, so the current page
        // stays loaded.
        return false;
    }
}
