/*
 * Hosts the mobile worker screen. It has a top bar with left and right menu buttons, two side
 * drawers backed by MenuAdapter lists, and a content frame that shows a ReportListFragment.
 * onCreate reads the brand colour from the client parameters and the stored MWParams, then sets up
 * the drawers. It attaches the fragment only on a fresh start, so a fragment restored from saved
 * state is not replaced. Each menu button closes the opposite drawer before toggling its own, so a
 * tap never leaves both open.
 */
package council.belfast.app;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import council.belfast.app.fragments.ReportListFragment;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

public class MobileWorkerActivity extends FragmentActivity implements OnClickListener{
	
	public ImageButton rightMenuButton,leftMenuButton;
	private ListView leftDrawer;
	ItemViewHolder menuController;
	private ListView rightDrawer;
	private CharSequence originalTitle;
	private CharSequence title;
	/**
	 * Holds the fragment currently in the content frame, seen through the ItemActionListener
	 * interface.
	 */
	ItemActionListener contentFragment=null;
	private DrawerLayout drawerLayout;
	private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
	/**
	 * Stays 0 when the stored params have no incident sidebar or no sub-parameters.
	 */
	int sidebarItemCount;
	private Button reportsButton,tasksButton;
	MWParams mwParams;
	private CLIENT_PARAMS clientParams;
	/**
	 * Stays null when the client parameters have no APPLY_BRAND_COLOUR entry.
	 */
	String brandColour;
	
	private void loadMWParams(){
		// Loads the stored object under the key "MWParams", the simple class name. The null check
		// that follows assumes the object was found.
		mwParams=(MWParams)ObjectStorage.loadObject(MWParams.class.getSimpleName(), MobileWorkerActivity.this, null);
		if(mwParams.getMW_INCIDENT_SIDEBAR()!=null && mwParams.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS()!=null){
			sidebarItemCount=mwParams.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS().size();
		}
	}
	
	private void showContentFragment(){
		ReportListFragment fragment=new ReportListFragment();
		contentFragment=fragment;
		// replace() removes whatever fragment occupies content_frame. commit() applies the change
		// asynchronously on the main thread.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.content_frame, fragment)
		.commit();
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		
		// Closing the left drawer first means the right drawer opens alone.
		case R.id.rightMenu:{
					drawerLayout.closeDrawer(Gravity.LEFT);
					if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
						drawerLayout.closeDrawer(Gravity.RIGHT);
					}else{
						drawerLayout.openDrawer(Gravity.RIGHT);
					}
			
					
					break;	
		}
		// This mirrors the right-menu case, closing the right drawer before toggling the left one.
		case R.id.leftMenu:{
					drawerLayout.closeDrawer(Gravity.RIGHT);
					if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
						drawerLayout.closeDrawer(Gravity.LEFT);
					}else{
						drawerLayout.openDrawer(Gravity.LEFT);
					}
			
			
			break;
		}
		
		}
	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.navigation_drawer_layout);
		// title and originalTitle both start as the activity's title.
		title	=	originalTitle=getTitle();
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		RelativeLayout topbarHeader	=	(RelativeLayout)findViewById(R.id.topbar_headerLayout);
		ViewTypefaceHelper.applyTypeface(topbarHeader);
		rightMenuButton = (ImageButton) findViewById(R.id.rightMenu);
		leftMenuButton	=		(ImageButton) findViewById(R.id.leftMenu);
		rightMenuButton.setOnClickListener(this);
		leftMenuButton.setOnClickListener(this);
		
		rightDrawer = (ListView) findViewById(R.id.right_drawer);
		leftDrawer=(ListView) findViewById(R.id.left_drawer);
		// With transparent drawers, the layout behind them shows through.
		rightDrawer.setBackgroundColor(Color.TRANSPARENT);
		leftDrawer.setBackgroundColor(Color.TRANSPARENT);
		
		clientParams = AppUtils.getClientParams(this);
		if(clientParams.getAPPLY_BRAND_COLOUR()!=null){
			brandColour=clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		
		loadMWParams();
		
		
		reportsButton=(Button)findViewById(R.id.seg_reports);
		tasksButton=(Button)findViewById(R.id.seg_tasks);
		
		reportsButton.setOnClickListener(this);
		tasksButton.setOnClickListener(this);
		// Clearing the background resources leaves only the button text on the segmented buttons.
		reportsButton.setBackgroundResource(0);
		tasksButton.setBackgroundResource(0);
		// set a custom shadow that overlays the main content when the drawer
		// opens
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		// set up the drawer's list view with items and click listener
		leftDrawer.setAdapter(new MenuAdapter(this, "LEFT_MENU"));
		// The string key tells MenuAdapter which menu's items to build.
		rightDrawer.setAdapter(new MenuAdapter(this, "RIGHT_MENU"));
		leftDrawer.setOnItemClickListener(new LeftMenuClickListener(this));
		rightDrawer.setOnItemClickListener(new RightMenuClickListener(this));
		
		// A non-null saved state means the fragment manager restores the previous fragment by
		// itself.
		if (savedInstanceState == null) {
			showContentFragment();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Returns true for every item, so the menu event is always reported as consumed.
		return true;
	}
	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onRestart() {
		super.onResume();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Unlocks both drawers on every resume, so they can be swiped open whatever lock mode was
		// set earlier.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Only records the title in the field.
		this.title = title;
	}

	
}
