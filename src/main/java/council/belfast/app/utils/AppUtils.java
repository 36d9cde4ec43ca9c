/*
 * Static helpers shared by the app's screens and network code: date formatting, preference reads
 * and writes, device-detail payloads, request encryption, zip download and extraction, and
 * role-based filtering of tabs, items, categories and regions. Outgoing web-service calls build a
 * JSON object and pass it through encryptRequest. That method AES-encrypts the object with either
 * the stored key set or a fallback derived from the client's CL_KEY, and the resulting string goes
 * to WebServiceClient. Keys reach preferences through extractKeys and decryptAndExtractZip, which
 * slice them out of server data with storeSecretKey and storeIv; once any is stored, hasStoredKeys
 * switches encryptRequest to the stored set. Pojos are cached in static MCSApplication fields
 * loaded lazily from ObjectStorage and cleared together by clearUserCache, while zipVersion and
 * PrefKeys.requestCode are further static state changed by the sync and encryption methods.
 */
package council.belfast.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.TapHistoryTable;
import council.belfast.app.fragments.DataFileLoader;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.DEVICE_DETAIL;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.SERVER;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.tabs.TAB_PARAM;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONObject;

/**
 * Has only static members; its state lives in the default SharedPreferences, ObjectStorage files,
 * the app's files directory and static fields of MCSApplication, HomeFragment, MainActivity and
 * PrefKeys.
 */
public class AppUtils {
    /**
     * One shared formatter rounds app versions to one decimal for P_APP_VERSION; DecimalFormat is
     * not synchronized, so it must not be used from several threads at once.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Holds the zip version sent in the most recent zip request; syncClientZip and syncZipVersion
     * overwrite it, and syncZipVersion compares the reloaded client's version against it.
     */
    public static int zipVersion;

