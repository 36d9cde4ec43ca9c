/*
 * Advances the SOS countdown once per second: it decrements the fragment's counter, shows it, and
 * reposts itself until zero, when it shows the sent alert.
 */
package council.belfast.app.safetyapp;

class CountdownTask implements Runnable {

    final SosAlertFragment fragment;

    CountdownTask(SosAlertFragment sosalertfragment) {
        super();
        fragment = sosalertfragment;
    }

    public void run() {
        fragment.countdown--;
        fragment.countDownView.setText("" + fragment.countdown);
        if (fragment.countdown > 0)
            fragment.handler.postDelayed(fragment.tick, 1000L);
        else
            SosAlertFragment.showAlert(fragment, "Alert sent to support@alerts.example");
    }
}
