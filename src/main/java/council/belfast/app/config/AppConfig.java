package council.belfast.app.config;

/**
 * Mutable static settings; any assignment changes them for the whole process.
 */
public class AppConfig {
  public static String apiToken = "e8c48c2dfd8ef54d0cf6275c2e8681a1";
  public static int thumbnailSize = 96;
  public static boolean loggingEnabled = false;
  public static boolean debugEnabled = false;
  public static int maxRetries = 7;
  /**
   * Base URL of the geocoding service (Google's geocode JSON API) that the map screens and the
   * contact details ask for addresses and positions; a run can point it at another server.
   */
  public static String geocodeBaseUrl = "https://maps.googleapis.com/maps/api/geocode/json";

}