    /**
     * Format a date as dd-MM-yyyy.
     *
     * @param serverDate - date to format
     * @return string with default format
     */
    public static String formatDateDmy(Date serverDate) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state;
        // nothing is caught here, so a null date throws to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",
                Locale.ENGLISH);
        return sdf.format(serverDate);
    }

    /**
     * Format a date as dd-MM-yyyy HH:mm:ss.
     *
     * @param serverDate - date to format
     * @return string with default format
     */
    public static String formatDateTime(Date serverDate) {
        String displayDate = "";
        // Output uses the device's default locale and time zone; any exception, such as one from a
        // null date, is printed and an empty string returned.
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try {
            displayDate = sf.format(serverDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;

    }

    /**
     * Format a date as dd-MM-yyyy HH:mm:ss along with time zone
     *
     * @param serverDate - date to format
     * @return string with default format
     */
    public static String formatDateTimeZone(Date serverDate) {
        String displayDate = "";
        // The ZZZZZ letters append the offset of the device's default time zone after the seconds.
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        try {
            displayDate = sf.format(serverDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;

    }

    /**
     * Format the dd-mm-yyyy HH:mm:ss date string from server along with time zone
     *
     * @param serverDate - date string from server
     * @return string with default format
     */
    public static String formatDateTimeWithZone(String serverDate) {
        String displayDate = "";
        // The input carries no zone, so it is read as wall-clock time in the device's default zone
        // and the appended offset is the device's own; input that does not parse yields an empty
        // string.
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat toSff = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        try {
            Date date = sf.parse(serverDate);
            displayDate = toSff.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;

    }

    /**
     * Reads a minute-precision dd-MM-yyyy HH:mm string and rewrites it in the zoned seconds
     * format, so the seconds always come out as 00; unparseable input gives an empty string.
     */
    public static String formatDateShortTime(String serverDate) {
        String displayDate = "";
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        SimpleDateFormat toSff = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        try {
            Date date = sf.parse(serverDate);
            displayDate = toSff.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;

    }

    /**
     * This method is used to format the date from server excluded the timezone.
     *
     * @param serverDate- date string from server
     * @return string with default format
     */
    public static String formatDateTimeNoZone(String serverDate) {
        String displayDate = "";
        // The parsed instant is written in the device's default zone, so hour and even day can
        // change when the input's offset differs from the device's; parse failure returns an empty
        // string.
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
        SimpleDateFormat toSff = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try {
            Date date = sf.parse(serverDate);
            displayDate = toSff.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;


    }

    /**
     * This method is used to format a yyyy-MM-dd HH:mm:ss date string with the month name.
     *
     * @param serverDate - date string from server
     * @return string with default format
     */
    public static String formatDateMonthName(String serverDate) {
        String displayDate = "";
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Reorders a year-first string to day-first, drops the seconds and shows the month as an
        // abbreviated name in the default locale; failure returns an empty string.
        SimpleDateFormat toSff = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        try {
            Date date = sf.parse(serverDate);
            displayDate = toSff.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayDate;


    }

    /**
     * Returns an empty string until a value has been stored under ACCESS_KEY; requests built by
     * syncClientZip and registerToken send it as P_ACCESS_KEY.
     */
    public static String getAccessKey(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPrefs.getString("ACCESS_KEY", "");
    }

    /**
     * Defaults to "EN" when nothing is stored; syncZipVersion lower-cases the result to build the
     * text-message folder path.
     */
    public static String getLanguageCode(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPrefs.getString("Language_code", "EN");

    }

    /**
     * This method is used to get the sync id which is stored in the preferences
     *
     * @return sync_id- stored Sync Id
     */
    public static int getStoredSyncId() {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(MCSApplication.instance);
        // Returns 0 when no sync id has been saved yet.
        return sharedPrefs.getInt(PrefKeys.syncIdKey, 0);
    }

    public static String getMwSyncId() {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(MCSApplication.instance);
        // Kept as a string under its own key, separate from the integer sync id, and reads "0"
        // when unset.
        return sharedPrefs.getString("MW_SYNC_ID", "0");
    }


    /**
     * This method is used to store the sync id in the preferences
     *
     * @param sync_id- Sync Id
     */
    public static void saveSyncIdInt(String sync_id) {
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(MCSApplication.instance);
        // Integer.parseInt throws on a null or non-numeric id, in which case nothing is saved;
        // commit writes synchronously before returning.
        sharedPrefs.edit()
                .putInt(PrefKeys.syncIdKey, Integer.parseInt(sync_id))
                .commit();
    }

    public static void saveMwSyncId(String sync_id) {
        SharedPreferences defaultPreferences = PreferenceManager
                .getDefaultSharedPreferences(MCSApplication.instance);
        // Stored as given, without parsing, so any string is accepted; commit writes
        // synchronously.
        defaultPreferences.edit().putString("MW_SYNC_ID", sync_id).commit();
    }

    /**
     * Gathers device, app, location and language fields sent as P_DEVICE_DETAIL; reads the cached
     * MCSApplication.client, so the client must already be loaded.
     */
    public static JSONObject buildDeviceDetailJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        CLIENT client = MCSApplication.client;

        // Every put sits in one try whose exception is ignored, so the first failure, for example
        // a non-integer ZIP_VERSION, leaves the object holding only the keys added before it.
        try {
            jsonObject.put("BRAND", Build.MANUFACTURER);
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            jsonObject.put("MODEL", Build.MODEL);
            jsonObject.put("SYSTEM_NAME", "Android OS");
            jsonObject.put("IP_ADDR", AppUtils.getLocalIpAddress());
            jsonObject.put("USER_AGENT", System.getProperty("http.agent"));
            jsonObject.put("APP_VERSION", client.getAPP_VERSION());
            jsonObject.put("ZIP_VERSION", Integer.parseInt(MCSApplication.client.getZIP_VERSION()));
            jsonObject.put("LATITUDE", HomeFragment.latitude);
            jsonObject.put("LONGITUDE", HomeFragment.longitude);
            jsonObject.put("LANG_CODE", AppUtils.getLanguageCode(context));
            // The version is parsed as a float and rounded to one decimal, so "6.27" is sent as
            // 6.3; a null or empty version is sent as 6 instead.
            if (client.getAPP_VERSION() != null && !client.getAPP_VERSION().isEmpty())
                jsonObject.put("P_APP_VERSION", Double.valueOf(decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
            else
                jsonObject.put("P_APP_VERSION", 6);
            // TEST_MODE is 1 only when isTestMode finds the signed-in user's names and mobile
            // number equal to the client's test values.
            if (isTestMode(context))
                jsonObject.put("TEST_MODE", 1);
            else
                jsonObject.put("TEST_MODE", 0);
        } catch (Exception e) {
        }
        // Returned even when partly filled, so receivers cannot rely on every key being present.
        return jsonObject;
    }

    /**
     * Smaller payload without location, language or P_APP_VERSION; buildTabUrl sends it as
     * P_DEVICE_DETAIL for web-view requests, and failures are swallowed the same way, leaving a
     * partial object.
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BRAND", Build.MANUFACTURER);
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            jsonObject.put("MODEL", Build.MODEL);
            jsonObject.put("SYSTEM_NAME", "Android OS");
            jsonObject.put("IP_ADDR", AppUtils.getLocalIpAddress());
            jsonObject.put("USER_AGENT", System.getProperty("http.agent"));
            jsonObject.put("APP_VERSION", MCSApplication.client.getAPP_VERSION());
            jsonObject.put("ZIP_VERSION", Integer.parseInt(MCSApplication.client.getZIP_VERSION()));
            if (isTestMode(context))
                jsonObject.put("TEST_MODE", 1);
            else
                jsonObject.put("TEST_MODE", 0);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Fills the DEVICE_DETAIL pojo with the same values as buildDeviceDetailJson, but nothing is
     * caught: a null or non-numeric APP_VERSION or ZIP_VERSION throws to the caller, and there is
     * no fallback version of 6.
     */
    public static DEVICE_DETAIL createDeviceDetail(Context context) {
        DEVICE_DETAIL deviceDetail = new DEVICE_DETAIL();
        deviceDetail.setAPP_VERSION(MCSApplication.client.getAPP_VERSION());
        deviceDetail.setBRAND(Build.MANUFACTURER);
        deviceDetail.setDEVICE("Android");
        deviceDetail.setIP_ADDRESS(AppUtils.getLocalIpAddress());
        deviceDetail.setMODEL(Build.MODEL);
        deviceDetail.setSYSTEM_NAME("Android OS");
        deviceDetail.setSYSTEM_VERSION(Build.VERSION.RELEASE);
        deviceDetail.setUSER_AGENT(System.getProperty("http.agent"));
        deviceDetail.setZIP_VERSION(Integer.parseInt(MCSApplication.client.getZIP_VERSION()));
        deviceDetail.setLATITUDE(HomeFragment.latitude);
        deviceDetail.setLONGITUDE(HomeFragment.longitude);
        deviceDetail.setP_APP_VERSION(Double.valueOf(decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
        deviceDetail.setLANG_CODE(AppUtils.getLanguageCode(context));
        if (AppUtils.isTestMode(context))
            deviceDetail.setTEST_MODE(1);
        else
            deviceDetail.setTEST_MODE(0);
        return deviceDetail;
    }

    /**
     * Tells whether a flag is "1", with the user flag either absent or also "1".
     */
    public static boolean isFlagSet(String check, String userFlag) {
        // The check value is compared case-sensitively and the user flag case-insensitively: ("1",
        // null) and ("1", "1") give true, while ("1", "0") and ("0", null) give false.
        return (check != null && check.equals("1") && userFlag == null) || (check != null && check.equals("1") && userFlag != null && userFlag.equalsIgnoreCase("1"));

    }

    /*This method is used to get the storage location for files
    in MCS app
      @param context- Application context
      @return DIR- Directory for the files
    */

    public static File getFilesDirectory(Context context) {
        // App-private internal storage; zip entries, temp.zip and the PrefKeys.secretKeyK object
        // folder all resolve beneath this directory.
        return context.getFilesDir();
    }

    /*This method requests the client zip for the current zip version.
        @param context- Application context
    */

    public static void syncClientZip(Context context) {
        // The CLIENT read from ObjectStorage supplies ZIP_VERSION and CLIENT_ID, while the app
        // version comes from MCSApplication.client, so both must be available for a request to go
        // out.
        WebServiceClient client = new WebServiceClient(context, null);
        JSONObject jsonObject = new JSONObject();
        CLIENT clientObj = (CLIENT) ObjectStorage.loadObject(CLIENT.class.getSimpleName(), context, null);
        try {
            // Sets the shared zipVersion, which syncZipVersion later compares against the version
            // in the reloaded client.
            zipVersion = Integer.parseInt(clientObj.getZIP_VERSION());
            // Only null is checked; an empty or non-numeric version throws in the parse, the catch
            // below swallows it and no request is sent.
            if (clientObj.getAPP_VERSION() != null) {
                jsonObject.put("P_APP_VERSION", Double.valueOf(decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
            } else {
                jsonObject.put("P_APP_VERSION", 6);
            }
            jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
            jsonObject.put("P_LANGUAGE_CODE", AppUtils
                    .getLanguageCode(context));
            jsonObject.put("P_CLIENT_ID", Integer.parseInt(clientObj.getCLIENT_ID()));
            jsonObject.put("P_ZIP_VERSION", zipVersion);
            jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            jsonObject.put("P_WS_NAME", "iGetClientZip");

            // encryptRequest picks its keys by hasStoredKeys at this moment, so before any keys
            // are stored the request is encrypted with the CL_KEY-based fallback.
            String request = AppUtils.encryptRequest(context, jsonObject.toString());
            client.sendRequest(context, request, false);
        } catch (Exception e) {
        }
    }

    public static void updateLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Prefers the GPS fix and falls back to the network provider; when both have no last fix
        // the stored values stay unchanged.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (null == location)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (null != location) {

            // Latitude is written to customUrl and longitude to customTitle, each as a decimal
            // string.
            MCSApplication.customUrl = location.getLatitude() + "";
            MCSApplication.customTitle = location.getLongitude() + "";
        }
    }

    public static String getItvTokenId(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty until registerToken stores the P_ITV_TOKEN_ID returned by the server.
        return sharedPrefs.getString("pref_itv_token_id", "");
    }


    /**
     * Builds the suffix that getSelectedCouncil passes to ObjectStorage to pick the councils file
     * for a country or country-and-region; the council argument is only logged.
     */
    public static String getRegionSuffix(String country, String region, String council, Context context) {
        AppLog.error(AppUtils.class, "Selected Region Name :" + region);
        AppLog.error(AppUtils.class, "Selected country name:" + country);
        AppLog.error(AppUtils.class, "Selected council name:" + council);

        String regionstatus = "1";


        // Scans every country and, when several codes match case-insensitively, the last one
        // decides; a matching country whose REGION_WISE_DATA is null makes the later
        // equalsIgnoreCase throw.
        USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
        for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {

            regionstatus = ((USER_COUNTRY) userCountries.getCOUNTRIES().get(i)).getCODE().equalsIgnoreCase(country) ? ((USER_COUNTRY) userCountries.getCOUNTRIES().get(i)).getREGION_WISE_DATA() : regionstatus;
        }
        // "0" means the data is country-wide: country "GB" gives "_gb", lower-cased, and the
        // region is ignored.
        if (regionstatus.equalsIgnoreCase("0")) {
            if (country != null && !country.equals("")) {
                country = country.toLowerCase();
                country = "_" + country;

                return country;
            }
        } else {
            // Any other status, including the default "1" when no country matched, needs both
            // country and region and keeps their case: "GB" with region "5" gives "_GB_5"; a
            // missing part returns "".
            if ((country != null && !country.equals("")) && (region != null && !region.equals(""))) {
                country = "_" + country + "_" + region;

                return country;
            }
        }
        return "";
    }

    // Builds the IV from the middle of the client's CL_KEY, reversed
    public static String buildIv(Context context, CLIENT clientObj) {
        String accessKey;
        String accesskeyMiddle = "";
        accessKey = clientObj.getCL_KEY();
        // Drops the first five and last three characters before reversing, so "ABCDEFGHIJK" gives
        // "FGH" and then "HGF"; CL_KEY needs at least eight characters, and the result must be hex
        // that aesEncrypt can turn into a 16-byte IV.
        accesskeyMiddle = accessKey.substring(5, accessKey.length() - 3);
        AppLog.error(AppUtils.class, "===access key===" + accessKey);
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append(accesskeyMiddle);
        accesskeyMiddle = tempBuffer.reverse().toString();
        return accesskeyMiddle;
    }


    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces are enumerated, or
     * null when there is none or the enumeration fails; IPv6 addresses are skipped.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.error(AppUtils.class, "IP Address:" + ex.toString());
        }
        return null;
    }


    /**
     * Falls back from the user's chosen council to the guest council, and from there to the
     * client's DEF_COUNCIL_ID inside getGuestCouncil; the result is "" when all are absent.
     */
    public static String getCouncilId(Context context) {

        String council_id = AppUtils.getSelectedCouncilCode(context);
        council_id = council_id.equals("") ? AppUtils.getGuestCouncil(context) : council_id;
        return council_id;
    }

    /**
     * Signed-in users are identified by their own id; when that is 0 the guest user id is used
     * instead.
     */
    public static int getUserId(Context context) {
        int id = AppPreferences.getUserId(context) == 0 ? AppPreferences.getGuestUserId(context) : AppPreferences.getUserId(context);
        return id;
    }

    /**
     * Cuts three fixed windows out of the response and reverses each; with T for
     * AppConfig.thumbnailSize the public key is the 64 characters starting at T+1, so its length
     * is always 64 once the substring succeeds.
     */
    public static void extractKeys(String response, Context context) {
        StringBuffer temp = new StringBuffer();
        int index = AppConfig.thumbnailSize + 1;
        temp.append(response.substring(index, index + 64));
        String publicKey = temp.reverse().toString();
        AppLog.error(AppUtils.class, "###### PUBLIC KEY LENGTH#######" + publicKey.length());
        AppLog.error(AppUtils.class, "###### PUBLIC KEY #######" + publicKey);
        // The IV window starts at T+64+121 and spans 200 characters, so with a T of 0 it covers
        // indexes 185 to 384.
        index = AppConfig.thumbnailSize + publicKey.length() + 20 + 100 + 1;
        temp.delete(0, temp.length());
        temp.append(response.substring(index, index + 200));
        String ivKey = temp.reverse().toString();
        AppLog.error(AppUtils.class, "###### IV KEY LENGTH#######" + ivKey.length());

        // The private window starts at T+64+121+206+200+1, which is T+592, and spans 200
        // characters; the response must be at least T+792 characters long or substring throws to
        // the caller.
        index = AppConfig.thumbnailSize + publicKey.length() + 121 + 206 + ivKey.length() + 1;
        temp.delete(0, temp.length());
        temp.append(response.substring(index, index + 200));
        String privateKey = temp.reverse().toString();
        AppLog.error(AppUtils.class, "###### PRIVATE KEY LENGTH#######" + privateKey.length());
        // storeSecretKey keeps 64 characters of the private window and storeIv 32 of the IV
        // window, at offsets fixed by the pattern; with inPref false they become the default pref
        // and web-service IV that hasStoredKeys and encryptRequest read.
        storeSecretKey(privateKey, "2E581F6C30", context, false);
        storeIv(AppPreferences.getDefaultPref(context), "2E581F6C30", ivKey, context, false);
        AppPreferences.setPublicKey(publicKey, context);


    }

    public static void saveStatusBarHeight(Context context, int statusbarheight) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("statusbarheight", statusbarheight);
        editor.commit();
    }

    /**
     * Returns 0 until saveStatusBarHeight has stored a value.
     */
    public static int getStatusBarHeight(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("statusbarheight", 0);
    }

    public static void saveTabBarHeight(Context context, int tabbarhieght) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The key strings must stay exactly as written, including the "tabbarhieght" spelling, or
        // heights stored earlier are no longer found.
        editor.putInt("tabbarhieght", tabbarhieght);
        editor.commit();
    }

    /**
     * Returns 0 until saveTabBarHeight has stored a value.
     */
    public static int getTabBarHeight(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("tabbarhieght", 0);
    }


    /**
     * Written only from registerToken and read back by getItvTokenId.
     */
    private static void saveItvTokenId(String tokenId, Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("pref_itv_token_id", tokenId);
        editor.commit();
    }

    /**
     * Registers a push token with the server and keeps the P_ITV_TOKEN_ID it returns; any failure
     * is printed and leaves the stored token unchanged.
     */
    public static void registerToken(Context context, String regId) {
        try {
            JSONObject input = new JSONObject();
            input.put("P_CLIENT_ID", AppUtils.getClientId(context));
            input.put("P_USER_ID", AppUtils.getUserId(context));
            input.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            input.put("P_TOKEN_ID", regId);
            input.put("P_TOKEN_TYPE", "GCM");
            input.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
            // Requires MCSApplication.client with a numeric APP_VERSION; otherwise the parse
            // throws, the catch prints it and nothing is sent.
            input.put("P_APP_VERSION", Double.valueOf(decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
            input.put("P_WS_NAME", "iRegisterToken");

            // Runs before encryptRequest, which chooses its key set by hasStoredKeys at the moment
            // it is called.
            if (!hasStoredKeys(context))
                syncClientZip(context);
            AppLog.error(AppUtils.class, "=====Register Token Input Params======" + input.toString());
            String requestUrl = encryptRequest(context, input.toString());
            WebServiceClient webServiceClient = new WebServiceClient(context, null);
            JSONObject result = webServiceClient.callWebService(requestUrl);
            AppLog.error(RandomProvider.class, "Register TOken REsponse:" + result);
            // The token is stored only when the response is non-null and has the key, so an empty
            // or error reply keeps the previous token.
            if (result != null && result.has("P_ITV_TOKEN_ID")) {
                saveItvTokenId(result.getString("P_ITV_TOKEN_ID"), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getSelectedCouncilCode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns "" when no council has been chosen, which makes getCouncilId fall back to the
        // guest council.
        String code = sharedPreferences.getString("user_selected_council_code", "");
        return code;
    }

    private static String getGuestCouncil(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String code = sharedPreferences.getString("guest_user_council", "");
        // The client's default council is used only while no guest council is stored; a missing
        // client or DEF_COUNCIL_ID leaves the result "".
        if (code.isEmpty()) {
            CLIENT client = (CLIENT) ObjectStorage.loadObject(CLIENT.class.getSimpleName(), context, null);
            if (client != null && client.getDEF_COUNCIL_ID() != null) {
                code = client.getDEF_COUNCIL_ID();

            }

        }
        return code;
    }

    public static int getClientId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 48 when no client id is stored, so buildTabUrl's check against 0 only fails
        // for an explicitly stored 0.
        int id = sharedPreferences.getInt("client_id", 48);

        return id;
    }

    public static String getUserRole(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String role = sharedPreferences.getString("User_Role", "");
        return role;
    }

    public static String getUserRoleCode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String role = sharedPreferences.getString("User_Role", "");
        // "COUNCIL" in any case maps to "1"; every other role, including an unset one, maps to
        // "2".
        return role.equalsIgnoreCase("COUNCIL") ? "1" : "2";
    }

    public static String getUserRoleId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "11" when no role id is stored; isRoleAllowed looks this value up in an
        // entry's access level list.
        String roleId = sharedPreferences.getString("pref_user_role_id", "11");
        return roleId;
    }

    public static String getAccessRoleIds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // filterTabs and the other filters pass this into isRoleAllowed as its userRole argument,
        // where it is split on ":".
        String AccessRoleIds = sharedPreferences.getString("pref_access_role_ids", "");
        return AccessRoleIds;
    }

    /**
     * Reads each entry fully into memory before writing it, so every entry must fit in the heap;
     * directory entries write nothing because saveFile creates parent folders itself.
     */
    public static void extractZip(Context context, ZipInputStream zin) {
        try {
            ZipEntry ze = null;
            // The first exception ends the loop, leaving entries written so far in place, and the
            // finally block still closes the stream.
            while ((ze = zin.getNextEntry()) != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at the end of the current entry, not of the archive, so each
                // buffer holds exactly one entry.
                while ((count = zin.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                if (!ze.isDirectory()) {
                    AppUtils.saveFile(context, ze.getName(), baos.toByteArray());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                zin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //Used for AES Encryption.
    public static byte[] aesEncrypt(String key, String iv, String data) {
        // Key and IV are hex strings, so the 64 characters storeSecretKey keeps give a 32-byte
        // key; any failure, such as odd-length hex or an invalid key size, is printed and null
        // returned.
        byte[] encrypted = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(hexToBytes(key), "AES/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParams;
            // An empty IV string means an IV of 16 zero bytes; decryptAndExtractZip relies on this
            // by passing "".
            if (!iv.isEmpty()) {
                byte[] newIV = hexToBytes(iv);
                ivParams = new IvParameterSpec(newIV);
            } else {
                ivParams = new IvParameterSpec(new byte[16]);
            }
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
            // String.getBytes uses the platform default charset, which is UTF-8 on Android.
            encrypted = (cipher.doFinal(data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * Mirror of aesEncrypt; a wrong key or IV usually surfaces as a padding failure, which is
     * caught and returned as null, so callers must expect null.
     */
    public static byte[] aesDecrypt(String key, String iv, byte[] data) {
        byte[] mDecrypted = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(hexToBytes(key), "AES/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParams;
            if (!iv.isEmpty()) {
                byte[] newIV = hexToBytes(iv);
                ivParams = new IvParameterSpec(newIV);
            } else {
                ivParams = new IvParameterSpec(new byte[16]);
            }
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
            mDecrypted = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDecrypted;
    }

    /**
     * Tells whether the user's role may access an entry with the given access level and roles.
     *
     * @param roleId
     * @param roles
     * @param userRole
     * @param level
     * @return
     */
    private static boolean isRoleAllowed(String roleId, String roles, String userRole, String level) {
        boolean isAllowed = false;

        List<String> accessRoles = new ArrayList<>();
        // The level is a colon-separated list of role ids; "1:3" gives ["1","3"], a single "3"
        // gives ["3"], and null or empty leaves the list empty so nothing is allowed.
        if (level != null && !level.isEmpty() && level.contains(":")) {
            accessRoles = Arrays.asList(level.split(":"));
        } else if (level != null && !level.isEmpty())
            accessRoles.add(level);
        // The user's role id must appear in that list; callers pass getAccessRoleIds as userRole,
        // so that is the value matched against roles below.
        if (roleId != null && !roleId.isEmpty() && accessRoles.size() > 0 && accessRoles.contains(roleId)) {
            // Only role id "1" with non-empty roles needs a further match: level "1:3", roles
            // "7:9" and user role "9" allow access, while user role "" or "8" does not.
            if (roleId.equalsIgnoreCase("1") && (roles != null && !roles.isEmpty())) {
                if (userRole != null && !userRole.isEmpty()) {
                    List<String> userRoles = new ArrayList<>();
                    List<String> rolesDetail = new ArrayList<>();
                    if (userRole.contains(":")) {
                        userRoles = Arrays.asList(userRole.split(":"));
                    } else {
                        userRoles.add(userRole);
                    }
                    if (roles.contains(":")) {
                        rolesDetail = Arrays.asList(roles.split(":"));
                    } else {
                        rolesDetail.add(roles);
                    }

                    screenvisibility:
                    for (int i = 0; i < userRoles.size(); i++) {
                        for (int j = 0; j < rolesDetail.size(); j++) {
                            if (userRoles.get(i).equalsIgnoreCase(rolesDetail.get(j))) {
                                isAllowed = true;
                                break screenvisibility;
                            }
                        }

                    }
                }

            } else {
                // Any other listed role id, or role "1" with empty roles, is allowed without
                // comparing the role lists.
                isAllowed = true;
            }

        }

        return isAllowed;

    }

    /**
     * Emits two uppercase hex digits per byte: byte -1 masks to 255 and gives "FF", and byte 10
     * gives "0A"; the output is always twice the input length.
     */
    public static String toHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Reverses toHex: "0A" gives 10 and "FF" gives 15 shifted left four plus 15, 255, cast to byte
     * -1; an odd length throws on the last charAt(i + 1).
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] str = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            str[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return str;
    }

    /**
     * Formats the current device time as HH:mm:ss followed by the default zone's offset; any
     * exception is printed and an empty string returned.
     */
    public static String currentTimeString(String dateformat) {
        String converted = "";
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss ZZZZZ");
            converted = sdf.format(cal.getTime());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return converted;
    }

    /**
     * Builds a web-view URL by filling each TAB_PARAM from the current user's state or its default
     * value, encrypting the JSON and appending the result to tabURL.
     */
    public static String buildTabUrl(Tab tab, String tabURL, Context context) {
        AppLog.error(AppUtils.class, "Before construction url is------->" + tabURL);
        List<TAB_PARAM> tabParams = tab.getTAB_PARAMS();
        Iterator<TAB_PARAM> itTabParams = tabParams.iterator();
        String encodedString = tabURL;
        JSONObject json = new JSONObject();
        try {
            // Known names take live values such as language, council, password, user, client,
            // coordinates and email, each falling back to DEFAULT_VALUE when the live value is
            // empty or 0.
            while (itTabParams != null && itTabParams.hasNext()) {
                TAB_PARAM tabParam = itTabParams.next();
                if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_LANG_CODE")) {
                    if (!AppUtils.getLanguageCode(context).isEmpty()) {
                        json.put("P_LANG_CODE", AppUtils.getLanguageCode(context));
                    } else {
                        json.put("P_LANG_CODE", tabParam.getDEFAULT_VALUE());
                    }
                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_COUNCIL_ID")) {
                    if (!AppUtils.getCouncilId(context).isEmpty()) {
                        // A council id or default that is not an integer throws here; the catch
                        // below swallows it, so the parameters after it are missing from the JSON.
                        json.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(context)));
                    } else {
                        json.put("P_COUNCIL_ID", Integer.parseInt(tabParam.getDEFAULT_VALUE()));
                    }

                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_PASSWORD")) {
                    if (!AppPreferences.getPassword(context).isEmpty()) {
                        json.put("P_PASSWORD", AppPreferences.getPassword(context));
                    } else {
                        json.put("P_PASSWORD", tabParam.getDEFAULT_VALUE());
                    }

                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_USER_ID")) {
                    // getUserId already substitutes the guest id, so the default applies only when
                    // both the user id and guest id are 0.
                    if (AppUtils.getUserId(context) != 0) {
                        json.put("P_USER_ID", AppUtils.getUserId(context));
                    } else {
                        json.put("P_USER_ID", Integer.parseInt(tabParam.getDEFAULT_VALUE()));
                    }

                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_ENC_TYPE")) {
                    // P_ENC_TYPE is not sent as a parameter.

                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_CLIENT_ID")) {
                    if (AppUtils.getClientId(context) != 0) {
                        json.put("P_CLIENT_ID", AppUtils.getClientId(context));
                    } else {
                        json.put("P_CLIENT_ID", Integer.parseInt(tabParam.getDEFAULT_VALUE()));
                    }

                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_LONGITUDE")) {
                    if (HomeFragment.longitude != null && !HomeFragment.longitude.isEmpty())
                        json.put("P_LONGITUDE", HomeFragment.longitude);
                    else
                        json.put("P_LONGITUDE", tabParam.getDEFAULT_VALUE());
                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_LATITUDE")) {
                    if (HomeFragment.latitude != null && !HomeFragment.latitude.isEmpty())
                        json.put("P_LATITUDE", HomeFragment.latitude);
                    else
                        json.put("P_LATITUDE", tabParam.getDEFAULT_VALUE());
                } else if (tabParam.getPARAM_NAME().equalsIgnoreCase("P_EMAIL")) {
                    if (!AppPreferences.getUserEmail(context).isEmpty()) {
                        json.put("P_EMAIL", AppPreferences.getUserEmail(context));
                    } else {
                        json.put("P_EMAIL", tabParam.getDEFAULT_VALUE());
                    }
                } else {
                    // Parameters the app does not recognise are sent with their configured
                    // DEFAULT_VALUE unchanged.
                    json.put(tabParam.getPARAM_NAME(), tabParam.getDEFAULT_VALUE());
                }
                // Re-put on every pass, so these two keys appear exactly once, and only when there
                // was at least one parameter.
                json.put("P_DEVICE_DETAIL", buildDeviceJson(context));
                json.put("P_WS_NAME", "iWebView");

            }
        } catch (Exception ex) {


        }
        // Requests a client zip first when no keys are stored; encryptRequest below chooses keys
        // by hasStoredKeys when it runs.
        if (!AppUtils.hasStoredKeys(context)) {
            syncClientZip(context);
        }
        // With no parameters the URL is returned unchanged and nothing is encrypted.
        if (tabParams.size() > 0) {
            encodedString = AppUtils.encryptRequest(context, json.toString());
            encodedString = tabURL.concat(encodedString);
        }

        return encodedString;
    }

    public static int getAppVersionCode(Context context) {
        SharedPreferences defaultPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns 0 until saveAppVersionCode has stored a value.
        int versionCode = defaultPreferences.getInt("pref_app_version_code", 0);
        return versionCode;
    }

    public static void saveAppVersionCode(Context context, int appVersionCode) {
        SharedPreferences defaultPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // commit writes synchronously, so a read right after this call sees the new code.
        defaultPreferences.edit()
                .putInt("pref_app_version_code", appVersionCode)
                .commit();
    }


    /**
     * Hide keyboard.
     *
     * @param activity the activity
     * @param view     the view
     */
    public static void hideKeyboard(Context activity, View view) {
        // A null view is ignored, since its window token is needed to hide the keyboard.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Encrypts the JSON and wraps the hex ciphertext around the access key, a timestamp and a
     * sequence number, each separated by fixed literal markers.
     */
    public static String encryptRequest(Context context, String requestJson) {
        String tempAccesKey = "";
        byte[] encryptedBytes = null;
        // Without stored keys the fallback uses the SK value with an IV built from CL_KEY, and
        // CL_KEY itself is embedded, so a CLIENT object must be in ObjectStorage.
        if (!hasStoredKeys(context)) {

            CLIENT clientObj = (CLIENT) ObjectStorage.loadObject(CLIENT.class.getSimpleName(), context, null);
            encryptedBytes = aesEncrypt(AppPreferences.getSkValue(context), AppUtils.buildIv(context, clientObj), requestJson);

            tempAccesKey = clientObj.getCL_KEY();
            AppLog.error(AppUtils.class, "=======CL_KEY=======" + tempAccesKey);
        } else {

            // Once keys exist, the default-pref key and web-service IV from extractKeys are used
            // and the stored public key is embedded instead.
            encryptedBytes = aesEncrypt(AppPreferences.getDefaultPref(context), AppPreferences.getWebserviceIv(context), requestJson);
            tempAccesKey = AppPreferences.getPublicKey(context);
            AppLog.error(AppUtils.class, "=======ACCESS_KEY=======" + tempAccesKey);

        }
        // toHex receives whatever aesEncrypt returned, so a failed encryption surfaces here as a
        // NullPointerException thrown to the caller.
        String encryptedString = toHex(encryptedBytes);
        String milliseconds = "" + System.currentTimeMillis();
        // The static sequence number grows on every call for the app process's lifetime and is
        // embedded in each request.
        PrefKeys.requestCode = ++PrefKeys.requestCode;
        AppLog.error(AppUtils.class, "=====Sequence number======" + PrefKeys.requestCode);
        // For millis "1234567890123" and sequence 7, the combined length is 14, so step1 is
        // "FAED14B1AF" plus "12345", "7" and "67890123": the sequence sits after the fifth
        // timestamp digit.
        String step1 = new StringBuilder().append("FAED").append((milliseconds + PrefKeys.requestCode).length())
                .append("B1AF").append(milliseconds.substring(0, 5)).append(PrefKeys.requestCode)
                .append(milliseconds.substring(5, milliseconds.length())).toString();

        // step1 goes between the first seven characters of the access key and the rest, so the key
        // needs at least seven characters.
        String step2 = new StringBuilder().append(tempAccesKey.substring(0, 7)).append("D2F2").append(step1)
                .append("C5D3").append(tempAccesKey.substring(7, tempAccesKey.length())).toString();
        // step2 is inserted after the first 19 hex characters of the ciphertext; AES output is at
        // least 16 bytes, or 32 hex characters, so the split is always in range.
        String encryptedData = new StringBuilder().append(encryptedString.substring(0, 19)).append("C25A")
                .append(step2).append("E801").append(encryptedString.substring(19, encryptedString.length())).toString();


        AppLog.error(AppUtils.class, "=====Time Stamp====" + milliseconds);
        AppLog.error(AppUtils.class, "=====Access Key====" + tempAccesKey);
        AppLog.error(AppUtils.class, "======Step 1====" + step1);
        AppLog.error(AppUtils.class, "======Step 2====" + step2);
        AppLog.error(AppUtils.class, "======Final Encrypted====" + encryptedData);

        return encryptedData;
    }

    /**
     * Stores 32 characters of accessKey, starting at an offset derived from the pattern; the
     * offset depends only on the pattern, so one pattern always selects the same window.
     */
    public static void storeIv(String response, String pattern, String accessKey, Context context, boolean inPref) {
        PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Character codes of the reversed pattern are summed into total and split by position:
        // position 1 counts as first, 2 to 3 as second, 4 to 6 as first, 7 to 9 as second, and 10
        // onward as first.
        String value = new StringBuffer(pattern).reverse().toString();
        double total = 0;
        double first = 0;
        double second = 0;
        // Sum the character codes of the reversed pattern, grouped by position.
        for (int i = 0; i < value.length(); i++) {
            double index = i + 1;
            double code = value.charAt(i);
            total += code;
            if (index == 1) {
                first += code;
            } else if (index < 4) {
                second += code;
            } else if (index < 7) {
                first += code;
            } else if (index < 10) {
                second += code;
            } else {
                first += code;
            }
        }
        // For a toy pattern "AB", reversed "BA" gives B=66 as first and A=65 as second, total 131;
        // start is floor(65/5) - 1 - 1 = 11, so characters 11 to 42 are kept.
        double start = Math.floor(second / 5) - total % 10 - 1;
        // accessKey must reach start + 32 characters or substring throws; 32 hex characters later
        // decode to the 16-byte IV AES needs.
        String processed = accessKey.substring((int) start, (int) start + 32);

        // inPref true stores the IV value read on the zip path, and false stores the web-service
        // IV that hasStoredKeys and encryptRequest read.
        if (!processed.equals("") && inPref) {
            AppPreferences.setIvValue(context, processed);
        } else if (!processed.equals("")) {
            AppPreferences.setWebserviceIv(processed, context);
        }


        AppLog.error(AppUtils.class, "===P_IV Length====" + processed.length());
    }

    /**
     * Stores 64 characters of response at an offset derived from the pattern alone, using the same
     * position grouping as storeIv but a different formula.
     */
    public static void storeSecretKey(String response, String pattern, Context context, boolean inPref) {
        PreferenceManager.getDefaultSharedPreferences(context).edit();
        String value = new StringBuffer(pattern).reverse().toString();
        double total = 0;
        double first = 0;
        double second = 0;
        // Sum the character codes of the reversed pattern, grouped by position.
        for (int i = 0; i < value.length(); i++) {
            double index = i + 1;
            double code = value.charAt(i);
            total += code;
            if (index == 1) {
                first += code;
            } else if (index < 4) {
                second += code;
            } else if (index < 7) {
                first += code;
            } else if (index < 10) {
                second += code;
            } else {
                first += code;
            }
        }
        // For the toy pattern "AB", total 131 and first 66 give start = 1 + ceil(13.2) - 1 = 14,
        // so characters 14 to 77 are kept.
        double start = total % 10 + Math.ceil(first / 5) - 1;
        // response must reach start + 64 characters or substring throws; 64 hex characters become
        // the 32-byte AES key.
        String tmpSk = response.substring((int) start, (int) start + 64);

        // inPref true stores the SK value used by decryptAndExtractZip and the fallback in
        // encryptRequest; false stores the default pref used once keys exist.
        if (!tmpSk.isEmpty() && inPref) {
            AppPreferences.setSkValue(context, tmpSk);
        } else if (!tmpSk.isEmpty()) {

            AppPreferences.setDefaultPref(context, tmpSk);
        }

        AppLog.error(AppUtils.class, "===P_SK LENGTH====" + tmpSk.length());

    }

    /**
     * Write the file to the storage.
     *
     * @param context  the context
     * @param fileName the file name
     * @param object   the object
     */
    public static void saveFile(Context context, String fileName, byte[] object) {


        // The entry name may contain folders, which are recreated beneath the files directory.
        File sourceFile = new File(fileName);
        File baseDir = getFilesDirectory(context);
        File targetDir = sourceFile.getParent() != null ? new File(baseDir, sourceFile.getParent()) : baseDir;
        File targetFile = new File(targetDir, sourceFile.getName());
        // An entry such as "../x" resolves to the files directory's parent and fails the prefix
        // check, so it is logged and skipped.
        if (!isInsideDirectory(baseDir, targetFile)) {
            AppLog.error(AppUtils.class, "Entry outside files directory skipped: " + fileName);
            return;
        }
        // Folders are created on demand, which is why extractZip can skip directory entries.
        if (targetDir != null && !targetDir.exists()) {
            targetDir.mkdirs();
        }

        FileOutputStream stream;
        try {
            // An existing file is overwritten; a write failure is printed and the method still
            // goes on to delete temp.zip.
            stream = new FileOutputStream(targetFile);
            stream.write(object);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after every saved entry, so temp.zip is unlinked after the first one; the stream
        // extractZip already holds open keeps reading on Android's Linux file system.
        AppUtils.deleteTempZip(context);
    }

    public static boolean hasStoredKeys(Context context) {
        // True as soon as any one of the three values extractKeys writes is non-empty.
        return (!AppPreferences.getWebserviceIv(context).isEmpty() || !AppPreferences.getDefaultPref(context).isEmpty() || !AppPreferences.getPublicKey(context).isEmpty());
    }

    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            // Both paths are canonicalised so ".." segments and symbolic links are resolved before
            // comparing.
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator stops a sibling such as a directory named "files2" from
            // matching a base directory named "files".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String formatRfcDate(String incomingDate) {
        Date DateObject = null;
        String formattedDate = "";

        try {
            // Day and month names are parsed in the device's default locale; any failure returns
            // an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z");
            DateObject = sdf.parse(incomingDate);
            // Output uses a 12-hour clock with an AM/PM marker in the default time zone.
            sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
            formattedDate = sdf.format(DateObject);
        } catch (Exception e) {
        }

        return formattedDate;
    }

    public static boolean deleteTempZip(Context context) {
        // File treats the leading slash as part of the child name, so this resolves to temp.zip
        // inside the files directory.
        File file = new File(AppUtils.getFilesDirectory(context), "/temp.zip");
        boolean isFileDeleted = false;

        // delete returns false when the file is already gone, which happens on every call after
        // the first during one extraction.
        isFileDeleted = file.delete();

        return isFileDeleted;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Only logs the result; a failed delete is not reported to the caller.
        boolean isFileDeleted = file.delete();
        AppLog.error(AppUtils.class, file.getName() + "is deleted" + isFileDeleted);
    }

    /**
     * Decrypts in memory with the stored default-pref key and web-service IV and unzips the result
     * directly, without the header handling of decryptAndExtractZip; a null decrypt result makes
     * ByteArrayInputStream throw.
     */
    public static void decryptAndExtract(byte[] encryptedData, Context context) {
        // Decrypt Data.
        byte[] decrypted = AppUtils.aesDecrypt(AppPreferences.getDefaultPref(context), AppPreferences.getWebserviceIv(context), encryptedData);

        // Extract Zip.
        AppUtils.extractZip(context, new ZipInputStream(new ByteArrayInputStream(decrypted)));
    }

    /**
     * Decrypts a downloaded package, reads a header telling where an embedded IV lies, stores that
     * IV, rebuilds a zip without the header and IV, then extracts it from temp.zip.
     */
    public static void decryptAndExtractZip(byte[] encryptedData, Context context) throws IOException {


        int chunkCount = 0;

        // temp.zip is written here and removed by saveFile as each entry is extracted.
        File zipFile = new File(getFilesDirectory(context), "temp.zip");
        FileOutputStream fileInputStream = new FileOutputStream(zipFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                fileInputStream);
        /* Store temporary secret_key */
        String tempSecretKey = "922FF6797EE32226508816CA3C426B6619472F9526EDE83CBDF316AA18829907933DD269217950D7A0F52A237AEB786DB1D8F14ECD9EC1C53B91EEDC328254618E1CF10A42BC4F6FF0311740C5903C8609ACD96FB034B03D0767833C37CAE79A1933C3ED";
        // With inPref true, storeSecretKey stores 64 characters of this value as the SK value,
        // which is then read back for the decryption below.
        AppUtils.storeSecretKey(tempSecretKey, "2E581F6C30", context, true);
        ByteArrayOutputStream decryptedContents = new ByteArrayOutputStream();
        AppLog.error(AppUtils.class, "===encryptedBites length===" + encryptedData.length);
        /* Decrypt Data. */
        byte[] decrypted = AppUtils.aesDecrypt(AppPreferences.getSkValue(context), "", encryptedData);
        // The empty IV argument makes aesDecrypt use 16 zero bytes; a null result makes this line
        // throw, which reaches the caller.
        AppLog.error(AppUtils.class, "====decrypted string length=====" + decrypted.length);
        // The header is AppConfig.maxRetries bytes starting at offset AppConfig.thumbnailSize of
        // the decrypted data; call these M and T.
        decryptedContents.write(decrypted, AppConfig.thumbnailSize, AppConfig.maxRetries);


        decryptedContents.close();
        AppLog.error(AppUtils.class, "=============" + new String(decryptedContents.toString()));
        String jsIncludedData = new String(decryptedContents.toString());
        // Read the header describing where the IV is stored.
        int r1 = Integer.parseInt("" + jsIncludedData.charAt(0));
        // Digits are read as single characters: header "32x16…4" gives r1 3, two digits of IV
        // length, r2 'x' (logged only), length 16 and r3 4.
        int noOfDigitsInIV = Integer.parseInt("" + jsIncludedData.charAt(1));
        int r2 = Integer.parseInt("" + jsIncludedData.charAt(2));
        // The IV length is the next noOfDigitsInIV characters after the first three.
        int ivStringLength = Integer.parseInt(jsIncludedData.substring(3, noOfDigitsInIV + 3));
        int r3 = Integer.parseInt("" + jsIncludedData.charAt(jsIncludedData.length() - 1));
        // The IV starts after the header plus r1*r3 data bytes, so in the example above it begins
        // at 12 + T + M.
        int startIndexofIVString = r1 * r3 + AppConfig.thumbnailSize + AppConfig.maxRetries;
        AppLog.error(AppUtils.class, "===r1===" + r1);
        AppLog.error(AppUtils.class, "===noOfDigitsInIV===" + noOfDigitsInIV);
        AppLog.error(AppUtils.class, "===r2===" + r2);
        AppLog.error(AppUtils.class, "===ivStringLength===" + ivStringLength);
        AppLog.error(AppUtils.class, "===r3===" + r3);
        AppLog.error(AppUtils.class, "===startIndexofIVString===" + startIndexofIVString);
        ByteArrayOutputStream ivStrinBufferSream = new ByteArrayOutputStream();
        // Copies ivStringLength raw bytes; if they run past the decrypted data, write throws.
        ivStrinBufferSream.write(decrypted, startIndexofIVString, ivStringLength);
        ivStrinBufferSream.close();
        // The IV bytes are hex-encoded, and storeIv keeps 32 characters of them as the IV value;
        // its first argument is not read.
        AppUtils.storeIv(AppPreferences.getSkValue(context), "2E581F6C30", AppUtils.toHex(ivStrinBufferSream.toByteArray()), context, true);
        AppLog.error(AppUtils.class, "====decrypted bytes length====" + decrypted.length);
        InputStream zipDataStream = new ByteArrayInputStream(decrypted);
        int count = 0;
        byte[] buffer = new byte[8192];
        // Reads 8192 bytes at a time; every offset below must fall within the first chunk.
        while ((count = zipDataStream.read(buffer)) != -1) {
            chunkCount++;
            // First-chunk layout: [0,T) data, [T,T+M) header, then r1*r3 data bytes, then the IV,
            // then data; the writes keep the three data runs and drop the header and IV.
            if (chunkCount == 1) {
                // Restore the zip signature.
                bufferedOutputStream.write(0x50);
                // 0x50 0x4B 0x03 0x04 is the standard zip local file header signature that
                // ZipInputStream looks for at each entry.
                bufferedOutputStream.write(0x4B);
                bufferedOutputStream.write(0x03);
                bufferedOutputStream.write(0x04);
                // Write the bytes before the header.
                bufferedOutputStream.write(buffer, 0, AppConfig.thumbnailSize);
                // Write the bytes between the header and the IV.
                bufferedOutputStream.write(buffer, AppConfig.thumbnailSize + AppConfig.maxRetries, r1 * r3);

                // Write remaining bytes after the IV bytes.
                bufferedOutputStream.write(buffer,
                        startIndexofIVString + ivStringLength, buffer.length
                                - (startIndexofIVString + ivStringLength));

            } else {
                // Write the following chunks unchanged.
                bufferedOutputStream.write(buffer, 0, count);

            }


        }
        // Closing flushes the buffered bytes so the file is complete before it is reopened for
        // extraction.
        bufferedOutputStream.close();


        // Extract the rebuilt zip file.
        AppUtils.extractZip(context, new ZipInputStream(new FileInputStream(new File(getFilesDirectory(context), "temp.zip"))));

    }

    /**
     * Clears the Back Stack of Fragments.
     *
     * @param fragmentManager
     */
    public static void clearBackStack(android.support.v4.app.FragmentActivity fragmentManager) {
        // popBackStack only queues a pop, so calling it once per entry counted up front removes
        // every entry once the queue runs.
        FragmentManager backStackManager = fragmentManager.getSupportFragmentManager();
        int fragmentsCount = backStackManager.getBackStackEntryCount();
        AppLog.error(AppUtils.class, "Back Stack size==" + fragmentsCount);
        for (int i = 0; i < fragmentsCount; i++) {
            backStackManager.popBackStack();
        }
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screen layouts both count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }


    /**
     * Asks the server for a newer client zip and returns true only when the reloaded client
     * reports a higher zip version than the one sent.
     */
    public static boolean syncZipVersion(CLIENT clientObj, Context context, boolean isFRomPreferences) {
        boolean zipSynced = false;

        WebServiceClient client = new WebServiceClient(context, null);
        JSONObject jsonObject = new JSONObject();

        try {
            String request = "";
            // Sending version 0 makes any positive server version count as newer.
            if (isFRomPreferences)
                zipVersion = 0;
            else
                zipVersion = Integer.parseInt(clientObj.getZIP_VERSION());
            if (clientObj.getAPP_VERSION() != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                jsonObject.put("P_APP_VERSION", Double.valueOf(decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
            } else {
                // This fallback is 6.2, whereas the other request builders fall back to 6.
                jsonObject.put("P_APP_VERSION", 6.2);
            }
            jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
            jsonObject.put("P_LANGUAGE_CODE", clientObj.getCL_LANG_CODE());
            jsonObject.put("P_CLIENT_ID", Integer.parseInt(clientObj.getCLIENT_ID()));
            jsonObject.put("P_ZIP_VERSION", zipVersion);
            jsonObject.put("P_ACCESS_KEY", clientObj.getACCESS_KEY());
            jsonObject.put("P_WS_NAME", "iGetClientZip");

            request = AppUtils.encryptRequest(context, jsonObject.toString());
            // This first send carries the request encrypted with the CL_KEY-based fallback.
            if (!AppUtils.hasStoredKeys(context)) {
                client.sendRequest(context, request, false);
                request = AppUtils.encryptRequest(context, jsonObject.toString()); //If Keys didn't exists in Preferences we need to Encrypt the Request with regenerated Keys.
            }
            // A positive result from the second send triggers reloading the text messages and the
            // client from the extracted files.
            if (client.sendRequest(context, request, true) > 0) {
                DataFileLoader loader = new DataFileLoader(context);
                // Messages are read from files/secretKeyK/<lower-case language>/, and the client
                // from files/secretKeyK/secretKeyD, using the PrefKeys values.
                loader.loadTextMessages(AppUtils.getFilesDirectory(context) + "/" + PrefKeys.secretKeyK + "/" + AppUtils.getLanguageCode(context).toLowerCase() + "/");

                clientObj = loader.loadClient(AppUtils.getFilesDirectory(context) + "/" + PrefKeys.secretKeyK + "/" + PrefKeys.secretKeyD);
            }
            AppLog.info(AppUtils.class, "==ZipVersion After Sync= " + clientObj.getZIP_VERSION());
            // With 5 sent and a reloaded ZIP_VERSION of 6, the theme is reapplied and true
            // returned; without a reload the client passed in is compared, so an unchanged version
            // gives false.
            if (Integer.parseInt(clientObj.getZIP_VERSION()) > zipVersion) {
                ThemeLoader.applyAppTheme(context);
                zipSynced = true;
            }
        } catch (Exception e) {
            // Any exception is printed and false is returned, even if the theme was already
            // applied.
            e.printStackTrace();
        }

        return zipSynced;
    }

    /**
     * Clears the cache of Council and Client for the selected country
     * so that new Council/Client will be loaded according to the newly selected country.
     *
     * @param context
     */
    public static void clearCouncilCache(Context context) {
        // Hands a writable database and a null argument to DatabaseManager.logTaskDeleted.
        DatabaseManager db = DatabaseManager.getInstance(context);
        SQLiteDatabase database = db.openWritableDatabase();
        db.logTaskDeleted(database, null);
    }

    /**
     * Clears the cached objects and deletes the stored object files that belong to other users.
     *
     * @param context
     */
    public static void clearUserCache(Context context) {
        // Resets every cached pojo so the next getter call reloads it from ObjectStorage.
        File directory = new File(getFilesDirectory(context) + "/" + PrefKeys.secretKeyK);
        MCSApplication.textMessages = null;
        MCSApplication.client = null;
        MCSApplication.clientParams = null;
        MCSApplication.lookupValues = null;
        MCSApplication.userCountries = null;
        MCSApplication.tabs = null;
        if (directory != null && directory.exists()) {
            for (File file : directory.listFiles()) {
                // Only .ser files are considered; one whose name lacks "_" plus the current user
                // id is deleted, so files without a user suffix go too.
                if (file != null && file.exists() && file.getName().endsWith(".ser")
                        && !file.getName().contains("_" + getUserId(context))) {
                    boolean isFileDeleted = file.delete();
                    AppLog.error(AppUtils.class, file.getName() + " is deleted " + isFileDeleted);
                }
            }
        }
    }

    public static Tabs getTabs(Context mContext) {
        Tabs tabs = null;
        // A null load is not cached in any useful way, since the field stays null and the next
        // call loads again.
        if (MCSApplication.tabs == null) {
            tabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(), mContext, null);
            MCSApplication.tabs = tabs;
        } else {
            tabs = MCSApplication.tabs;
        }
        return tabs;
    }

    public static boolean isValidEmail(String email) {

        boolean isValid = false;
        // MCSApplication.textMessages must be loaded first, or this line throws.
        AppLog.error(AppUtils.class, "Email Regex:" + MCSApplication.textMessages.getEMAIL_REGEX());

        String expression = "[a-zA-Z0-9._%-]+@[a-zA-Z0-9._%-]+\\.[a-zA-Z]{2,20}";
        String getRegexPattern = MCSApplication.textMessages.getEMAIL_REGEX();

        if (getRegexPattern == null)
            getRegexPattern = expression;
        else if (getRegexPattern != null && getRegexPattern.isEmpty())
            getRegexPattern = expression;

        isValid = email.matches(getRegexPattern);


        return isValid;
    }

    public static TEXT_MESSAGES getTextMessages(Context mContext) {
        TEXT_MESSAGES textMessages = null;
        // Lazy cache: the first call loads from ObjectStorage, later calls return the same object
        // until clearUserCache resets it.
        if (MCSApplication.textMessages == null) {
            textMessages = (TEXT_MESSAGES) ObjectStorage
                    .loadObject(TEXT_MESSAGES.class.getSimpleName(), mContext, null);
            MCSApplication.textMessages = textMessages;
        } else {

            textMessages = MCSApplication.textMessages;
        }
        return textMessages;
    }

    public static LookupValues getLookupValues(Context mContext) {
        LookupValues lookupValues = null;
        // Same lazy caching as getTextMessages; clearUserCache resets the cached value.
        if (MCSApplication.lookupValues == null) {
            lookupValues = (LookupValues) ObjectStorage
                    .loadObject(LookupValues.class.getSimpleName(), mContext, null);
            MCSApplication.lookupValues = lookupValues;
        } else {
            lookupValues = MCSApplication.lookupValues;
        }
        return lookupValues;
    }

    public static int saveUsageRecord(Context context, ContentValues params) {
        // Save the records to the SQLite table if the council usage collection is enabled.
        int result = 0;
        CLIENT client = AppUtils.getClient(context);
        int userId = AppPreferences.getUserId(context);
        String councilId = AppUtils.getCouncilId(context);
        userId = userId == 0 ? AppPreferences.getGuestUserId(context) : userId;
        // A row is written only when the client enables usage collection with "1", a council id
        // exists and the user or guest id is non-zero.
        if (client != null && client.getUSAGE_COLLECTION() != null && client.getUSAGE_COLLECTION().equals("1") && !councilId.isEmpty() && userId != 0) {
            // The caller's ContentValues is filled in place, so after this call it also holds
            // these extra columns.
            params.put("council_id", councilId);
            params.put("lang_code", AppUtils.getLanguageCode(context));
            params.put("lattitude", HomeFragment.latitude);
            params.put("longitude", HomeFragment.longitude);
            params.put("user_id", userId);
            // Reads MCSApplication.client directly; getClient above has already filled that cache
            // when it was empty.
            params.put("zip_version", MCSApplication.client.getZIP_VERSION());
            if (AppUtils.isTestMode(context))
                params.put("test_mode", 1);
            else
                params.put("test_mode", 0);
            DatabaseManager database = DatabaseManager.getInstance(context);
            SQLiteDatabase sqLiteDatabase = database.openWritableDatabase();
            database.insertRow(sqLiteDatabase, TapHistoryTable.tableName, params);
        }
        return result;
    }

    /**
     * Returns the tabs the current user may see, keeping their order; tabs is read directly, so a
     * null tab list throws.
     */
    public static ArrayList<Tab> filterTabs(Tabs tabs, Context context) {
        ArrayList<Tab> filteredTabs = new ArrayList<Tab>();
        String testFirstName = "", testLastName = "";
        String testMobileNumber = "";
        CLIENT clientObj = (CLIENT) getClient(context);
        String firstName = AppPreferences.getUserFirstName(context);
        String lastName = AppPreferences
                .getUserLastName(context);
        String mobileNumber = AppPreferences
                .getUserMobileNo(context);
        String roleId = AppUtils.getUserRoleId(context);
        String accessRoleIds = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);

        String council_id = AppUtils.getCouncilId(context);
        String clientId = AppUtils.getClientId(context) + "";
        AppLog.error(AppUtils.class, "council_id:" + council_id);
        AppLog.error(AppUtils.class, "clientId:" + clientId);
        if (clientObj != null) {
            testFirstName = clientObj.getTEST_FIRST_NAME();
            testLastName = clientObj.getTEST_LAST_NAME();
            testMobileNumber = clientObj.getTEST_MOBILE_PATTERN();
        }

        for (int i = 0; i < tabs.getTABS().size(); i++) {
            String tabStatus = tabs.getTABS().get(i).getTAB_STATUS();
            String role = tabs.getTABS().get(i).getAPPLICABLE_FOR();
            // A tab tied to another council or client is skipped: COUNCIL_ID "3" while the current
            // id is "5" skips it, and null ids impose no restriction.
            if ((tabs.getTABS().get(i).getCOUNCIL_ID() != null && !tabs.getTABS().get(i).getCOUNCIL_ID().equalsIgnoreCase(council_id))
                    || (tabs.getTABS().get(i).getCLIENT_ID() != null && !tabs.getTABS().get(i).getCLIENT_ID().equalsIgnoreCase(clientId)))
                continue;

            // Filter based on the TEST_FIRST_NAME, TEST_LAST_NAME and MOBILE NUMBER
            if (tabStatus != null
                    && tabStatus.equalsIgnoreCase("DEV")) {

                // DEV tabs appear only to the configured test user, whose first name, last name
                // and mobile number must all match the client's test values.
                if (tabStatus != null
                        && tabStatus.equalsIgnoreCase("DEV")
                        && (testFirstName != null && testFirstName
                        .equalsIgnoreCase(firstName))
                        && (testLastName != null && testLastName
                        .equalsIgnoreCase(lastName))
                        && (testMobileNumber != null && testMobileNumber
                        .equalsIgnoreCase(mobileNumber))) {
                    filteredTabs.add(tabs.getTABS().get(i));


                }

            } else {

                String acessLevelRoleId = tabs.getTABS().get(i).getACCESS_ROLES();

                String accessLevelTab = tabs.getTABS().get(i).getACCESS_LEVEL();
                // filter with screen level access and app level privilege checks.
                if (accessLevelTab != null) {

                    // An access level, when present, decides alone through isRoleAllowed, and
                    // APPLICABLE_FOR is then ignored.
                    if (isRoleAllowed(roleId, acessLevelRoleId, accessRoleIds, accessLevelTab)) {

                        filteredTabs.add(tabs.getTABS().get(i));

                    }
                } else {//filter without screen level access

                    if (role != null) {

                        // Without an access level, "ALL" shows to everyone, "CITIZEN" also shows
                        // to COUNCIL users, and any other value must equal the stored user role.
                        if (role.equalsIgnoreCase("ALL") && (tabStatus == null || !tabStatus.equalsIgnoreCase("DEV"))) {
                            filteredTabs.add(tabs.getTABS().get(i));

                        } else if (role.equalsIgnoreCase("CITIZEN") && userRole.equalsIgnoreCase("COUNCIL") && (tabStatus == null || !tabStatus.equalsIgnoreCase("DEV"))) {
                            filteredTabs.add(tabs.getTABS().get(i));
                        } else if (role.equalsIgnoreCase(userRole) && (tabStatus == null || !tabStatus.equalsIgnoreCase("DEV"))) {
                            filteredTabs.add(tabs.getTABS().get(i));
                        }
                    }
                }
            }
        }
        return filteredTabs;
    }

    /**
     * Applies the same access-level and APPLICABLE_FOR rules as filterTabs to items, with no
     * council, client or DEV checks.
     */
    public static ArrayList<ITEM> filterItems(List<ITEM> items, Context context) {
        ArrayList<ITEM> filteredTabs = new ArrayList<ITEM>();

        String roleId = AppUtils.getUserRoleId(context);
        String accessRoleIds = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);


        for (int i = 0; i < items.size(); i++) {
            String acessLevelRoleId = "";
            String accessLevelTab = "";
            String role = "";
            acessLevelRoleId = items.get(i).getI_ACCESS_ROLES();
            accessLevelTab = items.get(i).getI_ACCESS_LEVEL();
            role = items.get(i).getI_APPLICABLE_FOR();

            // filter with tab level access and app level privilege checks.
            if (accessLevelTab != null) {

                if (isRoleAllowed(roleId, acessLevelRoleId, accessRoleIds, accessLevelTab)) {

                    filteredTabs.add(items.get(i));

                }
            } else {
                if (role != null) {

                    if (role.equalsIgnoreCase("ALL")) {
                        filteredTabs.add(items.get(i));
                    } else if (role.equalsIgnoreCase("CITIZEN") && userRole.equalsIgnoreCase("COUNCIL")) {
                        filteredTabs.add(items.get(i));
                    } else if (role.equalsIgnoreCase(userRole)) {
                        filteredTabs.add(items.get(i));
                    }
                }

            }


        }

        return filteredTabs;
    }

    /**
     * Same rules as filterItems, applied to categories through their C_ fields.
     */
    public static ArrayList<CATEGORY> filterCategories(ArrayList<CATEGORY> categories, Context context) {
        ArrayList<CATEGORY> filteredTabs = new ArrayList<CATEGORY>();

        String roleId = AppUtils.getUserRoleId(context);
        String accessRoleIds = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        // Filter Categories based on the screen level and app level role based access checks.
        for (int i = 0; i < categories.size(); i++) {
            String acessLevelRoleId = "";
            String accessLevelTab = "";
            String role = "";
            acessLevelRoleId = categories.get(i).getC_ACCESS_ROLES();
            accessLevelTab = categories.get(i).getC_ACCESS_LEVEL();
            role = categories.get(i).getC_APPLICABLE_FOR();
            // filter with tab level access and app level privilege checks.
            if (accessLevelTab != null) {

                if (isRoleAllowed(roleId, acessLevelRoleId, accessRoleIds, accessLevelTab)) {

                    filteredTabs.add(categories.get(i));

                }
            } else {
                if (role != null) {

                    if (role.equalsIgnoreCase("ALL")) {
                        filteredTabs.add(categories.get(i));
                    } else if (role.equalsIgnoreCase("CITIZEN") && userRole.equalsIgnoreCase("COUNCIL")) {
                        filteredTabs.add(categories.get(i));
                    } else if (role.equalsIgnoreCase(userRole)) {
                        filteredTabs.add(categories.get(i));
                    }
                }

            }


        }

        return filteredTabs;
    }

    /**
     * Same rules as filterItems, applied to regions through their R_ fields.
     */
    public static ArrayList<REGION> filterRegions(List<REGION> regions, Context context) {
        ArrayList<REGION> filteredTabs = new ArrayList<REGION>();

        String roleId = AppUtils.getUserRoleId(context);
        String accessRoleIds = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);

// Filter regions based on the user role and regions access
        for (int i = 0; i < regions.size(); i++) {
            String acessLevelRoleId = "";
            String accessLevelTab = "";
            String role = "";
            acessLevelRoleId = regions.get(i).getR_ACCESS_ROLES();
            accessLevelTab = regions.get(i).getR_ACCESS_LEVEL();
            role = regions.get(i).getR_APPLICABLE_FOR();

            // filter with tab level access and app level privilege checks.
            if (accessLevelTab != null) {
                if (isRoleAllowed(roleId, acessLevelRoleId, accessRoleIds, accessLevelTab)) {

                    filteredTabs.add(regions.get(i));

                }
            } else {    // filter with tab level access.
                if (role != null) {

                    if (role.equalsIgnoreCase("ALL")) {

                        filteredTabs.add(regions.get(i));
                    } else if (role.equalsIgnoreCase("CITIZEN") && userRole.equalsIgnoreCase("COUNCIL")) {
                        filteredTabs.add(regions.get(i));
                    } else if (role.equalsIgnoreCase(userRole)) {
                        filteredTabs.add(regions.get(i));
                    }

                }
            }


        }

        return filteredTabs;
    }

    public static CLIENT getClient(Context mContext) {
        CLIENT client = null;
        // Lazy cache shared with buildDeviceDetailJson and saveUsageRecord, which read
        // MCSApplication.client directly.
        if (MCSApplication.client == null) {
            client = (CLIENT) ObjectStorage.loadObject(CLIENT.class.getSimpleName(), mContext, null);
            MCSApplication.client = client;

        } else {
            client = MCSApplication.client;
        }
        return client;
    }

    public static CLIENT_PARAMS getClientParams(Context mContext) {
        CLIENT_PARAMS client = null;
        // Same lazy caching as getClient; clearUserCache resets it.
        if (MCSApplication.clientParams == null) {
            client = (CLIENT_PARAMS) ObjectStorage.loadObject(CLIENT_PARAMS.class.getSimpleName(), mContext, null);
            MCSApplication.clientParams = client;
        } else {
            client = MCSApplication.clientParams;
        }
        return client;
    }

    public static USER_COUNTRIES getUserCountries(Context mContext) {
        USER_COUNTRIES userCountries = null;
        // getRegionSuffix dereferences the result without a null check, so the countries file must
        // exist.
        if (MCSApplication.userCountries == null) {
            userCountries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), mContext, null);
            MCSApplication.userCountries = userCountries;
        } else {
            userCountries = MCSApplication.userCountries;
        }
        return userCountries;
    }

    public static COUNCIL getSelectedCouncil(Context context) {
        String countryCode;
        String regionId;
        // Guests, with user id 0, read their country and region from the guest keys; signed-in
        // users read from the user keys.
        if (AppPreferences.getUserId(context) == 0) {
            countryCode = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_country", "");
            regionId = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_region", "");
        } else {
            countryCode = PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", "");
            regionId = PreferenceManager.getDefaultSharedPreferences(context).getString("user_region_id", "");
        }
        AppLog.error(AppUtils.class, "countrycode:" + countryCode);
        AppLog.error(AppUtils.class, "regionid:" + regionId);
        String regionSuffix = getRegionSuffix(countryCode, regionId, "", context);
        AppLog.error(AppUtils.class, "extracode---->" + regionSuffix);
        // The suffix picks which stored COUNCILS file is loaded, such as a country-wide or a
        // country-and-region one.
        COUNCILS councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, regionSuffix);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        AppLog.error(AppUtils.class, "coucil id------>" + getCouncilId(context));
        AppLog.error(AppUtils.class, "guest-->" + sharedPreferences.getString("guest_user_council", ""));
        AppLog.error(AppUtils.class, "User council---->" + sharedPreferences.getString("user_selected_council_code", ""));
        if (councils != null && councils.getCOUNCILS() != null) {
            for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
                // Council ids are compared case-sensitively and the first match is returned; no
                // match or no file gives null.
                if (((COUNCIL) councils.getCOUNCILS().get(i)).getCOUNCIL_ID().equals(getCouncilId(context))) {
                    AppLog.info(AppUtils.class, "Country found");
                    return (COUNCIL) councils.getCOUNCILS().get(i);
                }
            }
        }
        return null;
    }

    public static boolean isTestMode(Context context) {
        // Each stored user value must match its test value ignoring case and non-null; with no
        // client stored, the test values are empty strings, so the outcome then depends on whether
        // the user's values are empty too.
        CLIENT clientObj = (CLIENT) getClient(context);
        String firstName = AppPreferences.getUserFirstName(context);
        String lastName = AppPreferences
                .getUserLastName(context);
        String mobileNumber = AppPreferences
                .getUserMobileNo(context);
        String testFirstName = "", testLastName = "";
        String testMobileNumber = "";
        if (clientObj != null) {
            testFirstName = clientObj.getTEST_FIRST_NAME();
            testLastName = clientObj.getTEST_LAST_NAME();
            testMobileNumber = clientObj.getTEST_MOBILE_PATTERN();
        }
        return testFirstName != null && testFirstName.equalsIgnoreCase(firstName)
                && testLastName != null && testLastName.equalsIgnoreCase(lastName)
                && testMobileNumber != null && testMobileNumber.equalsIgnoreCase(mobileNumber);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a network that is still connecting as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static Double roundTwoDecimals(Double d) {
        String formattedString = "";

        if (d != null) {
            // Rounds up, not to nearest: 1.231 becomes 124/100, written as "1.24"; a null argument
            // leaves the string empty, and parseDouble then throws.
            d = Math.ceil(d * 100) / 100;
            formattedString = String.format(Locale.US, "%.2f", d);
        }
        return Double.parseDouble(formattedString);

    }

    public static void loadServers(Context context) {
        CLIENT clientObj = (CLIENT) ObjectStorage.loadObject(CLIENT.class.getSimpleName(), context, null);
        List<SERVER> servers = new ArrayList<>();
        // A missing CLIENT file makes this line throw.
        servers = clientObj.getV6_SERVERS();
        AppLog.error(ThemeLoader.class, "===Servers Size====:" + (servers != null ? servers.size() : 0));

        if (servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                AppLog.error(ThemeLoader.class, "********Server Name********" + servers.get(i).getNAME());
                // Every server marked PRIMARY "1" overwrites the base URL, so the last one in the
                // list wins; a null PRIMARY throws.
                if (servers.get(i).getPRIMARY().equals("1")) {
                    MainActivity.baseUrl = servers.get(i).getHOST();
                    AppLog.error(ThemeLoader.class, "BASE_URL:" + MainActivity.baseUrl);
                }
            }
        }

    }

    public static String getMessageLimit(Context context) {
        String messageLimit = "";

        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Stored as a string under a key containing spaces; "10" is returned when unset.
        messageLimit = sharedPrefs.getString("No of messages to be displayed", "10");


        return messageLimit;
    }

    public static final boolean hasPermission(final Context context, String permission) {
        final PackageManager pm = context.getPackageManager();
        // Checks the grant for this app's own package through PackageManager.
        if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }


}
