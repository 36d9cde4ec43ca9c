/*
 * Stand-in for the Android support library v4 class DialogFragment. A support Fragment (the
 * framework runs its lifecycle) that shows the Dialog its subclass builds in onCreateDialog:
 * shown by show(FragmentManager, String), which adds it to the manager; the dialog is shown while
 * the fragment is started and dismissing it removes the fragment.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    private Dialog dialog;
    private boolean cancelable = true;
    private boolean viewDestroyed;
    private boolean dismissed;

    public DialogFragment() {
    }

    /** Adds this fragment to the manager under the tag; its dialog then shows. */
    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** A plain Dialog unless the subclass builds its own. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewDestroyed = false;
        // The saved dialog state in savedInstanceState is never restored here, unlike the support
        // library, which restores it after setting up the dialog.
        dialog = onCreateDialog(savedInstanceState);
        if (dialog == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOwnerActivity(getActivity());
        dialog.setCancelable(cancelable);
        // Only the dismiss listener is set; the support library's DialogFragment also sets itself
        // as the cancel listener so that onCancel runs.
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    /** The dialog was dismissed (button, back key or code): the fragment goes too. */
    @Override
    public void onDismiss(DialogInterface d) {
        if (viewDestroyed || dismissed) {
            return;
        }
        dismissed = true;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
