/*
 * Shows a red ten-second countdown that starts when the view is created, with CountdownTask
 * ticking on a Handler. Either button stops the ticks and shows an alert saying the send was
 * aborted or done, and reaching zero shows the sent alert too. The alert's OK button pops this
 * fragment off the back stack through CancelListener.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import council.belfast.app.tabs.Tab;

public class SosAlertFragment extends Fragment implements android.view.View.OnClickListener {
    private Tab tab;
    private Button abortButton, sendButton;
    FragmentActivity host;
    /**
     * startCountdown does not reset this, so only a new fragment instance starts from 10.
     */
    int countdown = 10;
    TextView countDownView;
    Handler handler;
    Runnable tick = new CountdownTask(this);

    // Lets the countdown task show the private alert dialog
    static void showAlert(SosAlertFragment fragment, String s) {
        fragment.showAlert(s);
    }

    private void showAlert(String s) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(host);
        builder.setMessage(s);
        builder.setTitle("Alert");
        // Back also cancels the dialog, which closes it without popping the fragment.
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new CancelListener(this));

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View v = layoutinflater.inflate(council.plymouth.mobile.android.app.R.layout.send_sos_alert_layout, viewgroup, false);

        countDownView = (TextView) v.findViewById(council.plymouth.mobile.android.app.R.id.count_down_tv);
        abortButton = (Button) v.findViewById(council.plymouth.mobile.android.app.R.id.btn_abort);
        sendButton = (Button) v.findViewById(council.plymouth.mobile.android.app.R.id.btn_send);
        countDownView.setTextColor(Color.RED);

        abortButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        startCountdown();
        return v;
    }

    public void startCountdown() {
        // The handler binds to the calling thread's looper, the main thread here, so ticks run on
        // the UI thread and can update countDownView.
        handler = new Handler();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDestroyView() {
        // Removing pending ticks keeps the task from writing to a destroyed view.
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }


    public void onClick(View v) {
        // Ticks stop before any alert, so the countdown cannot show a second one.
        handler.removeCallbacks(tick);
        switch (v.getId()) {
            case council.plymouth.mobile.android.app.R.id.btn_abort:
                showAlert("Sending Aborted");
                break;

            case council.plymouth.mobile.android.app.R.id.btn_send:
                showAlert("Alert sent to support@alerts.example");
                break;
        }
    }


}
