/*
 * Mail button of CouncillorDetailsFragment: reads the fragment's member at click time and starts
 * an ACTION_SEND chooser from that fragment.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Opens a mail chooser addressed to the member's e-mail. Nothing happens when the member has no
 * e-mail address; any failure to start the mail app is silently ignored.
 */
class EmailButtonListener implements View.OnClickListener 
{
	final CouncillorDetailsFragment fragment;
	EmailButtonListener(CouncillorDetailsFragment detailsFragment) {fragment = detailsFragment;}
	@Override
	public void onClick(View view) 
	{
		// Only null is checked; an empty address still opens the chooser with an empty recipient.
		if(fragment.member.getEMAIL()!=null)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("vnd.android.cursor.item/email");
				// EXTRA_EMAIL expects an array of addresses, hence the single-element array
				// holding the trimmed address.
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { fragment.member.getEMAIL().trim() });
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				fragment.startActivity(Intent.createChooser(intent, "Send mail using..."));
					
			}catch(Exception e){}
		}		
	}

}
