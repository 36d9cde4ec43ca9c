/*
 * Lets the user pick reports or tasks from the local database as route waypoints, then either
 * starts a route request or marks rows final. setMode chooses the data set and route type before
 * the view is built. onCreate gathers the final task status codes. onCreateView queries the
 * cursor, turns its rows into RouteItem objects and binds them to a CheckListAdapter. Taps in
 * onListItemClick toggle entries in selectedRoutes up to the client's waypoint limit. The action
 * button then starts AutoRouteSyncTask or runs submitSelection, while buildAutoRouteList turns the
 * selection into AUTOROUTE objects.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.pojos.AUTOROUTE;
import council.belfast.app.pojos.AUTOROUTELIST;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AutoRouteFragment extends ListFragment implements View.OnClickListener {

  /**
   * Rows shown in the list; onListItemClick reads the tapped row from this list by position.
   */
  ArrayList<RouteItem> items = new ArrayList<>();
  /**
   * Keyed by item id. The value is "id,latitude,longitude".
   */
  HashMap<String, String> selectedRoutes = new HashMap<String, String>();
  android.support.v4.app.FragmentActivity activity;
  private EditText searchField;
  private Button actionButton;
  TEXT_MESSAGES messages;
  ProgressDialog progressDialog;
  private String headerText;
  CheckListAdapter listAdapter;
  private Cursor cursor;
  /**
   * Chooses the button label and action: true gives Done and submitSelection, false gives Go and
   * the route task; true also lets rows without coordinates be selected.
   */
  boolean isFinalized;
  WebServiceClient routeHelper;
  /**
   * "1" for reports and "2" for anything else, set by setMode; it is passed to the sync task,
   * stamped on each AUTOROUTE, and read by RouteConfirmListener to pick its preference key.
   */
  String autorouteType = "";
  /**
   * Comma-joined codes of task statuses whose IS_FINAL is "1", built in onCreate and passed to
   * queryOpenTasks.
   */
  private String finalStatusCodes = "";
  private CLIENT client;
  private LookupValues lookupValues;
  ArrayList<Integer> selectedPositions;
  /**
   * Shared by buildAutoRouteList and submitSelection, each of which clears it first.
   */
  ArrayList<AUTOROUTE> autoRoutes = new ArrayList<AUTOROUTE>();
  /**
   * Must be set through setMode before onCreateView, because queryCursor and readItems call
   * equalsIgnoreCase on it.
   */
  private String mode;

  /**
   * Query a cursor object.
   *
   * @return The cursor object queried from local DB.
   */
  private Cursor queryCursor() {
    Cursor cursor = null;
    // Reports use the ordered report query, and tasks use the open-task query filtered by
    // finalStatusCodes; both pass "false" as their last argument.
    if (mode.equalsIgnoreCase("Reports")) {
      DatabaseManager dm = DatabaseManager.getInstance(activity);
      SQLiteDatabase db = dm.openReadableDatabase();
      cursor = dm.queryReportsOrdered(db, null, null, "false");
      AppLog.error(getClass(), "URLcount " + cursor.getCount());
      db.close();
    } else {
      DatabaseManager dm = DatabaseManager.getInstance(activity);
      SQLiteDatabase db = dm.openReadableDatabase();
      cursor = dm.queryOpenTasks(db, null, null, finalStatusCodes, "false");
      AppLog.error(getClass(), "URLcount " + cursor.getCount());
      db.close();

    }
    return cursor;
  }

  /**
   * Runs in finalized mode. It joins the ids of all selected rows, passes them with is_final set
   * to "true" to the table's Except update, closes the screen and sets the sync flag.
   */
  private void submitSelection() {
    String comma_sep_string = "";
    autoRoutes.clear();

    Set<Map.Entry<String, String>> set = this.selectedRoutes != null ? this.selectedRoutes.entrySet() : null;
    Iterator<Map.Entry<String, String>> iterator = set != null ? set.iterator() : null;
    int i = 0;
    while (iterator != null && iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      try {
        // Keeps only the text before the first comma, which is the id; an entry that throws is
        // logged and skipped. Example: values "7,54.6,-5.9" and "9,54.5,-5.8" give "7,9," here, in
        // HashMap iteration order rather than tap order.
        comma_sep_string += entry.getValue().toString().split(",")[0] + ",";
        i++;
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    // Drops the trailing comma, so "7,9," becomes "7,9"; with no selection the string stays empty
    // and is passed on as is.
    if (comma_sep_string.length() > 0) {
      comma_sep_string = comma_sep_string.substring(0, comma_sep_string.length() - 1);
    }

    AppLog.error(getClass(),
						  "COmma separeted string:" + comma_sep_string);

    if (mode.equalsIgnoreCase("Reports")) {
      SQLiteDatabase db = DatabaseManager.getInstance(activity).openWritableDatabase();
      ReportTable rt = new ReportTable();
      ContentValues cv = new ContentValues();
      cv.put("is_final", "true");

      // The affected row count is only logged.
      int rows = rt.updateReportsExcept(db, cv, comma_sep_string);
      AppLog.error(getClass(), "Number of rows affected:" + rows);
      db.close();
      activity.getSupportFragmentManager().popBackStackImmediate();
    } else {
      SQLiteDatabase db = DatabaseManager.getInstance(activity).openWritableDatabase();
      TaskTable tt = new TaskTable();
      ContentValues cv = new ContentValues();
      cv.put("is_final", "true");

      tt.updateTasksExcept(db, cv, comma_sep_string);
      db.close();

      activity.getSupportFragmentManager().popBackStackImmediate();
    }

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    SharedPreferences.Editor editor = pref.edit();
    // Written after either table update, so it is set whenever this method reaches its end.
    editor.putBoolean("pref_is_sync_required", true);
    editor.commit();
  }

  /**
   * Turns each selected value "id,lat,lon" into an AUTOROUTE with the current route type and a
   * 1-based sequence number in SR, and returns them wrapped in an AUTOROUTELIST; the JSON built
   * from it is only logged.
   */
  final AUTOROUTELIST buildAutoRouteList() {
    autoRoutes.clear();

    Set<Map.Entry<String, String>> set = this.selectedRoutes != null ? this.selectedRoutes.entrySet() : null;
    Iterator<Map.Entry<String, String>> iterator = set != null ? set.iterator() : null;
    int i = 1;
    while (iterator != null && iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      try {

        AppLog.error(getClass(),
							"key::" + entry.getKey().toString() + "::value::" + entry.getValue().toString());


        // A value with fewer than three parts throws at data[1] or data[2], and the catch skips
        // that entry before i is raised, so SR stays gapless. Example: two good entries and one
        // short one give SR "1" and "2".
        String[] data = entry.getValue().toString().split(",");

        AUTOROUTE autoRoute = new AUTOROUTE();
        autoRoute.setID(data[0]);
        autoRoute.setLATTITUDE(data[1]);
        autoRoute.setLONGITUDE(data[2]);
        autoRoute.setTYPE(autorouteType);
        autoRoute.setSR(i + "");

        i = i + 1;

        autoRoutes.add(autoRoute);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    AUTOROUTELIST autorouteList = new AUTOROUTELIST();
    autorouteList.setmAutoRouteList(autoRoutes);

    // RouteTypeToken supplies AUTOROUTELIST as the type that Gson serializes against.
    Type type = new RouteTypeToken(this).getType();
    Gson gson = new Gson();
    String json = gson.toJson(autorouteList, type);

    AppLog.error(getClass(),
            "Json data:" + json);
    return autorouteList;
  }

  /**
   * Runs the route task for the current type.
   */
  private void startRouteLoad() {
    AutoRouteSyncTask syncTask = new AutoRouteSyncTask(this);
    syncTask.execute(autorouteType);
  }

  /**
   * Shows a confirmation dialog; confirming it stores the ids of the given routes.
   */
  void showConfirmDialog(String message, final String routesJson) {
    AppLog.error(getClass(), "");
    // The dialog can't be cancelled and has only an OK button, so closing it always runs
    // RouteConfirmListener with routesJson, which stores the ids and leaves the screen.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle(this.messages.getCOMMON_MESSAGE())
            .setMessage(message)
            .setCancelable(false).setPositiveButton(this.messages.getOK_BUTTON(), new RouteConfirmListener(this, routesJson)
            );

    builder.show();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Needs activity from onAttach and mode from setMode, because it reads the database before
    // returning.
    View view = inflater.inflate(R.layout.questionarries_list_content, container, false);
    view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
    this.messages = AppUtils.getTextMessages(activity);


    TextView headerView = (TextView) view.findViewById(R.id.headerTxt);

    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.questionarre_layout_parent);
    ViewTypefaceHelper.applyTypeface(linearLayout);

    actionButton = (Button) view.findViewById(R.id.add_note_title);
    searchField = (EditText) view.findViewById(R.id.searchField);
    searchField.setVisibility(View.VISIBLE);
    routeHelper = new WebServiceClient(activity, this);

    progressDialog = new ProgressDialog(activity);
    messages = AppUtils.getTextMessages(activity);
    actionButton.setVisibility(View.VISIBLE);

    // Both branches set the same header; only the button label differs, and that label is set
    // again further down.
    if (this.isFinalized) {
      headerView.setText(this.headerText);
      actionButton.setText(messages.getDONE_BUTTON());
    } else {

      headerView.setText(this.headerText);
      actionButton.setText(messages.getMW_COMMON_GO());
    }

    // to disable slide menu
    DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    actionButton.setTextColor(Color.parseColor(MCSApplication.fontColour));

    // readItems closes this cursor when it has at least one row; an empty cursor is left open.
    cursor = this.queryCursor();
    items = this.readItems(cursor);

    listAdapter = new CheckListAdapter(this, items);

    searchField.addTextChangedListener(new InputTextListener(this));

    actionButton.setVisibility(View.VISIBLE);
    actionButton.setBackgroundResource(0);
    actionButton.setText(this.isFinalized ? messages.getDONE_BUTTON() : messages.getMW_COMMON_GO());
    actionButton.setOnClickListener(this);

    setListAdapter(listAdapter);

    return view;

  }

  /**
   * Reads every cursor row into a RouteItem, choosing report or task columns by mode, and returns
   * the new list.
   */
  public ArrayList<RouteItem> readItems(Cursor cursor) {
    ArrayList<RouteItem> items = new ArrayList<>();
    AppLog.error(getClass(), "===Cursor Row Count===" + cursor.getCount());
    // With an empty cursor this block is skipped, an empty list is returned and the items field is
    // left unchanged.
    if (cursor != null && cursor.moveToFirst()) {
      int i = 0;
      try {
        do {
          i = i + 1;
          try {
            AppLog.error(getClass(), "Row number :" + i);
            if (mode.equalsIgnoreCase("Reports")) {

              RouteItem item = new RouteItem(this);

              AppLog.error(getClass(), cursor.getColumnIndex("category_name") + "");
              item.setTitle(cursor.getString(cursor.getColumnIndex("category_name")));
              item.setStatus(cursor.getString(cursor.getColumnIndex("status")));
              item.setId(cursor.getString(cursor.getColumnIndex("report_id")));
              item.setPriority(cursor.getString(cursor.getColumnIndex("priority")));
              item.setLatitude(cursor.getString(cursor.getColumnIndex("incident_latitude")));
              item.setLongitude(cursor.getString(cursor.getColumnIndex("incident_longitude")));
              item.setWard(cursor.getString(cursor.getColumnIndex("ward_name")));
              item.setLocation(cursor.getString(cursor.getColumnIndex("incident_location")));

              AppLog.error(getClass(), "Row number :" + item.getTitle());

              items.add(item);
            } else {
              RouteItem item = new RouteItem(this);

              item.setTitle(cursor.getString(cursor.getColumnIndex("subject")));
              item.setStatus(cursor.getString(cursor.getColumnIndex("status")));
              item.setId(cursor.getString(cursor.getColumnIndex("task_id")));
              item.setPriority(cursor.getString(cursor.getColumnIndex("priority")));
              item.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
              item.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
              // Tasks are read without a ward column, so the address fills both ward and location.
              item.setWard(cursor.getString(cursor.getColumnIndex("address")));
              item.setLocation(cursor.getString(cursor.getColumnIndex("address")));

              items.add(item);
              AppLog.error(getClass(), "Row number :" + item.getTitle());

            }
          } catch (Exception e) {
            // A failure on any row logs the message and ends reading, keeping the rows read before
            // it.
            Log.d("DB_SELECT_BUSINESS_EXCEPTION", e.getMessage() + "");
            break;
          }
        }
        while (cursor.moveToNext());
      } finally {
        cursor.close();
      }

      // The old list is cleared before the field points at the new one.
      this.items.clear();
      this.items = items;
    }
    return items;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host must be an android.support.v4.app.FragmentActivity; any other activity throws ClassCastException
    // here.
    this.activity = (android.support.v4.app.FragmentActivity) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after onAttach, so activity is already set.
    AppUtils.updateLastLocation(activity);

    lookupValues = AppUtils.getLookupValues(activity);
    // Example: statuses "C" (IS_FINAL "1"), "O" ("0") and "X" ("1") give "C,X,", which the trim
    // below turns into "C,X".
    for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
      if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
        finalStatusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE() + ",";
      }
    }

    if (finalStatusCodes.endsWith(",")) {
      finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
    }

    // The client record supplies the waypoint limit read in onListItemClick.
    client = AppUtils.getClient(activity);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {

    AppLog.error(getClass(),
						  "Position of the item checked:" + position);
    // The default of 8 waypoints is replaced by the client's WAYPOINT_LIMIT when that value is
    // non-empty; a non-numeric value makes Integer.parseInt throw here.
    int WAYPOINT_LIMIT = 8;

    String strwaypoints_LIMIT = client.getWAYPOINT_LIMIT();
    if (strwaypoints_LIMIT != null && !strwaypoints_LIMIT.isEmpty()) {
      WAYPOINT_LIMIT = Integer.parseInt(strwaypoints_LIMIT);
    }

    // At the limit, a tapped row can only be removed; trying to add another shows the limit
    // message with #LIMIT# replaced by the number. Example: with limit 3 and three selections,
    // tapping a fourth row opens the alert and changes nothing.
    if (this.selectedRoutes != null && this.selectedRoutes.size() > 0 && this.selectedRoutes.size() == WAYPOINT_LIMIT) {

      if (this.selectedRoutes.get(items.get(position).getId()) != null) {
        this.selectedRoutes.remove(items.get(position).getId());
      } else {

        String maxLimitErrorMessage = messages.getAUTOROUTEMAXLIMIT();

        if (maxLimitErrorMessage != null && !maxLimitErrorMessage.isEmpty()) {
          maxLimitErrorMessage = maxLimitErrorMessage.replace("#LIMIT#", WAYPOINT_LIMIT + "");
        }

        this.showDialog(messages.getCOMMON_ALERT(), maxLimitErrorMessage, new DismissListener(this));
      }

    } else {

      // Below the limit, tapping a selected row removes it; an unselected row is added only when
      // the condition below holds.
      if (this.selectedRoutes.get(items.get(position).getId()) != null) {
        this.selectedRoutes.remove(items.get(position).getId());
      } else {
        // Reads as (latitude and longitude non-empty) or isFinalized, so in finalized mode any row
        // can be picked.
        if ((
            items.get(position).getLatitude() != null && !items.get(position).getLatitude().equals(""))
            && (items.get(position).getLongitude() != null && !items.get(position).getLongitude().equals("")) ||
                this.isFinalized) {
          // Stores "id,lat,lon": id 42 at 54.6, -5.9 gives "42,54.6,-5.9". In finalized mode, null
          // coordinates become the text "null", which buildAutoRouteList copies unchanged.
          this.selectedRoutes.put(items.get(position).getId(), items.get(position).getId() + "," + items.get(position).getLatitude() + "" +
              "," + items.get(position).getLongitude());
        }
      }

    }
    listAdapter.notifyDataSetChanged();


  }

  // selects whether reports or tasks are listed
  public void setMode(String selectedMode) {
    this.mode = selectedMode;
    // Any mode other than "Reports" (ignoring case) is treated as tasks, with type "2".
    if (selectedMode.equalsIgnoreCase("Reports")) {
      autorouteType = "1";
    } else {
      autorouteType = "2";
    }
  }

  public void showDialog(String title, String message, DialogInterface.OnClickListener performAction) {
    // Both dialog helpers read their button labels from messages, which onCreateView loads.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(this.messages.getOK_BUTTON(), performAction);
    builder.show();
  }

  public void showDialogWithCancel(String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(this.messages.getOK_BUTTON(), okListener).setNegativeButton(this.messages.getCANCEL_BUTTON(), cancelListener);
    builder.show();
  }

  public void setFinalized(boolean b) {
    // Only true is stored, so once finalized the flag can't be cleared through this method.
    if (b) {
      this.isFinalized = b;
    }
  }

  public void setHeaderText(String header) {
    this.headerText = header;
  }

  @Override
  public void onClick(View v) {
    // Only the action button is handled: in finalized mode it submits the selection, otherwise it
    // starts the route task.
    switch (v.getId()) {
      case R.id.add_note_title:
        if (isFinalized) {
          submitSelection();
        } else {
          this.startRouteLoad();
        }
        break;
      default:
        break;
    }
  }

}
