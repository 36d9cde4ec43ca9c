package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the title, description and row layout of one message row. MessagesAdapter keeps it as the
 * row's tag.
 */
class MessageViewHolder {
    TextView titleView;
    TextView descriptionView;
    LinearLayout rowLayout;
}
