/*
 * Stores the picker's time on the owning fragment as hour:minute text in currentValue with no zero
 * padding, so 9:05 is kept as 9:5.
 */
package council.belfast.app.fragments;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {
	final FormFragment owner;

	TimeChangeListener(FormFragment owner) {
		this.owner = owner;
	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		owner.currentValue = hourOfDay + ":" + minute;
	}
}
