/*
 * Shows an untitled screen with a list of feature entries from the client parameters, plus a
 * heading and a start button whose labels come from the text messages. While it builds the screen,
 * it copies each non-empty theme colour from the client parameters into the shared static fields
 * of MCSApplication. It then paints the header, the parent layout and the text with those values,
 * so later screens read the same colours. The public click handler opens LoginOptionsActivity with
 * clear-top and finishes this screen.
 */
package council.belfast.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class FeaturesListActivity extends BaseActivity implements OnItemClickListener{
	// List view
	ListView listView;
	Context context;
	private TextView headingView;
	private Button startButton;
	private TEXT_MESSAGES textMessages ;
	ArrayList<SUB_PARAM> features;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.features_list_layout);

		context = this;

		RelativeLayout topHeader = (RelativeLayout)findViewById(R.id.featurestopLayout);
		
		ViewTypefaceHelper.applyTypeface(topHeader);
		// The header height is MCSApplication.pageHeaderHeight, which is 8% of the screen height;
		// a 1920-pixel-tall screen gives (int)153.6 = 153 pixels.
		topHeader.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));

		textMessages = AppUtils.getTextMessages(context);

		listView = (ListView) findViewById(R.id.mylist);
		listView.setOnItemClickListener(this);

		headingView = (TextView)findViewById(R.id.featuresHeadingTxtVw);

		startButton = (Button)findViewById(R.id.startButtn);
		headingView.setText(textMessages.getFEATURES_VIEW_TITLE());
		startButton.setText(textMessages.getSTART_BUTTON());
		// A background resource of 0 removes the button's default drawable, so only its text shows
		// over the header colour.
		startButton.setBackgroundResource(0);
		
		CLIENT_PARAMS clientparams=AppUtils.getClientParams(context);

		if(clientparams!=null){

			AppLog.error(getClass(), "=====Test background color-========"+(clientparams.getBACKGROUND_COLOUR()!=null ? clientparams.getBACKGROUND_COLOUR().getVALUE() : null));
			// Each colour replaces its static default only when it is present and non-empty. For
			// example, a missing BACKGROUND_COLOUR leaves "#69B5EA" in place.
			if(clientparams.getBACKGROUND_COLOUR()!=null && clientparams.getBACKGROUND_COLOUR().getVALUE()!=null && !clientparams.getBACKGROUND_COLOUR().getVALUE().equals("")){
				AppLog.error(getClass(), "clientparams background color---------------->"+clientparams.getBACKGROUND_COLOUR().getVALUE());
				MCSApplication.backgroundColour=clientparams.getBACKGROUND_COLOUR().getVALUE();
			}

			if(clientparams.getFONT_COLOUR()!=null && clientparams.getFONT_COLOUR().getVALUE()!=null && !(clientparams.getFONT_COLOUR().getVALUE()).equals("")){
				AppLog.error(getClass(), "clientparams font color---------------->"+clientparams.getFONT_COLOUR().getVALUE());
				MCSApplication.fontColour=clientparams.getFONT_COLOUR().getVALUE();
			}	
			if(clientparams.getTITLE_FONT_COLOR()!=null && !clientparams.getTITLE_FONT_COLOR().equals("")){
				MCSApplication.titleFontColour=clientparams.getTITLE_FONT_COLOR().getVALUE();
			}

			if(clientparams.getIOS_APP_THEME()!=null && clientparams.getIOS_APP_THEME().getVALUE()!=null && !clientparams.getIOS_APP_THEME().getVALUE().equals("")){
				MCSApplication.iosAppTheme=clientparams.getIOS_APP_THEME().getVALUE();
			}

			if(clientparams.getTAB_SELECT_BACKGROUND()!=null && clientparams.getTAB_SELECT_BACKGROUND().getVALUE()!=null && !(clientparams.getTAB_SELECT_BACKGROUND().getVALUE()).equals("")){
				AppLog.error(getClass(), "clientparams tab background color---------------->"+clientparams.getTAB_SELECT_BACKGROUND().getVALUE());
				MCSApplication.tabSelectBackground=clientparams.getTAB_SELECT_BACKGROUND().getVALUE();
			}	
			if(clientparams.getTAB_SELECT_FONT()!=null && clientparams.getTAB_SELECT_FONT().getVALUE()!=null && !(clientparams.getTAB_SELECT_FONT().getVALUE()).equals("")){
				AppLog.error(getClass(), "clientparams font color---------------->"+clientparams.getTAB_SELECT_FONT().getVALUE());
				MCSApplication.tabSelectFont=clientparams.getTAB_SELECT_FONT().getVALUE();
			}	
		}
		
		// Color.parseColor throws IllegalArgumentException for strings it does not recognise, so
		// every colour value must be in a form such as "#RRGGBB".
		topHeader.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		
		startButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		headingView.setTextColor(Color.parseColor(MCSApplication.fontColour));
		
		findViewById(R.id.featuresListParent).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		// The cast requires FEATURES_LIST's sub-parameter list to be an ArrayList at runtime.
		features	= (ArrayList<SUB_PARAM>)clientparams.getFEATURES_LIST().getSUB_PARAMS();

		listView.setAdapter(new LoginOptionsAdapter(context, features, true));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	public void onStartButtonClick(View v){

		Intent i = new Intent(context, LoginOptionsActivity.class);
		// Clear-top together with finish() means this screen is not left on the back stack under
		// the login options.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
