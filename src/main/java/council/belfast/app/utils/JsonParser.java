/*
 * Deserializes JSON into an instance of a given class from either a stream or a string, using a
 * new Gson for each call. Results come back as Object, so the caller must cast them.
 */
package council.belfast.app.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonParser {

    // region Public Methods

    public static Object fromStream(InputStream is, Class clazz) {
        // InputStreamReader without a charset decodes with the platform default, and the stream is
        // left open for the caller.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Object object = gson.fromJson(br, clazz);
        // Logged at error level, but only while AppConfig.loggingEnabled is true.
        AppLog.error(clazz,
                "GSON parsing is done for class ==>" + clazz.getSimpleName());
        return object;
    }

    public static Object fromString(String jsonResp, Class clazz) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Object object = gson.fromJson(jsonResp, clazz);
        AppLog.error(clazz,
                "GSON parsing is done for class ==>" + clazz.getSimpleName());
        return object;
    }

    // endregion
}
