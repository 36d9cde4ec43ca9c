/*
 * Closes the dialog and switches MainActivity's static tabHost to its first tab.
 * TabContentFragment passes it as the OK handler of its login-required dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class HomeTabClickListener3 implements android.content.DialogInterface.OnClickListener 
{
	final TabContentFragment fragment;

	HomeTabClickListener3(TabContentFragment obj) 
	{
		this.fragment=obj;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		MainActivity.tabHost.setCurrentTab(0);
	}
}
