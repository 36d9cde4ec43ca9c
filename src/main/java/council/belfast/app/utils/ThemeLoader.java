/*
 * Reloads the text messages and theme colours for the current language. applyAppTheme builds a
 * folder path from the files directory, PrefKeys.secretKeyK and the lowercased language code, then
 * clears the user cache. It loads client parameters and text messages from that folder through
 * DataFileLoader and copies the results into static fields of MCSApplication.
 */
package council.belfast.app.utils;

import android.content.Context;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.fragments.DataFileLoader;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.TEXT_MESSAGES;

public class ThemeLoader {
	
	/**
	 * Loads the client parameters and text messages from files/<secretKeyK>/<language code,
	 * lowercased>/, then copies the theme colours into MCSApplication statics.
	 */
	public static void applyAppTheme(Context context){
		DataFileLoader dataFileLoader = new DataFileLoader(context);
		// Lowercasing makes codes such as "EN" and "en" resolve to the same folder, and the path
		// ends with a slash.
		String filePath = AppUtils.getFilesDirectory(context)+"/"+PrefKeys.secretKeyK+"/"+AppUtils.getLanguageCode(context).toLowerCase()+"/";
		AppLog.error(ThemeLoader.class, "-----filepath-----"+filePath);
		TEXT_MESSAGES textMessages = null;
		//------------------theme colours----------------------------------------
		AppUtils.clearUserCache(context);
		try {
				CLIENT_PARAMS cl = dataFileLoader.loadClientParams(filePath);
				// Called between the two file loads; its effects are defined in AppUtils.
				AppUtils.loadServers(context);
				textMessages = dataFileLoader.loadTextMessages(filePath);
				MCSApplication.textMessages = textMessages;
				// Background colour is the only colour with a fallback: a null or empty value sets
				// "#f0eff4". The other colours keep their previous static value when their entry
				// is missing or empty.
				if(cl.getBACKGROUND_COLOUR().getVALUE() == null || cl.getBACKGROUND_COLOUR().getVALUE().equals("")){
					MCSApplication.backgroundColour = "#f0eff4";
				}else{	
					AppLog.error(ThemeLoader.class, "App background color is====>"+cl.getBACKGROUND_COLOUR().getVALUE());
					MCSApplication.backgroundColour = cl.getBACKGROUND_COLOUR().getVALUE();
				}
				if(cl.getFONT_COLOUR().getVALUE() != null && !cl.getFONT_COLOUR().getVALUE().equals("")){
					AppLog.error(ThemeLoader.class, "App font color is====>"+cl.getFONT_COLOUR().getVALUE());
					MCSApplication.fontColour = cl.getFONT_COLOUR().getVALUE();
				}
				// For the title colour and the iOS theme, the parameter object itself is checked
				// for null before its value is read.
				if(cl.getTITLE_FONT_COLOR()!=null && cl.getTITLE_FONT_COLOR().getVALUE()!=null && !cl.getTITLE_FONT_COLOR().getVALUE().equals("")){
					MCSApplication.titleFontColour = cl.getTITLE_FONT_COLOR().getVALUE();
				}
				if(cl.getIOS_APP_THEME()!=null && cl.getIOS_APP_THEME().getVALUE()!=null && !cl.getIOS_APP_THEME().getVALUE().equals("")){
					AppLog.error(AppUtils.class, cl.getIOS_APP_THEME().getVALUE()+"---IOS THEME COLOR---");
					MCSApplication.iosAppTheme = cl.getIOS_APP_THEME().getVALUE();
				}
				if(cl.getTAB_SELECT_BACKGROUND().getVALUE()!=null && !cl.getTAB_SELECT_BACKGROUND().getVALUE().equals("")){
					AppLog.error(ThemeLoader.class, "App tab background color is====>"+cl.getTAB_SELECT_BACKGROUND().getVALUE());
					MCSApplication.tabSelectBackground = cl.getTAB_SELECT_BACKGROUND().getVALUE();
				}
					
				if(cl.getTAB_SELECT_FONT().getVALUE()!=null && !cl.getTAB_SELECT_FONT().getVALUE().equals("")){
					AppLog.error(ThemeLoader.class, "App tab select font color is====>"+cl.getTAB_SELECT_FONT().getVALUE());
					MCSApplication.tabSelectFont = cl.getTAB_SELECT_FONT().getVALUE();
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
