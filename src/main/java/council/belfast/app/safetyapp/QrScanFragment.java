/*
 * Shows a header and a scan button, and launches an external barcode scanner app by intent when
 * the view is created and whenever the button is pressed. A result that is an http or https URL is
 * stored in the tab and opened in a WebViewFragment, which replaces the tab content and goes on
 * the back stack. When offline, a dialog offers the wireless settings instead. onAttach must set
 * host and onCreate must set messages before the view and dialogs are built.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import council.belfast.app.MCSApplication;
import council.belfast.app.fragments.WebViewFragment;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

public class QrScanFragment extends Fragment implements android.view.View.OnClickListener {

    /**
     * Set in onAttach; used as the context for Picasso, toasts, dialogs and fragment transactions.
     */
    FragmentActivity host;
    private Tab tab;
    private TEXT_MESSAGES messages;
    private Button scanButton;

    public QrScanFragment() {
    }

    private void setupHeader(View view) {

        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.nestedtabs_header);
        TextView tabTitle = (TextView) view.findViewById(R.id.home_frag_title);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.header_icon);

        String iconUrl = "";
        String title = "";
        String bgColor = "";
        String textColor = "";

        // Without a tab every header value is an empty string, giving a blank title, the app-wide
        // header colour, white text and no icon.
        if (tab != null) {
            iconUrl = tab.getICON_URL();
            title = tab.getTAB_NAME();
            bgColor = tab.getTAB_BG_COLOR();
            textColor = tab.getTAB_TEXT_COLOR();
        }

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // The header is a tenth of the screen height, e.g. 192 pixels on a 1920-pixel screen, and
        // the icon is loaded at half that in both directions.
        int height = (int) ((double) displaymetrics.heightPixels * 0.10000000000000001D);
        tabTitle.setText(title);

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutparams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(layoutparams);

        // A non-empty colour string must be one Color.parseColor accepts, or it throws.
        if (bgColor != null && !bgColor.isEmpty()) {
            headerLayout.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));
        }

        if (textColor != null && !textColor.isEmpty()) {
            tabTitle.setTextColor(Color.parseColor(textColor));

            tabIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            tabTitle.setTextColor(Color.WHITE);
            tabIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        // The icon loads only when the network is up and the URL is valid; otherwise the icon view
        // is hidden.
        if (AppUtils.isNetworkAvailable(host) && URLUtil.isValidUrl(iconUrl)) {
            com.squareup.picasso.Picasso.with(host).load(iconUrl).placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher)).resize(height / 2, height / 2).centerInside().into(tabIcon);
        } else {
            tabIcon.setVisibility(View.GONE);
        }

        // Launch the barcode scanner straight away
        try {
            // Request code 0 ties the result to onActivityResult. If no installed app handles the
            // scan action, startActivityForResult throws and the error text is shown in a toast
            // instead.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(host, "ERROR:" + e, 1).show();
        }

    }

    /**
     * Loads the given URL in a web view fragment, or offers the network settings when offline.
     *
     * @param tab tab shown by the web view fragment
     * @param url scanned URL to load
     */
    private void loadWebFragment(Tab tab, String url) {

        AppLog.error(getClass(), "=======Loading webview fragment========");
        if (AppUtils.isNetworkAvailable(host)) {

            // This changes the shared Tab object itself, so tab must not be null here and keeps
            // the scanned URL afterwards.
            tab.setTAB_URL(url);

            FragmentTransaction fragmentTransaction = host.getSupportFragmentManager().beginTransaction();
            WebViewFragment webfragment = new WebViewFragment();
            webfragment.setSelectedTab(tab);

            // Put webfragment into the container
            fragmentTransaction.replace(R.id.realtabcontent, webfragment);
            fragmentTransaction.setTransition(4099);
            // Add this transaction to backstack
            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.commit();

        } else {
            // When offline, OK opens the wireless settings, Cancel just closes the dialog, and the
            // scanned URL is dropped.
            showDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener(this), new DismissListener(this));
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(council.plymouth.mobile.android.app.R.layout.qr_code_layout, viewgroup, false);
        scanButton = (Button) view.findViewById(council.plymouth.mobile.android.app.R.id.scan_qr_code_btn);
        scanButton.setOnClickListener(this);
        // Resource 0 removes the button's background drawable.
        scanButton.setBackgroundResource(0);
        setupHeader(view);
        return view;
    }

    /**
     * Same launch as in setupHeader, run again each time the scan button is pressed.
     */
    protected void scanQrCode() {

        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(host, "ERROR:" + e, 1).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 0 with RESULT_OK is handled. Cancelled scans and results that are not
        // http or https URLs are dropped silently.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // SCAN_RESULT holds the decoded text, which is logged before the URL check.
                String s = intent.getStringExtra("SCAN_RESULT");
                AppLog.error(getClass(), s + "");

                if (URLUtil.isHttpUrl(s) || URLUtil.isHttpsUrl(s)) {
                    loadWebFragment(tab, s);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other activity throws
        // ClassCastException.
        host = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Text messages are read once here, so dialog titles and button labels reflect the
        // application's values at creation.
        messages = MCSApplication.textMessages;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }


    /**
     * Takes the OK and Cancel labels from messages, so onCreate must have run first.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener oncancellistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle(title).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), listener).setNegativeButton(messages.getCANCEL_BUTTON(), oncancellistener).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_qr_code_btn:
                scanQrCode();
                break;
        }
    }
}
