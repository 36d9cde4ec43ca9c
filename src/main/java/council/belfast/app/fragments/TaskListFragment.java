/*
 * Lists tasks read from the local database, using the TASK_STATUS lookup values both to choose
 * which statuses count as final and to find each row's status icon. Lifecycle order matters:
 * onAttach stores the host activity, and onCreate builds the ReportDetails model and the
 * comma-separated final status codes. onCreateView then queries the database and fills the model
 * before setting the TaskListAdapter, which reads the model directly. Tapping a row replaces the
 * content frame with a TaskDetailsFragment for that task, added to the back stack.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.mobileWorker.ReportDetails;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class TaskListFragment extends ListFragment
{
	/**
	 * Holds the loaded tasks; TaskListAdapter reads its list for both row count and row contents.
	 */
	ReportDetails taskWorker;
	/**
	 * Set in onAttach and used as the Context for lookups, database access and fragment
	 * transactions.
	 */
	FragmentActivity hostActivity;
	private TEXT_MESSAGES textMessages;
	private CLIENT_PARAMS clientParams;
	/**
	 * Value of the APPLY_BRAND_COLOUR client parameter; it stays null when that parameter is
	 * absent.
	 */
	String brandColour;

	// Final status codes for the WO
	private String finalStatusCodes = "";
	/**
	 * Direction argument for the task query, read in onCreateView; it defaults to 0.
	 */
	private int taskOffset;
	
	/**
	 * Scans every TASK_STATUS entry without stopping, so if several codes match ignoring case, the
	 * last one's INDICATOR_ICON wins. No match returns the empty string. Example: for "2" with
	 * entries 1, 2 and 5, entry 2's icon is returned.
	 */
	String getStatusIcon(String statusCode)
	{
		String icon = "";
		LookupValues lookupValues = AppUtils.getLookupValues(hostActivity);
		for(int i=0; i<lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
		{
			icon = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(statusCode)?lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getINDICATOR_ICON():icon;
		}
		return icon;
	}

    /**
     * Builds one Task per remaining cursor row, reading each column by name, then replaces the
     * model's list. A null cursor leaves the previous tasks in place; an empty cursor sets an
     * empty list.
     */
    private void loadTasks(Cursor cursor)
    {
        if(cursor != null)
        {
                ArrayList<Task> tasks = new ArrayList<Task>();
                while(cursor.moveToNext())
                {
                    Task task = new Task();
                    task.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                    task.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
                    task.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
                    task.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    task.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
                    task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    task.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    task.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
                    task.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                    task.setLifecycle_id(cursor.getString(cursor.getColumnIndex("lifecycle_id")));
                    tasks.add(task);
                }
                /*
                 * We have successfully collected tasks from the DB.
                 * Hence, the data is sent to the WO model.
                 */
                taskWorker.setTasks(tasks);
        }
    }

	/**
	 * The final status list passed here is the one built in onCreate, so onCreate must have run;
	 * iDirection comes from taskOffset.
	 */
	private Cursor queryTasks(int iDirection)
	{
		DatabaseManager dbManager = DatabaseManager.getInstance(hostActivity);
		SQLiteDatabase database = dbManager.openReadableDatabase();
		Cursor taskCursor = dbManager.queryTasksForReport(database, null, null, finalStatusCodes, "false", iDirection, 0);
		AppLog.info(getClass(), "Task COUNT===>" + taskCursor.getCount());
		database.close();
		return taskCursor;
	}

	/**
	 * iId is the clicked list position, used as an index into the model's tasks; that task's
	 * numeric id is passed to TaskDetailsFragment as a string.
	 */
	private void showTaskDetails(int iId)
	{
		AppLog.error(getClass(), "-----------Display Task fragment------------------------" + taskWorker.getTasks());
		try
		{
			// Any fragment in the map container is removed first in its own transaction; a failure
			// there is only printed, so the details screen still opens.
			Fragment workOrderDetailFragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.map);
			if(workOrderDetailFragment != null)
			{
				FragmentTransaction fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
				fragmentTransaction.remove(workOrderDetailFragment);
				fragmentTransaction.commit();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		FragmentTransaction fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
		Fragment taskDetailsFragment = Fragment.instantiate(hostActivity, TaskDetailsFragment.class.getName());
		((TaskDetailsFragment)taskDetailsFragment).setTaskContext(hostActivity, taskWorker.getTasks().get(iId).getTask_id() +"");
		fragmentTransaction.replace(R.id.content_frame, taskDetailsFragment);
		// Added to the back stack so that a later pop restores this list in the content frame.
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.task_list_layout, container, false);
		
		LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
		ViewTypefaceHelper.applyTypeface(parentLayout);
		TextView headerTxt = (TextView) view.findViewById(R.id.headerTxt);
		RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
		Button backBtn = (Button) view.findViewById(R.id.tasks_back_btn);
		// Resource id 0 removes the button's background drawable, so only the themed text shows.
		backBtn.setBackgroundResource(0);
		// textMessages is loaded in onCreate, which runs before onCreateView, so these texts are
		// available here.
		backBtn.setText(textMessages.getBACK_BUTTON());
		backBtn.setOnClickListener(new TaskBackClickListener(this));
		headerTxt.setText(textMessages.getMW_TASKS_TITLE());
		backBtn.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		// The header is full width, and its height is fixed to the app-wide pageHeaderHeight in
		// pixels.
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));
		/*
		 * Tasks are loaded from the cursor here.
		 */
        Cursor tasksCursor = queryTasks(taskOffset);
        // Tasks must be in the model before the adapter is set, because TaskListAdapter reads them
        // for its row count.
        loadTasks(tasksCursor);
		
		setListAdapter(new TaskListAdapter(this));
		return view;
	}

	/**
	 * Takes effect only for a view created after this call, since taskOffset is read in
	 * onCreateView.
	 */
	public void setTaskOffset(int iOffset)
	{
		taskOffset = iOffset;
	}

	@Override
	public void onAttach(Activity activity)
	{
		// Stored before super so hostActivity is ready for onCreate, which runs after attach.
		hostActivity = (FragmentActivity)activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/*
		 * Initialize model objects here
		 */
		this.taskWorker = new ReportDetails();
		// Relies on hostActivity having been set in onAttach.
		textMessages = AppUtils.getTextMessages(hostActivity);
		clientParams = AppUtils.getClientParams(hostActivity);
		if(clientParams.getAPPLY_BRAND_COLOUR() != null)
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		
		LookupValues lookupValues = AppUtils.getLookupValues(hostActivity);
		// Each status with IS_FINAL equal to "1" adds its trimmed CODE plus a comma, and the
		// trailing comma is then cut. Example: final codes "4" and " 6" give "4,6"; with no final
		// statuses the string stays empty.
		for(int i=0; i<lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
		{
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1"))
				finalStatusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
		}
		if(finalStatusCodes.endsWith(","))
			finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length()-1);
	}

	@Override
	public void onListItemClick(ListView listView, View view, int iPosition, long iIndex)
	{
		// The list position doubles as the index into the model's task list, matching the order in
		// which the adapter draws rows.
		showTaskDetails(iPosition);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
