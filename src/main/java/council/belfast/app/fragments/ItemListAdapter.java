/*
 * Supplies the rows of a QuestionnaireFragment list. It reads the owner's items and listType on
 * every call. Each row is an inflated heading/description layout whose views are cached in an
 * ItemViewHolder2 tag. listType decides which class each item is cast to and which of its fields
 * fill the heading and description.
 */
package council.belfast.app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

/**
 * Adapter class to provide the view for the list
 * 
 * 
 */
class ItemListAdapter extends BaseAdapter {

	final QuestionnaireFragment owner;
	LayoutInflater inflater;
	/**
	 * Holds the row being bound. It is reassigned on every getView call, so it carries nothing
	 * between rows.
	 */
	ItemViewHolder2 holder;

	ItemListAdapter(QuestionnaireFragment owner) {
		this.owner = owner;
		inflater = LayoutInflater.from(owner.activity);
	}

	@Override
	public int getCount() {

		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {

		// Rows are read by position straight from owner.items, so no item object or id is exposed
		// here.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuse the view if possible
		if (convertView == null) {
			convertView = (View) inflater.inflate(R.layout.mw_header_desc_list_layout, parent, false);

			holder = new ItemViewHolder2();

			// Hold handles to sub items for easy access
			holder.headingText = (TextView) convertView.findViewById(R.id.mw_heading_txt);
			holder.descText = (TextView) convertView.findViewById(R.id.mw_desc_txt);
			holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.detailsParent);

			// Use the holder to keep references
			convertView.setTag(holder);

		} else {
			// Use holder to access sub-views
			holder = (ItemViewHolder2) convertView.getTag();
		}

		ViewTypefaceHelper.applyTypeface(holder.detailsLayout);

		// Questions show the question as the heading, on the question background colour, with the
		// answer below it.
		if (owner.listType != null && owner.listType.equalsIgnoreCase("Questionnaries") && owner.items.size() > 0) {

			holder.headingText.setText(((QueAns) owner.items.get(position)).getQuestion());
			holder.headingText.setBackgroundColor(owner.getResources().getColor(R.color.report_question_bg_color));
			holder.descText.setText(((QueAns) owner.items.get(position)).getAnswer());

		}
		if ((owner.listType != null && owner.listType.equalsIgnoreCase("Note"))
				|| (owner.listType != null && owner.listType.equalsIgnoreCase("My_Reports_Note_List_Type"))) {

			if (owner.items.size() > 0) {

				AppLog.info(getClass(), "Note Title " + ((Note) owner.items.get(position)).getNote_title());
				AppLog.info(getClass(), "Note Matter " + ((Note) owner.items.get(position)).getNote_matter());
				AppLog.error(getClass(), "Note Visibility " + ((Note) owner.items.get(position)).getNote_visibility());

				// For example, title Bin with visibility Public gives "Bin on <date from
				// formatDateTimeNoZone> (Public) ", including the trailing space.
				holder.headingText.setText(((Note) owner.items.get(position)).getNote_title() + " on "
						+ AppUtils.formatDateTimeNoZone(((Note) owner.items.get(position)).getCreated_on())+" ("+((Note) owner.items.get(position)).getNote_visibility()+") ");

				holder.descText.setText(((Note) owner.items.get(position)).getNote_matter());

			}

		}

		if (owner.listType != null && owner.listType.equalsIgnoreCase("evidence_docs_type")
				&& owner.items.size() > 0) {

			holder.headingText.setText(((Evidence) owner.items.get(position)).getFile_name());
			// Document rows show only the file name, and the description view is hidden.
			holder.descText.setVisibility(View.GONE);

		}
		if (owner.listType != null && owner.listType.equalsIgnoreCase("Progress") && owner.items.size() > 0) {

			// Progress rows put the author and the unformatted created_on on two lines, with the
			// progress text below.
			holder.headingText.setText(((Progres) owner.items.get(position)).getCreated_by() + "\n on "
					+ ((Progres) owner.items.get(position)).getCreated_on());

			holder.descText.setText(((Progres) owner.items.get(position)).getProgress());

		}

		return convertView;
	}

}
