/*
 * List item click listener that ignores every click; the stored fragment reference is never read.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener2 implements AdapterView.OnItemClickListener {
  final ReportFormFragment fragment;
    NoOpItemClickListener2(ReportFormFragment f) { fragment = f; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
