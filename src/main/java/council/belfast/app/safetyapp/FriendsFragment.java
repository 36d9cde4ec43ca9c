/*
 * Lists the phone contacts the user has saved as safety contacts, lets them add one through the
 * system contact picker and remove one by swiping its row. The saved set lives in default shared
 * preferences as colon-separated contact ids; loadContacts turns each id into a SafetyItem by
 * querying the contacts provider, and onActivityResult appends a picked id and reloads the whole
 * list. Tapping a row opens ContactDetailsFragment for that contact, and a swipe goes through
 * FriendsDeleteCallback to a confirmation dialog.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class FriendsFragment extends ListFragment implements View.OnClickListener {

	/**
	 * Filled by loadContacts, which only appends, so callers clear it before reloading; row
	 * positions index into it.
	 */
	ArrayList<SafetyItem> contacts = new ArrayList<SafetyItem>();
	private Tab tab;
	private ImageView add_contacts;
	FragmentActivity activity;
	SafetyItemAdapter adapter;

	/**
	 * Read by FriendsDeleteCallback for the delete alert text; assigned in onCreateView.
	 */
	TEXT_MESSAGES messages;

	/**
	 * The picker opens only when contact read permission is held. Request code 1 is passed
	 * here, and onActivityResult checks neither the request code nor the result code.
	 */
	private void requestContactPick() {

		boolean isPermitted = AppUtils.hasPermission(activity,
				"android.permission.READ_CONTACTS");
		AppLog.error(getClass(), "isPermissionGranted:" + isPermitted);
		// Without the permission the method returns quietly, without requesting it, and the add
		// button does nothing.
		if (!isPermitted) {
			return;
		}

		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(contactPickerIntent, 1);
	}

	private void setupViews(View rootView) {
		String ICON_URL = "";
		String TAB_BG_COLOR = "";
		String TAB_TEXT_COLOR = "";
		RelativeLayout header_layout = (RelativeLayout) rootView
				.findViewById(R.id.nestedtabs_header);
		TextView header_title = (TextView) rootView
				.findViewById(R.id.home_frag_title);
		ImageView header_icon = (ImageView) rootView
				.findViewById(R.id.header_icon);

		if (tab != null) {
			ICON_URL = tab.getICON_URL();
			TAB_BG_COLOR = tab.getTAB_BG_COLOR();
			TAB_TEXT_COLOR = tab.getTAB_TEXT_COLOR();
		}
		// Uses add_contacts, so onCreateView must look it up before calling setupViews.
		add_contacts.setBackgroundResource(0);
		// Header height is a tenth of the screen height, so a 2400 px tall screen gives 240 px and
		// a 120 by 120 icon.
		int icon_side_lenght = (int) (0.10 * getResources().getDisplayMetrics().heightPixels);

		header_title.setText(tab.getTAB_NAME());

		// Setting height for layout
		LinearLayout.LayoutParams lparams_header = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, icon_side_lenght);
		lparams_header.setMargins(0, 0, 0, 1);
		header_layout.setLayoutParams(lparams_header);

		if (TAB_BG_COLOR != null && !TAB_BG_COLOR.isEmpty()) {
			header_layout.setBackgroundColor(Color.parseColor(TAB_BG_COLOR));
		} else {
			header_layout.setBackgroundColor(Color
					.parseColor(MCSApplication.tabSelectBackground));
		}
		if (TAB_TEXT_COLOR != null && !TAB_TEXT_COLOR.isEmpty()) {
			header_title.setTextColor(Color.parseColor(TAB_TEXT_COLOR));
			header_icon.setColorFilter(Color.parseColor(TAB_TEXT_COLOR),
					PorterDuff.Mode.SRC_ATOP);
			// The add button is tinted only when the tab supplies a text color; in the white
			// default it keeps its own colors.
			add_contacts.setColorFilter(Color.parseColor(TAB_TEXT_COLOR),
					PorterDuff.Mode.SRC_ATOP);
		} else {
			header_title.setTextColor(Color.WHITE);
			header_icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

		}
		if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(ICON_URL)) {
			com.squareup.picasso.Picasso.with(activity)
					.load(ICON_URL)
					.placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.resize(icon_side_lenght / 2, icon_side_lenght / 2).centerInside()
					.into(header_icon);
		} else {
			header_icon.setVisibility(View.GONE);
		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap, so the user must choose; OK passes
	 * the swiped positions to RemoveSelectedClickListener and Cancel goes to DismissClickListener.
	 */
	void showDeleteConfirm(String string, final int[] positions) {
		new AlertDialog.Builder(activity)
				.setTitle(messages.getCOMMON_ALERT())
				.setMessage(string)
				.setCancelable(false)
				.setNegativeButton(messages.getCANCEL_BUTTON(),
						new DismissClickListener(this))
				.setPositiveButton(messages.getOK_BUTTON(),
						new RemoveSelectedClickListener(this, positions))
				.show();

	}

	/**
	 * Rebuilds SafetyItems from the stored ids, one item per id in stored order, even when the
	 * same id is stored twice. For example "12:57" yields ids 12 and 57; a single id without a
	 * colon is used as is, and an empty string adds nothing.
	 */
	public void loadContacts() {
		String ids = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(PrefKeys.contactIdsKey, "");
		if (!ids.isEmpty()) {

			ArrayList<String> allIDs = new ArrayList<String>();
			if (ids.contains(":")) {
				String[] allIds = ids.split(":");

				for (int i = 0; i < allIds.length; i++) {
					allIDs.add(allIds[i]);
				}
			} else {

				allIDs.add(ids);
			}

			for (int i = 0; i < allIDs.size(); i++) {
				String id = allIDs.get(i);
				SafetyItem safetyitem = new SafetyItem(this);
				safetyitem.setId(id);

				Cursor phones, emails;

				ContentResolver cr = activity.getContentResolver();

				// Retrieve all the phone numbers and names

				String[] projection = new String[] {
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.TYPE };

				// The same contact-id selection and argument are reused for the email query below.
				String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
						+ " = ?";

				AppLog.error(getClass(), "ID:" + id);

				phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						projection, selection, new String[] { id }, null);

				// Every phone row sets the title to its display name, so the last row's name is
				// kept, and among rows of one type the last number wins. Home numbers go to
				// description and mobile numbers to address, which ContactDetailsFragment shows as
				// home and mobile; work, other and unlisted types are only logged.
				while (phones.moveToNext()) {
					String phoneNumber = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					System.out.println("phone:" + phoneNumber);
					final int type = phones
							.getInt(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

					System.out.println("Type:" + type);

					String name = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

					System.out.println("phone:" + name);
					safetyitem.setTitle(name);
					switch (type) {
					case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
						// home number
						Log.e(type + "(home number)", phoneNumber);
						safetyitem.setDescription(phoneNumber);

						break;
					case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
						// mobile number
						Log.e(type + "(mobile number)", phoneNumber);
						safetyitem.setAddress(phoneNumber);

						break;
					case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
						// work number.
						Log.e(type + "(work number)", phoneNumber);

						break;
					case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
						Log.e(type + "(other number)", phoneNumber);
						break;
					default:

						break;
					}

				}
				phones.close();

				// Find Email Addresses
				String[] emailProjection = new String[] {
						ContactsContract.CommonDataKinds.Email.DATA,
						ContactsContract.CommonDataKinds.Email.TYPE };
				emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
						emailProjection, selection,
						new String[] { id }, null);
				// Home and mobile emails both go to the phone field, the later row winning, and
				// work emails go to website; ContactDetailsFragment shows these as the home and
				// work email.
				while (emails.moveToNext()) {
					String email = emails
							.getString(emails
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
					int emailType = emails
							.getInt(emails
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
					switch (emailType) {
					case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
						Log.e(emailType + "(home number)", email);
						safetyitem.setPhone(email);

						break;
					case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
						Log.e(emailType + "(mobile number)", email);

						safetyitem.setPhone(email);

						break;
					case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
						Log.e(emailType + "(work number)", email);
						safetyitem.setWebsite(email);

						break;
					case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
						Log.e(emailType + "(other number)", email);
						break;
					default:
						break;
					}
					System.out.println("Email " + email + " Email Type : "
							+ emailType);

				}
				emails.close();
				// The item is added even when no phone or email row matched, so such an id still
				// gets a row, with null title and fields.
				contacts.add(safetyitem);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends_option_layout,
				container, false);

		add_contacts = (ImageView) rootView.findViewById(R.id.add_contacts);

		add_contacts.setOnClickListener(this);

		messages = MCSApplication.textMessages;
		setupViews(rootView);
		return rootView;
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, final Intent data) {
		// The last path segment of the picked contact URI is taken as the contact id and appended
		// after a colon, so stored "12" and a pick of id 57 give "12:57"; a first pick is stored
		// alone. Picking a contact already stored appends its id again.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		String ids = prefs.getString(PrefKeys.contactIdsKey, "");
		AppLog.error(getClass(), "Before:" + ids);
		// without a picked contact the stored ids stay as they are
		String updateids = ids;
		if (ids.isEmpty() && data != null) {

			updateids = data.getData().getLastPathSegment();
		} else if (data != null) {
			updateids = ids + ":" + data.getData().getLastPathSegment();
		}

		AppLog.error(getClass(), "After:" + updateids);

		SharedPreferences.Editor e = prefs.edit();
		e.putString(PrefKeys.contactIdsKey, updateids);
		e.commit();

		// The list is cleared before reloading because loadContacts appends to it, and the adapter
		// is then told the data changed.
		contacts.clear();
		loadContacts();
		AppLog.error(getClass(), "Size of the list:" + contacts.size());
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored before onCreate, which needs it as the context for loadContacts.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Contacts are loaded once at creation; within this class only onActivityResult reloads
		// them.
		loadContacts();
		adapter = new SafetyItemAdapter(this);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The contact and tab are handed over before commit so the new fragment has them when its
		// view is built; adding to the back stack lets Back return to this list.
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		ContactDetailsFragment frag = new ContactDetailsFragment();
		frag.setContact(contacts.get(position));
		frag.setTab(tab);
		// Replace the current fragment, pushing this transaction
		// on to the back stack.
		fragmentTransaction.replace(R.id.realtabcontent, frag);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();

	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		// Only the add button is handled; other views fall through and do nothing.
		switch (v.getId()) {
		case R.id.add_contacts:

			requestContactPick();
			break;

		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Swipe on a list row asks to delete that contact
		ListView listView = getListView();
		SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
				listView, new FriendsDeleteCallback(this));
		listView.setOnTouchListener(touchListener);
		listView.setOnScrollListener(touchListener.makeScrollListener());

	}

}
