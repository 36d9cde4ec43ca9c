/*
 * Geocodes an address built from the FindAddressActivity form in the background, then turns the
 * first result into the activity's return data and finishes it. A progress dialog shown in
 * onPreExecute is dismissed when the result arrives. For each address component of the first
 * result, a non-empty matching form field overrides the geocoder's value, while an empty field
 * lets the geocoder's value fill the LOCATION_DATA. The result Intent carries the coordinates, a
 * one-line address assembled from the form, the response object and the filled LOCATION_DATA.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import council.belfast.app.pojos.Address_component;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.utils.AppLog;

class ReverseGeocodeTask2 extends AsyncTask<Void,Void,Object>{

    /**
     * Lets onPostExecute close the dialog that onPreExecute opened; it is set to null once
     * dismissed.
     */
    private ProgressDialog progressDialog;
    final FindAddressActivity activity;

    ReverseGeocodeTask2(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... voids) {

        // Runs on the background thread; the returned object must be a REVERSEGEOCODING or null,
        // or the cast in onPostExecute throws.
        Object o = activity.geocodeAddress(activity.buildAddressQuery());
        return o;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The dialog closes before any branch, so it goes away whether the lookup succeeded,
        // failed or came back with another status.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        Intent returnIntent = new Intent();
        // A null result finishes with RESULT_CANCELED. A non-null result whose status is not "ok"
        // (compared ignoring case) calls setResult with nothing before finish.
        if (o != null) {
            REVERSEGEOCODING reversegeocoding = (REVERSEGEOCODING) o;
            // Collects the fields sent back to the caller; each field stays unset unless a branch
            // below or the form section fills it.
            LOCATION_DATA custome_address = new LOCATION_DATA();
            AppLog.error(getClass(),"=========="+reversegeocoding.getStatus());
            if (reversegeocoding != null && reversegeocoding.getStatus()!=null && reversegeocoding.getStatus().equalsIgnoreCase("ok")) {
                // Only results.get(0) is read, so an OK response must carry at least one result.
                for (int i = 0; i < reversegeocoding.getResults().get(0).getAddress_components().size(); i++) {
                    // Each component goes to the first branch whose type it carries, in this
                    // order; a component tagged both locality and postal_town is handled only as
                    // locality.
                    if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("locality")) {
                        // A non-empty city field wins: it overwrites the component's long_name in
                        // the response object, which is returned as the Object extra, and
                        // REPORT_CITY is then set from the form further down instead of here.
                        if (activity.cityEdit.getEditableText() != null && !activity.cityEdit.getEditableText().toString().isEmpty()) {
                            reversegeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(activity.cityEdit.getEditableText().toString());
                            AppLog.error(getClass(),"Find Address: city ##"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else {
                            custome_address.setREPORT_CITY(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        }
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("country")) {
                        // Same rule for the country: a typed country rewrites the component, and
                        // an empty field lets the geocoder's country go into REPORT_COUNTRY.
                        if (activity.countryEdit.getEditableText() != null && !activity.countryEdit.getEditableText().toString().isEmpty()) {
                            reversegeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(activity.countryEdit.getEditableText().toString());
                            AppLog.error(getClass(),"Find Address: country ##"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else {
                            custome_address.setREPORT_COUNTRY(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        }
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_code")) {
                        // Post code follows the same rule, with the geocoder's value going to
                        // REPORT_PINCODE.
                        if (activity.postCodeEdit.getEditableText() != null && !activity.postCodeEdit.getEditableText().toString().isEmpty()) {
                            reversegeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(activity.postCodeEdit.getEditableText().toString());
                            AppLog.error(getClass(),"Find Address: Post code ##"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else {
                            custome_address.setREPORT_PINCODE(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        }
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("route")) {

                        // The route (street name) maps to REPORT_ADDRESS2, and street_number below
                        // maps to REPORT_ADDRESS1.
                        if (activity.streetEdit.getEditableText() != null && !activity.streetEdit.getEditableText().toString().isEmpty()) {
                            reversegeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(activity.streetEdit.getEditableText().toString());
                            AppLog.error(getClass(),"Find Address: street name ##"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else {
                            custome_address.setREPORT_ADDRESS2(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        }
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("street_number")) {
                        AppLog.error(getClass(),"street_number:"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());

                        if (activity.addressNumberEdit.getEditableText() != null && !activity.addressNumberEdit.getEditableText().toString().isEmpty()) {
                            reversegeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(activity.addressNumberEdit.getEditableText().toString());
                            AppLog.error(getClass(),"Find Address: house number ##"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else {
                            custome_address.setREPORT_ADDRESS1(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        }
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_1")) {
                        // State, sublocality, town and county are never overridden from the form;
                        // they are copied straight from the geocoder.
                        custome_address.setREPORT_STATE(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("sublocality")) {
                        AppLog.error(getClass(),"sublocality:"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        custome_address.setREPORT_SUBLOCALITY(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                    } else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_town")) {
                        AppLog.error(getClass(),"postal_town:"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        custome_address.setREPORT_TOWN(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                    }
                    else if (reversegeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_2")) {
                        AppLog.error(getClass(),"administrative_area_level_2:"+reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                        custome_address.setREPORT_COUNTY(reversegeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
                    }
                }

                // Location_type must be non-null, since only emptiness is checked; an empty value
                // leaves GEO_LOCATION_TYPE unset.
                if(!reversegeocoding.getResults().get(0).getGeometry().getLocation_type().isEmpty()) {
                    AppLog.error(getClass(),"Geo Location Type:"+reversegeocoding.getResults().get(0).getGeometry().getLocation_type());
                    custome_address.setGEO_LOCATION_TYPE(reversegeocoding.getResults().get(0).getGeometry().getLocation_type());
                }

                if(reversegeocoding.getResults().get(0).getTypes().size() > 0){
                    // Joins the result types with commas and drops the last one; for example
                    // ["route","political"] builds "route,political," and then "route,political".
                    String types  ="";
                    for(int i=0;i<reversegeocoding.getResults().get(0).getTypes().size();i++){
                        types += reversegeocoding.getResults().get(0).getTypes().get(i)+",";
                    }
                    if(types.endsWith(",")){
                        types = types.substring(0,types.length()-1);
                    }
                    AppLog.error(getClass(),"GEO_TYPE:"+types);
                    custome_address.setGEO_TYPES(types);

                }
                // The coordinates come from the geocoder's first result, not from the form, and
                // are returned as {lat, lng}.
                double[] location = new double[]{reversegeocoding.getResults().get(0).getGeometry().getLocation().getLat(), reversegeocoding.getResults().get(0).getGeometry().getLocation().getLng()};
                // Builds the one-line address from the trimmed form fields. For example number 12,
                // street Main St, city Belfast, empty post code and country UK give "12 Main St,
                // Belfast, UK". With no house number the string begins with a space. Emptiness is
                // tested before trim, so a field of only spaces still counts as filled and adds an
                // empty value.
                StringBuffer stringBuffer = new StringBuffer();
                // A form value is written to REPORT_* here only when the field is non-empty, which
                // is exactly when the loop above skipped the geocoder's value, so each field has
                // one source.
                if (activity.addressNumberEdit.getEditableText() != null && !activity.addressNumberEdit.getEditableText().toString().isEmpty()) {
                    stringBuffer.append(activity.addressNumberEdit.getEditableText().toString().trim());
                    custome_address.setREPORT_ADDRESS1(activity.addressNumberEdit.getEditableText().toString().trim());
                }
                if (activity.streetEdit.getEditableText() != null && !activity.streetEdit.getEditableText().toString().isEmpty()) {
                    stringBuffer.append(" " + activity.streetEdit.getEditableText().toString().trim());
                    custome_address.setREPORT_ADDRESS2(activity.streetEdit.getEditableText().toString().trim());
                }
                if (activity.cityEdit.getEditableText() != null && !activity.cityEdit.getEditableText().toString().isEmpty()) {
                    stringBuffer.append(", " + activity.cityEdit.getEditableText().toString().trim());
                    custome_address.setREPORT_CITY(activity.cityEdit.getEditableText().toString().trim());
                }
                if (activity.postCodeEdit.getEditableText() != null && !activity.postCodeEdit.getEditableText().toString().isEmpty()) {
                    stringBuffer.append(", " + activity.postCodeEdit.getEditableText().toString().trim());
                    custome_address.setREPORT_PINCODE(activity.postCodeEdit.getEditableText().toString().trim());
                }
                if (activity.countryEdit.getEditableText() != null && !activity.countryEdit.getEditableText().toString().isEmpty()) {
                    stringBuffer.append(", " + activity.countryEdit.getEditableText().toString().trim());
                    custome_address.setREPORT_COUNTRY(activity.countryEdit.getEditableText().toString().trim());
                }
                else{
                    // Without a typed country, activity.countryName supplies both the end of the
                    // address and REPORT_COUNTRY, replacing any country the geocoder gave above.
                    stringBuffer.append(activity.countryName);
                    custome_address.setREPORT_COUNTRY(activity.countryName);
                }

                // Extras for the caller: location as a double[2], address as a String, Object as
                // the possibly edited response and custome_address as the LOCATION_DATA. The last
                // two compile as extras only because their types are Serializable or Parcelable.
                returnIntent.putExtra("location", location);
                returnIntent.putExtra("address", stringBuffer.toString());
                returnIntent.putExtra("Object", reversegeocoding);
                returnIntent.putExtra("custome_address", custome_address);
                activity.setResult(Activity.RESULT_OK, returnIntent);
            }
        } else {
            activity.setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        // finish runs on every path and returns to the caller with whatever result was set.
        activity.finish();
    }

    @Override
    protected void onPreExecute() {
        // Shown on the UI thread before doInBackground starts, with an empty title and the
        // fetch-details text from activity.messages.
        progressDialog = ProgressDialog.show(activity, "", activity.messages.getMAP_FETCH_LOCATION_DETAILS());
    }
}
