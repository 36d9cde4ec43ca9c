/*
 * TabHost whose tabs swap fragments into a separate container instead of using TabHost's own
 * content area. setup must run before any tab is added: it stores the context, fragment manager
 * and container id, and registers this object as the real tab-change listener. addTab gives each
 * tab an empty placeholder view and records a TabInfo. onTabChanged finds that TabInfo by tag,
 * then either starts an activity or replaces the container's fragment, and finally notifies any
 * outside listener.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Tab host of MainActivity: each tab shows its fragment in the real tab content container, and a
 * tab whose class is an Activity starts that activity.
 */
public class MCSFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;
	private OnTabChangeListener onTabChangeListener;
	private TabInfo lastTab;

	public MCSFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		this.context = context;
		this.fragmentManager = manager;
		this.containerId = containerId;
		// Called on super because the overridden setter only stores an outside listener.
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				View view = new View(context);
				view.setMinimumWidth(0);
				view.setMinimumHeight(0);
				return view;
			}
		});
		tabInfos.add(new TabInfo(tabSpec.getTag(), clss, args));
		addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = null;
		for (TabInfo tab : tabInfos) {
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		if (newTab != null && newTab != lastTab) {
			// Activity tabs never become lastTab, so picking the same activity tab again starts
			// the activity again.
			if (Activity.class.isAssignableFrom(newTab.clazz)) {
				context.startActivity(new Intent(context, newTab.clazz));
			} else {
				if (newTab.fragment == null) {
					// Each fragment is created once and kept in its TabInfo, so switching back to
					// a tab reuses it.
					newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
				}
				fragmentManager.beginTransaction().replace(containerId, newTab.fragment, newTab.tag).commit();
				lastTab = newTab;
			}
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}
}
