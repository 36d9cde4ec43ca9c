package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import council.belfast.app.MCSApplication;

public class AlertDialogFragment extends android.support.v4.app.DialogFragment {
		
	private android.support.v4.app.FragmentActivity activity;
	
	/**
	 * Static, so only one listener exists at a time: each newInstance replaces it, and after onDetach()
	 * clears it the button just closes the dialog.
	 */
	static DialogInterface.OnClickListener positiveListener;
		
	public static AlertDialogFragment newInstance(String title, String msg, boolean cancelable, DialogInterface.OnClickListener onPositiveClick) {
		
		positiveListener = onPositiveClick;
		AlertDialogFragment fragment = new AlertDialogFragment();
		// Title and message are read back from this Bundle under these keys in onCreateDialog(), so the key
		// strings must match there.
		Bundle args = new Bundle();
		args.putString("dialog_title", title);
		args.putString("dialog_message", msg);
		
		fragment.setArguments(args);
		fragment.setCancelable(cancelable);
		
		
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a FragmentActivity; any other activity throws ClassCastException here.
		this.activity = (android.support.v4.app.FragmentActivity)activity;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		positiveListener = null;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
				
		String msg = getArguments().getString("dialog_message");
		String title = getArguments().getString("dialog_title");
		
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton(MCSApplication.textMessages.getOK_BUTTON(), positiveListener).create();
		
		return dialog;
	}
	@Override
	public void onPause() {
		super.onPause();
		
	}

}
