/*
 * Runs when the route confirmation dialog is accepted. It records that an auto route was chosen,
 * parses the stored JSON back into an AUTOROUTELIST, and saves its ids, comma-joined, under a
 * report or task preference key chosen by the fragment's autorouteType. It then pops the fragment
 * back stack to leave the screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import council.belfast.app.pojos.AUTOROUTELIST;
import council.belfast.app.utils.AppLog;

class RouteConfirmListener implements DialogInterface.OnClickListener {

    final AutoRouteFragment fragment;
    final String routesJson;

    RouteConfirmListener(AutoRouteFragment fragment, String routesJson) {
        this.fragment = fragment;
        this.routesJson = routesJson;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.activity);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_autoroute_selected", true);
        editor.commit();

        Gson gson = new GsonBuilder().create();
        AUTOROUTELIST autorouteList = gson.fromJson(this.routesJson, AUTOROUTELIST.class);

        String comma_sep_string = "";
        // Example: routes with IDs 12 and 15 build "12,15,", which the trim below turns into
        // "12,15"; an empty list leaves an empty string.
        for (int i = 0; i < autorouteList.getmAutoRouteList().size(); i++) {
            AppLog.error(getClass(), autorouteList.getmAutoRouteList().get(i).getID() + "");

            comma_sep_string += autorouteList.getmAutoRouteList().get(i).getID() + ",";
        }

        if (comma_sep_string.endsWith(",")) {
            comma_sep_string = comma_sep_string.substring(0, comma_sep_string.length() - 1);
        }

        AppLog.error(getClass(), "report_ids:" + comma_sep_string);
        // Type "1" means reports, as set by setMode; every other value goes to the task key.
        if (fragment.autorouteType.equalsIgnoreCase("1")) {
            editor.putString("autoroute_report_ids", comma_sep_string);
            editor.commit();
        } else {
            editor.putString("autoroute_task_ids", comma_sep_string);
            editor.commit();
        }

        fragment.activity.getSupportFragmentManager().popBackStackImmediate();

    }
}
