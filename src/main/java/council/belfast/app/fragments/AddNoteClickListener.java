package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.utils.AppLog;

/**
 * Class is used to add Notes to the report
 */

class AddNoteClickListener implements View.OnClickListener {

	final QuestionnaireFragment owner;

	AddNoteClickListener(QuestionnaireFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		/**
		 * only a notes list opens the add note screen
		 * 
		 */

		if ((owner.listType != null && owner.listType.equalsIgnoreCase("Note"))
				|| (owner.listType != null && owner.listType.equalsIgnoreCase("My_Reports_Note_List_Type"))) {

			AppLog.error(getClass(), "mList of Notes" + owner.items);

			// The report id is sent as a string and openDetail parses it back, so the note screen
			// opens for listId.
			String id = owner.listId + "";

			owner.openDetail(id);

		}

	}
}
