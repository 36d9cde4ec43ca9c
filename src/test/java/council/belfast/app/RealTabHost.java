package council.belfast.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting (robolectric.properties): lets the framework's own TabHost and TabHost.TabSpec run.
 * Robolectric's default shadows of these keep the tab specs in a list and never put the tab
 * indicators into the TabWidget, so MainActivity's tab bar (MCSFragmentTabHost) would stay empty;
 * these shadows implement nothing, so the real code runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The real TabSpec, so that setIndicator and setContent reach the real TabHost.addTab. */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
