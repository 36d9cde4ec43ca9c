/*
 * Confirmation handler that deletes the selected contacts' ids from a colon-separated id string
 * kept in default shared preferences. It then rebuilds the fragment's contact list from storage
 * and refreshes the adapter. Ids are looked up by position in the fragment's current list before
 * that list is cleared. Each id is handled by exactly one of four cases: a sole entry, a middle
 * entry, the last entry or the first entry. An id that fits no case leaves the string unchanged.
 */
package council.belfast.app.safetyapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import council.belfast.app.config.PrefKeys;

/** Removes everything that is selected in the list. */
class RemoveSelectedClickListener implements DialogInterface.OnClickListener {

    final FriendsFragment listActivity;
    /**
     * Indices into listActivity.contacts as shown when the dialog opened; each must still be
     * valid, because the list is cleared only after the loop.
     */
    final int[] selectedPositions;

    RemoveSelectedClickListener(final FriendsFragment activity, final int[] positions) {
        this.listActivity = activity;
        this.selectedPositions = positions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The preference string is read again on each pass, so each removal works on the result of
        // the one before it.
        for(int position : selectedPositions) {
            String removedItemId = listActivity.contacts.get(position).getId();
            final Context context = listActivity.activity;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String existingItems = prefs.getString(PrefKeys.contactIdsKey, "");

            // A non-empty value with no colon is taken to hold a single id, and the whole value is
            // blanked.
            if(!existingItems.isEmpty() && !existingItems.contains(":")) {
                // commit() writes synchronously, so the next pass reads back the updated string.
                prefs.edit().putString(PrefKeys.contactIdsKey, "").commit();
            }
            else if(!existingItems.isEmpty() && existingItems.contains(":") &&
                    existingItems.contains(":" + removedItemId + ":")) {
                // Middle entry: for "a:b:c", removing b replaces ":b:" with ":" and gives "a:c";
                // replace changes every occurrence of the pattern.
                String ids = prefs.getString(PrefKeys.contactIdsKey, "").replace(":" +removedItemId + ":", ":");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PrefKeys.contactIdsKey, ids);
                editor.commit();
            }
            else if(!existingItems.isEmpty() && existingItems.contains(":") &&
                    existingItems.endsWith(":" + removedItemId)) {
                // Last entry: for "a:b", removing b gives lastIndexOf(':') = 1, so substring(0, 1)
                // leaves "a".
                String ids = existingItems.substring(0, existingItems.lastIndexOf(':'));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PrefKeys.contactIdsKey, ids);
                editor.commit();
            }
            else if(!existingItems.isEmpty() && existingItems.contains(":") &&
                    existingItems.startsWith(removedItemId + ":")) {
                // First entry: for "a:b", removing a gives indexOf(':') = 1, so substring(2)
                // leaves "b".
                String ids = existingItems.substring(existingItems.indexOf(':') + 1);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PrefKeys.contactIdsKey, ids);
                editor.commit();
            }
        }

        // The in-memory list is rebuilt from storage rather than edited in place, then the adapter
        // redraws with the new count.
        listActivity.contacts.clear();
        listActivity.loadContacts();
        listActivity.adapter.notifyDataSetChanged();
    }
}
