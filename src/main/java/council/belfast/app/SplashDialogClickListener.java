/*
 * Closes the splash alert and picks the next step. When the client's USAGE_COLLECTION equals "1"
 * and the tap history count is above zero, it runs UsageStatsTask, which opens StartupActivity
 * afterwards. Otherwise it opens StartupActivity directly and finishes the splash.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppUtils;

class SplashDialogClickListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;

    SplashDialogClickListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CLIENT clientObj = AppUtils.getClient(this.activity);
        if (clientObj == null || clientObj.getUSAGE_COLLECTION() == null || !clientObj.getUSAGE_COLLECTION().equals("1") || this.activity.getTapHistoryCount() <= 0) {
            Intent intent1 = new Intent(this.activity.context, StartupActivity.class);
            this.activity.startActivity(intent1);
            this.activity.finish();
            return;
        }
        new UsageStatsTask(this.activity).execute(new Void[0]);
    }
}
