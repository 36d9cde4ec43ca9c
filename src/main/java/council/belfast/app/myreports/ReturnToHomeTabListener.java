package council.belfast.app.myreports;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class ReturnToHomeTabListener implements DialogInterface.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Single param constructor.
     *
     * @param activity see {@link #activity}
     */
    ReturnToHomeTabListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The dialog closes and the shared MainActivity tab host switches to its first tab.
        MainActivity.tabHost.setCurrentTab(0);
    }
}
