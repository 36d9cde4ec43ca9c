/*
 * Fills a text field with the tapped suggestion and closes the dialog that listed the suggestions.
 * The tapped position indexes the suggestions array directly.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
        final FormViewBuilder fragment;
        final CustomEditText editText;
        final String[] suggestions;
        final Dialog dialog;

        SuggestionItemClickListener(FormViewBuilder fragment, CustomEditText editText, String[] suggestions, Dialog dialog) {
            this.fragment = fragment;
            this.editText = editText;
            this.suggestions = suggestions;
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
                // The list's rows must follow the order of the suggestions array, or the wrong
                // text is filled in.
                editText.setText(suggestions[position]);
                dialog.dismiss();


        }
    }
