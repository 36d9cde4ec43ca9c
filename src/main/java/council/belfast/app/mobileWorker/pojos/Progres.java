/*
 * Represents one progress entry with creator, timestamp text, progress text, an id and a task_id.
 * The nested OrderbyUpdatedDate comparator orders entries by parsing created_on. compareTo returns
 * 0 for every pair, so a stable sort by natural order leaves entries where they were.
 */
package council.belfast.app.mobileWorker.pojos;

import android.annotation.SuppressLint;

import council.belfast.app.utils.AppLog;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class Progres implements Comparable<Progres> {

	@Override
	public int compareTo(Progres arg0) {
		return 0;
	}

	private String created_by;
	/**
	 * created_on has package access rather than private, so code in this package can read it
	 * without the getter; the nested comparator reads it directly.
	 */
	String created_on;
	private String progress;
	private String progress_id;
	private int task_id;

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getProgress() {
		return progress;
	}

	public String getProgress_id() {
		return progress_id;
	}

	public int getTask_id() {
		return task_id;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public void setProgress_id(String progress_id) {
		this.progress_id = progress_id;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	public static class OrderbyUpdatedDate implements Comparator<Progres> {

		@SuppressLint("SimpleDateFormat")
		@Override
		public int compare(Progres lhs, Progres rhs) {
			// The pattern expects day-month-year separated by hyphens, a 24-hour time with
			// seconds, then a zone offset; a new formatter is built on every comparison.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss ZZZZZ");

			Date d1 = null, d2 = null;
			// Both timestamps are logged at error level each time compare runs, so a sort writes
			// two log lines per comparison.
			AppLog.error(getClass(), "lhs:" + lhs.created_on);
			AppLog.error(getClass(), "rhs:" + rhs.created_on);
			try {

				// If either string is null, empty or does not match the pattern, parsing throws,
				// the empty catch swallows it, and the method falls through to return 0, treating
				// the pair as equal.
				d1 = sdf.parse(lhs.created_on);
				d2 = sdf.parse(rhs.created_on);
				// Reached only after both parses succeed; Date.compareTo then gives
				// earlier-before-later order, e.g. an lhs one hour before rhs yields a negative
				// result.
				if (lhs.created_on != null && !lhs.created_on.isEmpty()
						&& rhs.created_on != null && !rhs.created_on.isEmpty())
					return d1.compareTo(d2);

			} catch (Exception e) {
			}
			return 0;
		}
	}

}
