package council.belfast.app;

import android.app.Application;
import android.graphics.Typeface;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

public class MCSApplication extends Application{

	/**
	 * stores the common application instance reference
	 */
	public static Application instance	=	null;
	/**
	 * stores the local application typeface
	 */
	public static Typeface appTypeface;
	/**
	 * stores the page header size
	 */
	public static int pageHeaderHeight;
	/**
	 * stores the text message object variable
	 */
	public static TEXT_MESSAGES textMessages;
	/**
	 * static object variable for CLIENT POJO
	 */
	public static CLIENT client;
	/**
	 * static object variable for CLIENT PARAM POJO
	 */
	public static CLIENT_PARAMS clientParams;
	/**
	 * static object variable for Look up values  POJO
	 */
	public static LookupValues lookupValues;
	/**
	 * static object variable for Tabs list POJO
	 */
	public static Tabs tabs;
	/**
	 * static object variable for user countries  POJO
	 */
	public static USER_COUNTRIES userCountries;

	/**
	 * Stores the app theme color
	 */
	public static String backgroundColour	=	"#69B5EA";
	/**
	 * Defaults used until FeaturesListActivity overwrites them from client params. They are
	 * static, so they last for the whole process.
	 */
	public static String iosAppTheme		=	"#85B5DE";
	public static String fontColour			=	"#000000";
	public static String tabSelectBackground=	"#85B5DE";
	public static String tabSelectFont		=	"#000000";
	public static String titleFontColour	=	"#85B5DE";
	public static int tabWidthPercent		=	100;
	public static int tabHeightPercent		=	100;
	public static int tabOffset			=	0;
	public static boolean useDefaultTheme	=	true;
	
	public static String fontHeadStyle	=	""; 
	public static boolean customTabsBg	=	false;

	public static String customUrl	=	null,
						 customTitle=	null;
	/**
	 * Checked and cleared by MCSMapActivity when it builds its screen.
	 */
	public static boolean pendingReset	=	false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// createFromAsset fails with a runtime exception if the font asset is missing.
		appTypeface = Typeface.createFromAsset(getAssets(), "fonts/lte50331.ttf");

		CLIENT_PARAMS params = AppUtils.getClientParams(getApplicationContext());

		// Only the exact value "1" enables it. It is read once per process, so a later change to
		// the params takes effect only after a restart.
		if(params!=null && params.getCUSTOM_TABS_BG()!=null && (params.getCUSTOM_TABS_BG().getVALUE()!=null)&& params.getCUSTOM_TABS_BG().getVALUE().equals("1")){
			customTabsBg	=	true;
		}
		// Prepended to WebView HTML to point at the bundled font asset.
		fontHeadStyle	=	 "<head>"+
							"<style>"+
								"\t@font-face " +
								"\t{ "+
								"\tfont-family: 'Frutiger LT 55 Roman'; src: url('file:///android_asset/fonts/lte50331.ttf');"+
								"\t} body {font-family: 'lte50331';}"+
							"</style>"+
							"</head>";
		
		// Truncated to int, e.g. 1280 px × 0.08 = 102.4 gives 102.
		pageHeaderHeight	=	(int)(getResources().getDisplayMetrics().heightPixels * 0.08);
		
		boolean bol=	AppUtils.isTablet(getApplicationContext());
		
		AppLog.error(getClass(), "is Tablet===========================>"+bol);
		AppLog.error(getClass(), "PAGE HEADER HEIGHT=================" + pageHeaderHeight);
		
		// Assigned last, so instance stays null until onCreate has finished.
		instance = this;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}


}
