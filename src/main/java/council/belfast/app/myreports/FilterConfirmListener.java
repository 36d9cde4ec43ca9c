package council.belfast.app.myreports;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

import java.util.ArrayList;

/**
 * Apply selected options to filter reports list.
 *
 * On tap OK, the state of checks in options in list view is retrieved.
 * The checked options are put in {@link FilterOptionsActivity#selectedFilters} map at {@link CustomEditText#getI_CODE()},
 * or that key is removed when nothing is checked.
 * Also {@link CustomEditText} field is updated to show the selected options.
 */
class FilterConfirmListener implements View.OnClickListener {
    /**
     * Reference to enclosing activity.
     */
    final FilterOptionsActivity activity;
    /**
     * Listview reference to current options.
     */
    final ListView listView;
    /**
     * List of current options.
     */
    final ArrayList options;
    /**
     * dialog reference.
     */
    final Dialog dialog;
    /**
     * reference to custom edit text field which is updated.
     */
    final CustomEditText textField;

    /**
     * Constructor for five args.
     *
     * @param activity  see {@link #activity}
     * @param listView  see {@link #listView}
     * @param options   see {@link #options}
     * @param dialog    see {@link #dialog}
     * @param textField see {@link #textField}
     */
    FilterConfirmListener(FilterOptionsActivity activity, ListView listView, ArrayList options, Dialog dialog, CustomEditText textField) {
        this.activity = activity;
        this.listView = listView;
        this.options = options;
        this.dialog = dialog;
        this.textField = textField;
    }

    @Override
    public void onClick(View view) {
        // Get check state of items, populate selectedFilters map of the activity,
        // and update the text field.
        SparseBooleanArray checked = this.listView.getCheckedItemPositions();

        ArrayList selectedOptionIds = new ArrayList<>();

        // The array also holds positions that were checked and then unchecked, with value false.
        // Those are skipped.
        for (int i = 0; i < checked.size(); i++) {
            int key = checked.keyAt(i);
            if (checked.valueAt(i)) {
                // The key is the list position and indexes options directly, so options must match
                // the list order.
                selectedOptionIds.add(options.get(key));
            }
        }

        AppLog.error(this.getClass(), "" + selectedOptionIds);
        dialog.dismiss();
        // The field shows the list's string form, e.g. "[Open, Closed]", or "[]" when nothing is
        // checked.
        this.textField.setText("" + selectedOptionIds);

        // An empty selection removes the field's key, so that field no longer filters the reports.
        if (selectedOptionIds.size() > 0)
            this.activity.selectedFilters.put(this.textField.getI_CODE(), selectedOptionIds);
        else {
            this.activity.selectedFilters.remove(this.textField.getI_CODE());
        }
    }
}
