/*
 * Single click handler shared by the mail buttons of CouncillorListAdapter rows. It reads the
 * councillor list from the adapter's fragment at click time and starts an ACTION_SEND chooser from
 * that fragment.
 */
package council.belfast.app.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Mails the councillor whose row position is stored as the clicked view's id.
 */
class RowEmailClickListener implements View.OnClickListener 
{
	final CouncillorListAdapter adapter;
	RowEmailClickListener(CouncillorListAdapter listAdapter) {adapter=listAdapter;}
	/**
	 * With no e-mail address set, or if the mail app fails to start, the click does nothing.
	 */
	@Override
	public void onClick(View v) 
	{
		// The size check stops an id past the list's end from throwing; a null entry or a null
		// address also ends the click.
		if(v.getId()<adapter.fragment.councillors.size() && adapter.fragment.councillors.get(v.getId())!=null &&
				adapter.fragment.councillors.get(v.getId()).getEMAIL()!=null)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("vnd.android.cursor.item/email");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { adapter.fragment.councillors.get(v.getId()).getEMAIL().trim() });
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				adapter.fragment.startActivity(Intent.createChooser(intent, "Send mail using..."));
					
			}catch(Exception e){}
		}
	}

}
