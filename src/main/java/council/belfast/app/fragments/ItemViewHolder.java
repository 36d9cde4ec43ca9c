/*
 * Plain holder for the views of one list row: title and subtitle text, three buttons, the row
 * layout and two icons.
 */
package council.belfast.app.fragments;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView titleView;
    TextView subtitleView;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    LinearLayout rowLayout;
    ImageView iconView;
    ImageView statusIcon;
}
