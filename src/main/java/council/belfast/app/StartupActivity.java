/*
 * First screen after the splash: onCreate builds parallel arrays of language codes and names from
 * the client's LANGUAGE list and remembers the index of the language in use. It then either opens
 * the language dialog, whose item and Done listeners act on this activity, or starts
 * LanguageSyncTask at once. openFeaturesList leaves for FeaturesListActivity.
 */
package council.belfast.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.fragments.DataFileLoader;
import council.belfast.app.pojos.LANGUAGE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

import java.util.List;

/**
 * Language choice: shows the language dialog until a language has been chosen, then runs
 * LanguageSyncTask, which routes to the features list or the main screen.
 */
public class StartupActivity extends Activity {

	Context context;
	Dialog dialog;
	DataFileLoader fragment;
	String[] languageCodes;
	String[] languageNames;
	int selectedIndex;
	TEXT_MESSAGES textMessages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup_layout);
		context = this;
		textMessages = AppUtils.getTextMessages(this);
		fragment = new DataFileLoader(this);

		List<LANGUAGE> languages = AppUtils.getClient(this).getLANGUAGES();
		languageCodes = new String[languages.size()];
		languageNames = new String[languages.size()];
		String current = AppUtils.getLanguageCode(this);
		for (int i = 0; i < languages.size(); i++) {
			languageCodes[i] = languages.get(i).getLANG_CODE();
			languageNames[i] = languages.get(i).getLANG_NAME();
			// Codes match ignoring case, so "EN" and "en" select the same row. With no match,
			// selectedIndex stays 0 and the first language is checked.
			if (languageCodes[i].equalsIgnoreCase(current)) {
				selectedIndex = i;
			}
		}

		// A missing flag counts as true, so a fresh install always sees the dialog.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_lang_dialog", true)) {
			showLanguageDialog();
		} else {
			new LanguageSyncTask(this).execute();
		}
	}

	private void showLanguageDialog() {
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.language_dialog_layout);
		// Not cancelable, so the Back key and taps outside the dialog cannot close it.
		dialog.setCancelable(false);
		TextView header = (TextView) dialog.findViewById(R.id.languageHeader);
		Button doneButton = (Button) dialog.findViewById(R.id.languageDoneButton);
		ListView list = (ListView) dialog.findViewById(R.id.languageList);
		header.setText(textMessages.getLAN_HEADER_TEXT());
		doneButton.setText(textMessages.getDONE_BUTTON());
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, languageNames));
		list.setItemChecked(selectedIndex, true);
		list.setOnItemClickListener(new LanguageItemClickListener(this, header, doneButton));
		doneButton.setOnClickListener(new LanguageDialogConfirmListener(this, dialog));
		dialog.show();
	}

	void openFeaturesList() {
		startActivity(new Intent(this, FeaturesListActivity.class));
		// finish drops this screen, so Back from the features list does not return to it.
		finish();
	}
}
