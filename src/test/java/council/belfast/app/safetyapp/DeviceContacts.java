/*
 * Serves a fixed, in-memory contact table as a ContentProvider, which FriendsTest registers under
 * the Contacts authority. query uses the phone table when the URI is Phone.CONTENT_URI and the
 * e-mail table for any other URI. It keeps the rows whose id equals the first selection argument
 * and fills only the requested columns it knows. The write methods change nothing and report no
 * rows.
 */
package council.belfast.app.safetyapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The device's address book for the tests (Robolectric has no Contacts provider): Ann with a mobile
 * and a home number, a home and a work e-mail, Bob with fewer, and Cy, whose id holds both of
 * theirs, with a mobile. Answers the phone and e-mail queries by
 * contact id, as the Contacts provider does.
 */
public class DeviceContacts extends ContentProvider {

	/**
	 * Ids are compared as whole strings in query, so a lookup for BOB ("9") never returns CY's
	 * ("97") row.
	 */
	static final String ANN = "7";
	static final String BOB = "9";
	static final String CY = "97";

	/**
	 * Row layout: contact id, display name, number, Phone type.
	 */
	private static final Object[][] PHONES = {
			{ ANN, "Ann Friend", "07700 900111", Phone.TYPE_MOBILE },
			{ ANN, "Ann Friend", "028 9000 0111", Phone.TYPE_HOME },
			{ BOB, "Bob Friend", "07700 900222", Phone.TYPE_MOBILE },
			{ CY, "Cy Friend", "07700 900333", Phone.TYPE_MOBILE },
	};

	/**
	 * Row layout: contact id, address, Email type. There is no name cell, so a DISPLAY_NAME column
	 * in an e-mail query gets the address.
	 */
	private static final Object[][] EMAILS = {
			{ ANN, "ann@home.example", Email.TYPE_HOME },
			{ ANN, "ann@work.example", Email.TYPE_WORK },
			{ BOB, "bob@home.example", Email.TYPE_HOME },
	};

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean phones = uri.equals(Phone.CONTENT_URI);
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] row : phones ? PHONES : EMAILS) {
			// Only selectionArgs[0] is read; the selection string is ignored. A null or empty
			// array throws here.
			if (!row[0].equals(selectionArgs[0])) {
				continue;
			}
			// Columns the loop does not know stay null in the row.
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				String column = projection[i];
				if (column.equals(Phone.DISPLAY_NAME)) {
					values[i] = row[1];
				} else if (column.equals(Phone.NUMBER) || column.equals(Email.DATA)) {
					values[i] = row[phones ? 2 : 1];
				} else if (column.equals(Phone.TYPE)) {
					values[i] = row[phones ? 3 : 2];
				}
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
