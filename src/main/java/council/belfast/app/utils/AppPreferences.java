/*
 * Saves and loads the user's profile fields, two numeric ids and several key, IV and password
 * strings as text in one EncryptedPreferences store named "mcs-preferences". Every method is
 * static, builds a new EncryptedPreferences from the same four constructor arguments, and does a
 * single put or get. No state is kept between calls, so the methods share data only through that
 * store. Each setter has a getter on the same literal key, and the two int ids are written as
 * decimal text and parsed back. No call order is required, but a getter can only return what an
 * earlier put stored.
 */
package council.belfast.app.utils;

import android.content.Context;

import council.belfast.app.config.PrefKeys;

public class AppPreferences {
	
	
	/**
	 * Reads the key named by PrefKeys.privateKeyKey, which is the same key setDefaultPref writes.
	 * The key's text comes from PrefKeys, not from this class.
	 */
	public static String getDefaultPref(Context context){
		// Every method here builds its instance with these same four arguments. Keep them matching
		// so each get reads from the same store the setters put into.
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get(PrefKeys.privateKeyKey);
	}
	
	/**
	 * Stores the id as decimal text: 42 becomes "42", and getUserId parses it back to 42. Negative
	 * ids round-trip the same way, because parseInt accepts a leading minus sign.
	 */
	public static void setUserId(Context context, int id) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("user_id", id+"");
	}
	
	/**
	 * Overwrites whatever is already stored under PrefKeys.privateKeyKey. getDefaultPref returns
	 * the latest value written here.
	 */
	public static void setDefaultPref(Context context,String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put(PrefKeys.privateKeyKey, value);
	}
	/**
	 * The value comes before the context here, unlike most setters in this class, so check
	 * argument order at call sites. Pairs with getPublicKey on "pref_public_key".
	 */
	public static void setPublicKey(String value,Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_public_key", value);
	}
	public static String getPublicKey(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_public_key");
	}
	/**
	 * Uses "guest_user_id", a separate key from "user_id", so a guest id and a signed-in user id
	 * are stored independently. The value is written as decimal text, as in setUserId.
	 */
	public static void setGuestUserId(Context context, int value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("guest_user_id", value+"");
	}
	
	/**
	 * Pairs with getSkValue on "pref_sk_value". Any string is stored as given.
	 */
	public static void setSkValue(Context context, String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_sk_value", value);
	}
	
	/**
	 * The value comes first here as well. "pref_webservice_iv" is a different key from
	 * "pref_iv_value", so this method and setIvValue never overwrite each other.
	 */
	public static void setWebserviceIv(String value,Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_webservice_iv", value);
	}
	public static String getWebserviceIv(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_webservice_iv");
	}
	/**
	 * Read back by getIvValue from "pref_iv_value", independently of the webservice IV.
	 */
	public static void setIvValue(Context context, String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_iv_value", value);
	}
	public static String getSkValue(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_sk_value");
	}
	
	/**
	 * Stored exactly as passed under "password"; getPassword returns the same string.
	 */
	public static void setPassword(Context context,String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("password", value);
	}
	public static String getIvValue(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_iv_value");
	}
	
	/**
	 * The email key carries the "pref_" prefix; getUserEmail must use the identical literal
	 * "pref_user_email".
	 */
	public static void setUserEmail(Context context,String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_user_email",value);
	}
	public static String  getPassword(Context context){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("password");
	}
	
	/**
	 * The name keys have no "pref_" prefix, unlike the email and address keys. Each getter must
	 * repeat its setter's literal exactly.
	 */
	public static void setUserFirstName(Context context, String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("user_first_name",value);
	}
	
	public static String getUserEmail(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_user_email");
	}
	public static void setUserLastName(Context context, String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("user_last_name",value);
	}
	
	public static String getUserFirstName(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("user_first_name");
	}
	/**
	 * Kept as a String, not a number, so leading zeros and a leading plus sign in the number
	 * survive the round trip.
	 */
	public static void setUserMobileNo(Context context, String value) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("user_mobile_no",value);
	}
	
	public static String getUserLastName(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("user_last_name"); 
	}
	
	/**
	 * The address is held as four independent keys (addr1, addr2, city, postcode). Each is written
	 * and read on its own, and nothing here keeps them consistent with one another.
	 */
	public static void setUserAddr1(Context context, String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_user_addr1",value);
	}
	
	public static String getUserMobileNo(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("user_mobile_no");
	}
	
	public static void setUserAddr2(Context context,String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_user_addr2",value);
	}
	
	/**
	 * Returns 0 when the stored string is empty, so 0 means no saved id; a stored "0" also reads
	 * back as 0. Otherwise the text is parsed, for example "42" gives 42. Text that is not a whole
	 * number, such as "4x", makes Integer.parseInt throw NumberFormatException, and this method
	 * does not catch it.
	 */
	public static int getUserId(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		String userid=encryptedPreferences.get("user_id");
		if(!userid.isEmpty()){
			return Integer.parseInt(userid);
		}else{
			return 0;
		}
	}
	
	public static void setUserCity(Context context,String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_user_city",value);
	}
	
	/**
	 * Follows the same rule as getUserId, but on "guest_user_id": empty gives 0, digits are
	 * parsed, and any other text throws NumberFormatException.
	 */
	public static int getGuestUserId(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		String user_id = encryptedPreferences.get("guest_user_id");
		
		if(!user_id.isEmpty()){
			return Integer.parseInt(user_id);
		}else{
			return 0;
		}
	}
	public static void setUserPostcode(Context context,String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("pref_user_postcode",value);
	}
	
	public static String getUserAddr1(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_user_addr1");
	}
	/**
	 * Holds a single opaque string. This class never parses or splits it, so its format is up to
	 * the callers of setUserDetails and getUserDetails.
	 */
	public static void setUserDetails(Context context, String value){
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		encryptedPreferences.put("user_details",value);
	}
	
	public static String getUserAddr2(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_user_addr2");
	}
	
	public static String getUserCity(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_user_city");
	}

	public static String getUserPostcode(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("pref_user_postcode");
	}
	public static String getUserDetails(Context context) {
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context, "mcs-preferences", "PREFERENCES_SECRET_PLACEHOLDER", true);
		return encryptedPreferences.get("user_details");
	}
}
