/*
 * Posts JSON requests and file uploads as multipart bodies to one endpoint under
 * MainActivity.baseUrl, then unpacks the binary reply. Most replies lose thumbnailSize + 1 padding
 * bytes at each end. They are then AES-decrypted with the stored default key and web-service IV
 * and parsed as JSON. The two sync methods also split the trimmed reply into a length-marked JSON
 * part and a trailing archive, which AppUtils extracts. compressImage and calculateInSampleSize
 * shrink photos before uploadFile sends them, and uploadFile reports each result to the optional
 * fragment. Every network method builds its own HTTP client and catches its own exceptions, so
 * failure shows only as a null or zero result.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import council.belfast.app.MainActivity;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.DraftReportsFragment;
import council.belfast.app.fragments.ReportListFragment;
import council.belfast.app.fragments.ReportFormFragment;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebServiceClient {

	/**
	 * Used for preferences, stored keys and AppUtils calls in every method except the key
	 * decryption in sendRequest, which uses its contextData argument.
	 */
	Context context;
	/**
	 * Receives upload callbacks; it stays null with the one-argument constructor, and then
	 * uploadFile notifies no one.
	 */
	Fragment fragment;
	HttpClient httpClient = null;
	/**
	 * Counts successful uploads reported to the fragment. It is pre-incremented at each callback,
	 * so the first upload reports 1, and it keeps growing across calls until resetCounter.
	 */
	int callbackCount;

	/**
	 * Leaves fragment null and callbackCount at its default of 0.
	 */
	public WebServiceClient(Context con) {
		this.context = con;
	}

	public WebServiceClient(Context con, Fragment fragment) {
		this.context = con;
		this.fragment = fragment;
		this.callbackCount = 0;
	}

	/**
	 * Sizes the buffer from file.length() and fills it with one read. If opening or reading
	 * throws, the exception is printed and the unfilled array is still returned, so callers get
	 * bytes rather than an exception.
	 */
	private static byte[] readFileBytes(File file) {
		byte[] byteArray = new byte[(int) file.length()];
		FileInputStream fs;
		try {
			fs = new FileInputStream(file);
			fs.read(byteArray);
			fs.close();
			for (int i = 0; i < byteArray.length; i++) {
				System.out.print((char) byteArray[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteArray;
	}

	/**
	 * Only syncMwDataStore stores its sync ID through this path; syncMwData calls
	 * AppUtils.saveSyncIdInt instead.
	 */
	private void saveSyncId(String syncId) {
		AppUtils.saveMwSyncId(syncId);
	}

	/**
	 * Posts the request and returns the byte length of the reply body, or 0 if the body is empty
	 * or anything throws before the body is read. With copyZip the raw reply goes to
	 * AppUtils.decryptAndExtractZip. Otherwise it is decrypted with the stored SK value and an IV
	 * built from the saved CLIENT object, and the result is handed to AppUtils.extractKeys as hex.
	 * Unlike the other methods, no padding is stripped here.
	 */
	public int sendRequest(Context contextData, String jsonString,
			boolean copyZip) {
		// instantiates the default HTTP client object
		int length = 0;
		BasicHttpParams basicHttpParams = new BasicHttpParams();
		AppLog.error(
				this.getClass(),
				"BASE_URL:" + MainActivity.baseUrl
						+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
		HttpPost httppost = new HttpPost(MainActivity.baseUrl
				+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		try {
			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			// The request JSON is the only multipart part, under a fixed part name with an empty
			// filename; the other network methods build the same body.
			ContentBody jsonContents = new ByteArrayBody(jsonString.getBytes(),
					"");
			mpEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",
					jsonContents);
			httppost.setEntity(mpEntity);

			// Execute HTTP Post Request
			HttpResponse response = httpClient.execute(httppost);

			AppLog.error(this.getClass(),
					"Status Line " + response.getStatusLine());
			byte[] byteContent = EntityUtils.toByteArray(response.getEntity());
			AppLog.error(this.getClass(), "byteArray Length" + byteContent.length);
			AppLog.error(this.getClass(), "byteArray :" + AppUtils.toHex(byteContent));
			AppLog.error(this.getClass(), "byteArray :" + byteContent.toString());
			// The length is recorded before any decryption, so a failure in decryption or key
			// extraction is printed but the caller still receives the nonzero length.
			length = byteContent.length;
			if (copyZip && byteContent.length > 0) {
				AppUtils.decryptAndExtractZip(byteContent, context);
			} else if (byteContent.length > 0) {

				// The stored CLIENT object is needed only to derive the IV for this decryption;
				// the archive branch above does not use it.
				CLIENT clientObj = (CLIENT) ObjectStorage.loadObject(
						CLIENT.class.getSimpleName(), contextData, null);
				byte[] decrypted = AppUtils.aesDecrypt(
						AppPreferences.getSkValue(contextData),
						AppUtils.buildIv(contextData, clientObj), byteContent);
				AppLog.error(this.getClass(),
						"=====decrypted length=======" + decrypted.length);
				AppUtils.extractKeys(AppUtils.toHex(decrypted), contextData);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return length;
	}

	/**
	 * Picks a power-free sample factor in two passes. The first takes the smaller of the rounded
	 * height and width ratios. The second raises it until the sampled pixel count is at most twice
	 * the requested area. Example: 4000x3000 requested as 800x600 gives ratios 5 and 5, so 5;
	 * 12,000,000 / 25 = 480,000 is under the 960,000 cap, so 5 is returned.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// An image already within both requested bounds keeps a factor of 1 from this step.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		// This offers some additional logic in case the image has a strange
		// aspect ratio. For example, a panorama may have a much larger
		// width than height. In these cases the total pixels might still
		// end up being too large to fit into memory. So we should be more
		// aggressive with sample down the image (=larger inSampleSize).

		final float totalPixels = width * height;

		// Anything more than 2x the requested pixels we'll sample down further
		final float totalReqPixelsCap = reqWidth * reqHeight * 2;

		// Panorama example: 8000x1000 requested as 800x600 gives min(10, 2) = 2 from the first
		// pass. Then 8,000,000 / 4 = 2,000,000 exceeds the 960,000 cap, and 8,000,000 / 9 =
		// 888,889 does not, so the loop stops at 3.
		while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
			inSampleSize++;
		}

		return inSampleSize;
	}

	/**
	 * Posts sync data and returns the P_RET_SYNC_ID from the reply, or null when the body is empty
	 * or any step throws. It also stores that ID, records the update time and passes the trailing
	 * archive bytes to AppUtils.decryptAndExtract. It differs from syncMwData only in clearing
	 * PREF_MW_SYNC_RES on an empty reply and in how the ID is saved.
	 */
	public String syncMwDataStore(String jsonString) {
		// instantiates the default HTTP client object
		String syncId = null;

		BasicHttpParams basicHttpParams = new BasicHttpParams();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
		AppLog.error(this.getClass(),
				"URL + WEBSERVICE:" + MainActivity.baseUrl
						+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		HttpPost httppost = new HttpPost(MainActivity.baseUrl
				+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		nameValuePairList.add(new BasicNameValuePair(
				"l0pg23b7492ce0d12y82e0536533v9", jsonString));
		try {
			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			ContentBody jsonContents = new ByteArrayBody(jsonString.getBytes(),
					"");
			mpEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",
					jsonContents);
			httppost.setEntity(mpEntity);

			// Execute HTTP Post Request
			HttpResponse response = httpClient.execute(httppost);

			AppLog.error(this.getClass(),
					"Status Line " + response.getStatusLine());
			byte[] byteContent = EntityUtils.toByteArray(response.getEntity());
			String respJson = null;
			AppLog.error(this.getClass(), "byteArray Length" + byteContent.length);
			// An empty reply blanks PREF_MW_SYNC_RES and returns null without touching the sync ID
			// or date.
			if (byteContent.length == 0) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				Editor preferencesEditor = sharedPreferences.edit();
				preferencesEditor.putString("PREF_MW_SYNC_RES", "");
				preferencesEditor.commit();
			} else {
				// strip the padding bytes on both sides of the payload
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				// This keeps the middle of the body. If thumbnailSize + 1 is 10, a 100-byte body
				// keeps bytes 10 through 89, which is 80 bytes. A body shorter than twice that
				// padding makes write throw IndexOutOfBoundsException, which the catch below
				// prints before null is returned.
				ostream.write(byteContent,
						AppConfig.thumbnailSize + 1,
						(byteContent.length - ((AppConfig.thumbnailSize + 1) * 2)));
				ostream.close();

				AppLog.error(this.getClass(), "====after removing===="
						+ ostream.toByteArray().length);
				String responseString = AppUtils.toHex(ostream.toByteArray());
				AppLog.error(this.getClass(), "###RESPONSE###"
						+ responseString);

				// F3C1<length>D9DE gives the byte length of the encrypted JSON part
				Pattern pattern = Pattern.compile("F3C1" + "(.*?)" + "D9DE");
				Matcher matcher = pattern.matcher(responseString);
				// The find result is not checked. If the markers are absent, group(1) throws
				// IllegalStateException, which is caught, and the method returns null.
				matcher.find();
				// Offsets count hex characters, so each byte is two. If group(1) is "32", the JSON
				// part starts at 4 + 2 + 4 = 10 and ends at 10 + 64 = 74.
				int startLength = ("F3C1" + matcher.group(1) + "D9DE").length();
				int endLength = startLength
						+ (Integer.parseInt(matcher.group(1)) * 2);
				String jsonResponse = responseString.substring(startLength,
						endLength);
				// The archive starts after another thumbnailSize + 1 bytes of padding, doubled to
				// hex characters, and runs to the end of the string.
				String zipContent = responseString.substring(
						(endLength + ((AppConfig.thumbnailSize + 1) * 2)),
						responseString.length());
				// Only the JSON part is decrypted here, with the same default key and IV used by
				// callWebService and uploadFile. The archive bytes are passed on as they are.
				respJson = new String(AppUtils.aesDecrypt(
						AppPreferences.getDefaultPref(context),
						AppPreferences.getWebserviceIv(context),
						AppUtils.hexToBytes(jsonResponse)));

				AppLog.error(this.getClass(),
						"##### Return Sync ID  #####" + respJson);
				JSONTokener tokener = new JSONTokener(respJson);
				JSONObject finalResult = new JSONObject(tokener);
				// getString throws JSONException when P_RET_SYNC_ID is missing, which the catch
				// turns into a null return.
				syncId = finalResult.getString("P_RET_SYNC_ID");
				AppLog.error(this.getClass(), "REs=======>" + syncId);
				// The ID is saved before the archive is handled, so it persists even if the
				// extraction below fails.
				saveSyncId(finalResult.getString("P_RET_SYNC_ID"));
				AppLog.error(this.getClass(), "===Actual Zip Content Length==="
						+ zipContent.length());
				byte[] decrypted = AppUtils.hexToBytes(zipContent);
				// An empty archive section skips both the date update and the extraction.
				if (decrypted.length > 0) {
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					Date currentDate = Calendar.getInstance().getTime();
					Editor preferencesEditor = sharedPreferences.edit();
					preferencesEditor
							.putString(
									"pref_mw_sync_last_upated_date",
									AppUtils.formatDateTime(currentDate));

					AppLog.error(
							this.getClass(),
							"====mw data updated date===="
									+ sharedPreferences.getString(
											"pref_mw_sync_last_upated_date",
											"===date not found"));
					preferencesEditor.commit();

					// The update date is committed before extraction, so it is recorded even when
					// decryptAndExtract fails.
					AppUtils.decryptAndExtract(decrypted, context);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return syncId;
	}

	/**
	 * Resets the callback numbering so that the next successful upload reports 1 again.
	 */
	public void resetCounter() {
		this.callbackCount = 0;
	}

	/**
	 * Uploads one file and reports to the fragment. The file's metadata is sent as an encrypted
	 * JSON request header and its bytes as the multipart part "file". If the reply carries
	 * P_RET_ID, it is appended to retId. On success the matching fragment receives the parsed
	 * reply with the next callbackCount; on any exception it receives onUploadError(null).
	 */
	public void uploadFile(String filePath, StringBuffer retId, int reqNo,
			String reqCode) {
		AppLog.error(this.getClass(), "BASE_URL:" + MainActivity.baseUrl);
		String uploadFileUrl = MainActivity.baseUrl
				+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63";
		HttpClient httpClient = null;
		try {
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			httpClient = new DefaultHttpClient(basicHttpParams);
			HttpPost httppost = new HttpPost(uploadFileUrl);
			
			JSONObject fileRequestObj = new JSONObject();
			// The type is chosen by a case-sensitive extension test: ".mp4" and ".3gp" are videos,
			// and any other path is described as a PNG image, though compressImage encodes JPEG.
			if (filePath.endsWith(".mp4")) {
				fileRequestObj.put("P_FILE_NAME","video.mp4");
				fileRequestObj.put("P_MIME_TYPE","video/mp4");
			} else if (filePath.endsWith(".3gp")) {
				fileRequestObj.put("P_FILE_NAME","video.3gp");
				fileRequestObj.put("P_MIME_TYPE","video/3gp");
			} else {
				fileRequestObj.put("P_FILE_NAME",
						"sample.png");
				fileRequestObj.put("P_MIME_TYPE",
						"image/*");
			}
			fileRequestObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
			fileRequestObj.put("P_WS_NAME",
					"iUploadFile");
			fileRequestObj.put("P_DEVICE_DETAIL",
					AppUtils.buildDeviceDetailJson(context));
			fileRequestObj.put("P_USER_TYPE",
					Integer.parseInt(AppUtils.getUserRoleCode(context)));
			fileRequestObj.put("P_CLIENT_ID", AppUtils.getClientId(context));
			fileRequestObj.put("P_ID", reqNo);
			fileRequestObj.put("P_TYPE", reqCode);

			// Keys are synced first when none are stored, because encryptRequest below needs them.
			if (!AppUtils.hasStoredKeys(context)) {
				AppUtils.syncClientZip(context);
			}

			httppost.addHeader(
					"l0pg23b7492ce0d12y82e0536533v9",
					AppUtils.encryptRequest(context, fileRequestObj.toString()));

			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			// Videos and TASK_SIGN files are sent byte for byte; every other image is first
			// resized and re-encoded by compressImage.
			if (fileRequestObj.getString("P_MIME_TYPE").equalsIgnoreCase(
					"video/mp4")
					|| fileRequestObj.getString("P_MIME_TYPE")
							.equalsIgnoreCase(
									"video/3gp")) {
				byte[] fileContentArr = readFileBytes(new File(filePath));
				AppLog.error(this.getClass(), "===VIdeo file length---"
						+ fileContentArr.length);
				ContentBody cbFile = new ByteArrayBody(fileContentArr,
						fileRequestObj.getString("P_MIME_TYPE"),
						fileRequestObj.getString("P_FILE_NAME"));
				mpEntity.addPart("file", cbFile);

				httppost.setEntity(mpEntity);
			} else {
				if (reqCode.equalsIgnoreCase("TASK_SIGN")) {
					byte[] fileContentArr = readFileBytes(new File(filePath));
					ContentBody cbFile = new ByteArrayBody(fileContentArr,
							fileRequestObj.getString("P_MIME_TYPE"),
							fileRequestObj.getString("P_FILE_NAME"));
					mpEntity.addPart("file", cbFile);

					httppost.setEntity(mpEntity);

				} else {
					byte[] fileContentArr = compressImage(filePath);

					ContentBody cbFile = new ByteArrayBody(fileContentArr,
							fileRequestObj.getString("P_MIME_TYPE"),
							fileRequestObj.getString("P_FILE_NAME"));
					mpEntity.addPart("file", cbFile);

					httppost.setEntity(mpEntity);
				}
			}

			HttpResponse response = httpClient.execute(httppost);
			JSONObject jobj = null;
			AppLog.error(this.getClass(),
					"Status Line " + response.getStatusLine());
			byte[] byteContent = EntityUtils.toByteArray(response.getEntity());
			AppLog.error(this.getClass(), "====response from server=========="
					+ byteContent);
			AppLog.error(this.getClass(), "====response from server=========="
					+ byteContent.length);
			// strip the padding bytes on both sides of the payload
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			// The same padding strip as in the sync methods. A body shorter than twice the padding
			// throws here, which sends the error callbacks.
			ostream.write(byteContent, AppConfig.thumbnailSize + 1,
					(byteContent.length - ((AppConfig.thumbnailSize + 1) * 2)));
			ostream.close();
			AppLog.error(this.getClass(), "====decrypted===="
					+ ostream.toByteArray().length);
			AppLog.error(this.getClass(), "====decrypted====" + new String(ostream.toByteArray()));
			
			AppLog.error(this.getClass(), "====decrypted====" + AppUtils.toHex(byteContent));

			// The trimmed body is decrypted as a whole; unlike the sync methods, it has no length
			// marker or archive section.
			byte[] decrypted = AppUtils.aesDecrypt(
					AppPreferences.getDefaultPref(context),
					AppPreferences.getWebserviceIv(context),
					ostream.toByteArray());
			String jsonString = new String(decrypted);
			AppLog.error(this.getClass(), "====decrypted====" + jsonString);
			if (jsonString != null && !jsonString.equals("")) {
				JSONTokener jtoken = new JSONTokener(jsonString);
				jobj = new JSONObject(jtoken);
			}

			AppLog.info(this.getClass(), "===reposneJsonString==" + jobj);

			// Each call appends "id:", so reusing one buffer over two uploads yields "12:13:" when
			// the replies carry 12 and 13.
			if (jobj.has("P_RET_ID")) {
				retId.append(jobj.getString("P_RET_ID"));
				retId.append(":");
			}
			// The signature file is deleted only after a reply has been received and parsed; on an
			// exception it stays on disk.
			if (reqCode != null && reqCode.equalsIgnoreCase("TASK_SIGN")) {
				AppUtils.deleteFile(filePath);
			}
			// Each matching fragment type is notified; callbackCount grows once per notification.
			if (this.fragment != null
					&& this.fragment instanceof ReportFormFragment) {
				((ReportFormFragment) this.fragment).onFileUploaded(jobj,
						++this.callbackCount);
			}
			if (this.fragment != null
					&& this.fragment instanceof ReportListFragment) {
				((ReportListFragment) this.fragment).onUploadSuccess(jobj,
						++this.callbackCount);
			}
			if (this.fragment != null
					&& this.fragment instanceof DraftReportsFragment) {
				((DraftReportsFragment) this.fragment).onFileUploaded(jobj,
						++this.callbackCount);
			}

		} catch (Exception e) {

			e.printStackTrace();
			// Error callbacks receive null, and the exception itself is only printed.
			if (this.fragment != null
					&& this.fragment instanceof ReportFormFragment) {
				((ReportFormFragment) this.fragment).onUploadError(null);
			}
			if (this.fragment != null
					&& this.fragment instanceof ReportListFragment) {
				((ReportListFragment) this.fragment).onUploadError(null);
			}
			if (this.fragment != null
					&& this.fragment instanceof DraftReportsFragment) {
				((DraftReportsFragment) this.fragment).onUploadError(null);
			}
		} finally {

			try {
				// Closes this call's connections. Any exception here, including one from a client
				// that was never created, is ignored so that it cannot mask the outcome above.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {

			}
		}
	}

	/**
	 * Same exchange and parsing as syncMwDataStore. It stores the ID with AppUtils.saveSyncIdInt
	 * and leaves preferences untouched when the reply is empty, returning null in that case.
	 */
	public String syncMwData(String jsonString) {
		// instantiates the default HTTP client object
		String syncId = null;

		BasicHttpParams basicHttpParams = new BasicHttpParams();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
		AppLog.error(this.getClass(),
				"URL + WEBSERVICE:" + MainActivity.baseUrl
						+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		HttpPost httppost = new HttpPost(MainActivity.baseUrl
				+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		nameValuePairList.add(new BasicNameValuePair(
				"l0pg23b7492ce0d12y82e0536533v9", jsonString));
		try {
			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			ContentBody jsonContents = new ByteArrayBody(jsonString.getBytes(),
					"");
			mpEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",
					jsonContents);
			httppost.setEntity(mpEntity);

			// Execute HTTP Post Request
			HttpResponse response = httpClient.execute(httppost);

			AppLog.error(this.getClass(),
					"Status Line " + response.getStatusLine());
			byte[] byteContent = EntityUtils.toByteArray(response.getEntity());
			String respJson = null;
			AppLog.error(this.getClass(), "byteArray Length" + byteContent.length);
			
			// Only a non-empty body is parsed; otherwise syncId stays null.
			if (byteContent.length != 0) {
				// strip the padding bytes on both sides of the payload
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				ostream.write(byteContent,
						AppConfig.thumbnailSize + 1,
						(byteContent.length - ((AppConfig.thumbnailSize + 1) * 2)));
				ostream.close();

				AppLog.error(this.getClass(), "====after removing===="
						+ ostream.toByteArray().length);
				String responseString = AppUtils.toHex(ostream.toByteArray());
				AppLog.error(this.getClass(), "###RESPONSE###"
						+ responseString);

				// F3C1<length>D9DE gives the byte length of the encrypted JSON part
				Pattern pattern = Pattern.compile("F3C1" + "(.*?)" + "D9DE");
				Matcher matcher = pattern.matcher(responseString);
				matcher.find();
				int startLength = ("F3C1" + matcher.group(1) + "D9DE").length();
				int endLength = startLength
						+ (Integer.parseInt(matcher.group(1)) * 2);
				String jsonResponse = responseString.substring(startLength,
						endLength);
				String zipContent = responseString.substring(
						(endLength + ((AppConfig.thumbnailSize + 1) * 2)),
						responseString.length());
				respJson = new String(AppUtils.aesDecrypt(
						AppPreferences.getDefaultPref(context),
						AppPreferences.getWebserviceIv(context),
						AppUtils.hexToBytes(jsonResponse)));

				AppLog.error(this.getClass(),
						"##### Return Sync ID  #####" + respJson);
				JSONTokener tokener = new JSONTokener(respJson);
				JSONObject finalResult = new JSONObject(tokener);
				syncId = finalResult.getString("P_RET_SYNC_ID");
				AppLog.error(this.getClass(), "REs=======>" + syncId);
				// Saved before the archive is handled, so the ID survives a failed extraction.
				AppUtils.saveSyncIdInt(finalResult.getString("P_RET_SYNC_ID"));
				AppLog.error(this.getClass(), "===Actual Zip Content Length==="
						+ zipContent.length());
				byte[] decrypted = AppUtils.hexToBytes(zipContent);
				if (decrypted.length > 0) {
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					Date currentDate = Calendar.getInstance().getTime();
					Editor preferencesEditor = sharedPreferences.edit();
					preferencesEditor
							.putString(
									"pref_mw_sync_last_upated_date",
									AppUtils.formatDateTime(currentDate));

					AppLog.error(
							this.getClass(),
							"====mw data updated date===="
									+ sharedPreferences.getString(
											"pref_mw_sync_last_upated_date",
											"===date not found"));
					preferencesEditor.commit();

					AppUtils.decryptAndExtract(decrypted, context);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return syncId;
	}

	/**
	 * Posts a request and returns the decrypted reply as a JSON object. It returns null when the
	 * body is empty, when the decrypted text is empty, or when any step throws, including a body
	 * shorter than the two padding blocks or a key mismatch.
	 */
	public JSONObject callWebService(String jsonString) {
		// instantiates the default HTTP client object
		HttpResponse response = null;
		AppLog.error(this.getClass(), " MainActivity.baseUrl+webService :::::::::"
				+ MainActivity.baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		BasicHttpParams basicHttpParams = new BasicHttpParams();
		HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
		HttpPost httppost = new HttpPost(MainActivity.baseUrl
				+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
		JSONObject resultObj = null;
		try {
			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			ContentBody jsonContents = new ByteArrayBody(jsonString.getBytes(),
					"");
			mpEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",
					jsonContents);

			httppost.setEntity(mpEntity);

			response = httpClient.execute(httppost);

			AppLog.error(this.getClass(),
					"Status Line " + response.getStatusLine());

			byte[] byteArray = EntityUtils.toByteArray(response.getEntity());
			
			AppLog.error(this.getClass(), "======original length========" + byteArray.length);

			// An empty body skips all parsing and leaves resultObj null.
			if (byteArray.length > 0) {
				// strip the padding bytes on both sides of the payload
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				ostream.write(byteArray,
						AppConfig.thumbnailSize + 1,
						(byteArray.length - ((AppConfig.thumbnailSize + 1) * 2)));
				ostream.close();
				AppLog.error(this.getClass(), "====decrypted===="
						+ ostream.toByteArray().length);
				
				AppLog.error(this.getClass(), "====decrypted====" + new String(ostream.toByteArray()));
				
				AppLog.error(this.getClass(), "====decrypted====" + AppUtils.toHex(ostream.toByteArray()));

				byte[] decrypted = AppUtils.aesDecrypt(
						AppPreferences.getDefaultPref(context),
						AppPreferences.getWebserviceIv(context),
						ostream.toByteArray());
				String respJson = new String(decrypted);

				AppLog.error(this.getClass(), "" + respJson);
				// Decrypted text that is empty leaves the result null rather than failing in the
				// JSON parser.
				if (respJson != null && !respJson.isEmpty()) {
					JSONTokener jtoken = new JSONTokener(respJson);
					resultObj = new JSONObject(jtoken);

					AppLog.error(this.getClass(), "#######WEB SERVICE NAME#######"
							+ resultObj);
					// A DO_LOGOUT action is only logged here; the object is returned unchanged, so
					// the caller still sees P_ACTION.
					if (resultObj.has("P_ACTION")
							&& resultObj.getString("P_ACTION")
									.equalsIgnoreCase("DO_LOGOUT")) {
						AppLog.error(this.getClass(), "Do User Logout...");

					}
				}

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultObj;

	}

	/**
	 * Resizes and re-encodes a photo as JPEG at quality 100. The target box defaults to 612x812
	 * and can be overridden by client parameters. The image is fitted to that box with its aspect
	 * ratio kept, decoded with a sample factor, scaled onto an exact-size canvas and rotated per
	 * its EXIF orientation.
	 */
	@SuppressWarnings("deprecation")
	public byte[] compressImage(String filePath) {

		// BitmapFactory.Options class define inside out class,Info about the
		// bitmap object
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; the
		// returned bitmap is replaced by the real decode below.
		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

		CLIENT_PARAMS clientParams = AppUtils.getClientParams(context);

		// Max with and height values for the compressed image
		float maxHeight = 812.0f;
		float maxWidth = 612.0f;

		// width and height values of the compressed image
		int actualHeight = options.outHeight;
		int actualWidth = options.outWidth;

		// Both limits are overridden only when both values are present and non-empty. A
		// non-numeric value makes parseFloat throw NumberFormatException out of this method, which
		// uploadFile catches.
		if (clientParams.getMAX_HEIGHT() != null
				&& clientParams.getMAX_HEIGHT().getVALUE() != null
				&& clientParams.getMAX_WIDTH() != null
				&& clientParams.getMAX_WIDTH().getVALUE() != null
				&& !clientParams.getMAX_HEIGHT().getVALUE().isEmpty()
				&& !clientParams.getMAX_WIDTH().getVALUE().isEmpty()) {
			maxHeight = Float
					.parseFloat(clientParams.getMAX_HEIGHT().getVALUE());
			maxWidth = Float.parseFloat(clientParams.getMAX_WIDTH().getVALUE());
		}

		float imgRatio = (float) actualWidth / actualHeight;
		float maxRatio = maxWidth / maxHeight;

		// width and height values are set maintaining the aspect ratio of the
		// image
		if (actualHeight > maxHeight || actualWidth > maxWidth) {
			if (imgRatio < maxRatio) {
				imgRatio = maxHeight / actualHeight;
				actualWidth = (int) (imgRatio * actualWidth);
				actualHeight = (int) maxHeight;
			} else if (imgRatio > maxRatio) {
				imgRatio = maxWidth / actualWidth;
				actualHeight = (int) (imgRatio * actualHeight);
				actualWidth = (int) maxWidth;
			} else {
				actualHeight = (int) maxHeight;
				actualWidth = (int) maxWidth;

			}
		}

		// setting inSampleSize value allows to load a scaled down version of
		// the original image
		options.inSampleSize = calculateInSampleSize(options, actualWidth,
				actualHeight);

		// inJustDecodeBounds set to false to load the actual bitmap
		options.inJustDecodeBounds = false;
		options.inDither = false;

		// this options allow android to claim the bitmap memory if it runs low
		// on memory
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Gives the decoder a 16 KB scratch buffer instead of letting it allocate its own.
		options.inTempStorage = new byte[16 * 1024];

		try {
			// load the bitmap from its path
			bmp = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();

		}
		Bitmap scaledBitmap;
		try {
			scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight,
					Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
			scaledBitmap = null;
		}

		// After the full decode, outWidth and outHeight hold the sampled bitmap's size, so these
		// ratios close the gap between it and the exact target, about 609 / 600 in the example
		// above.
		float ratioX = actualWidth / (float) options.outWidth;
		float ratioY = actualHeight / (float) options.outHeight;
		float middleX = actualWidth / 2.0f;
		float middleY = actualHeight / 2.0f;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		// The decoded bitmap is drawn centred on the target midpoint, and the matrix scales it
		// about that point so it fills the canvas; the filter flag smooths the scaling.
		canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2,
				middleY - bmp.getHeight() / 2, new Paint(
						Paint.FILTER_BITMAP_FLAG));

		// check the rotation of the image and display it properly

		try {
			ExifInterface exif;
			exif = new ExifInterface(filePath);

			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 0);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			// These are the standard EXIF orientation codes for 90, 180 and 270 degree rotation.
			// Other values, including the default of 0, leave the matrix as identity.
			if (orientation == 6) {
				matrix.postRotate(90);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == 3) {
				matrix.postRotate(180);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == 8) {
				matrix.postRotate(270);
				Log.d("EXIF", "Exif: " + orientation);
			}
			// This copies the bitmap through the rotation matrix, so a 90 or 270 degree turn swaps
			// the output's width and height. If the EXIF read throws IOException, the unrotated
			// bitmap is kept.
			scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
					scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
					true);

		} catch (IOException e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The encoding is lossy even at quality 100, and its output bytes are what uploadFile
		// sends.
		scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		return stream.toByteArray();

	}

}
