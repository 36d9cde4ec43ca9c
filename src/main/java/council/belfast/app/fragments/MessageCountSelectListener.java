/*
 * Saves how many messages to display when the user picks an entry from a spinner backed by the
 * form's DISPLAY_MESSAGES list of values.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.DISPLAY_MESSAGE;
import council.belfast.app.utils.AppLog;

class MessageCountSelectListener implements AdapterView.OnItemSelectedListener {
    final FormFragment owner;
    final SharedPreferences prefs;

    MessageCountSelectListener(FormFragment form, SharedPreferences preferences) {
        owner = form;
        prefs = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the placeholder entry
        if (position != 0) {
            SharedPreferences.Editor editor = prefs.edit();
            // Spinner positions are offset by one from the list: position 1 stores the CODE of the
            // first DISPLAY_MESSAGES entry, and position 3 that of the third.
            editor.putString("No of messages to be displayed", ((DISPLAY_MESSAGE) owner.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(position - 1)).getCODE());
            editor.commit();
            AppLog.error(getClass(), "Selected Value for Number Messages------>" + prefs.getString("No of messages to be displayed", "10"));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
