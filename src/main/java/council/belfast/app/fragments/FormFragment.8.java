package council.belfast.app.fragments;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import council.belfast.app.BranchButton;
import council.belfast.app.MCSApplication;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	
	BoundedDatePickerDialog appSettings;

	private DatePickerDialog.OnDateSetListener dateSetListener;
	private DatePicker.OnDateChangedListener dateChangedListener;

	private int pageHeaderTextSizePx;
	private int buttonTextSizePx;
	private String backgroundColor,headerColor; 
	
	Context context;

	
	ButtonClickListener buttonListener;
	ItemClickListener2 helper;

	TEXT_MESSAGES textMessages;
	private Map<String, String> answers=new HashMap<String, String>();
	

	/**
	 * Builds the whole page: a header row, a 1px divider, then a scroll area with each region and
	 * the footer buttons. page must be a PAGE; otherwise p stays null and the first p getter
	 * throws. context must be set before this is called. Colour strings go through
	 * Color.parseColor, so they must be in a form it accepts or it throws
	 * IllegalArgumentException.
	 */
	public View createPageView(Object page, final String step, Map<String, String> answers,String backgroundColor,String headerColor,String backgroundImage) {
		
		this.backgroundColor=backgroundColor;
		this.headerColor=headerColor;
	
		
		PAGE p=null;
		if(page instanceof PAGE){
			  p = (PAGE) page;

			}

		this.answers=answers;
		AppLog.error(getClass(), "createViewforReports:"+this.answers);

		
		textMessages = AppUtils.getTextMessages(context);
		


		AppLog.error(getClass(),"----Construction of Page----"+step);
		

		ScrollView scrollView = new ScrollView(this.context);

		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params3.setMargins(5, 5, 5, 5);
		scrollView.setLayoutParams(params3);

	
		
		if(backgroundColor!=null)
			scrollView.setBackgroundColor(Color.parseColor(backgroundColor));
		else 
			scrollView.setBackgroundColor(Color.parseColor(MCSApplication.defaultBackgroundColor));


		
		// Construct the view of the page
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels; // Get screen width in pixels

		// Buttons get 30% and the title 40% of the screen width, e.g. 324 px and 432 px on a 1080
		// px screen.
		int two3rd = (int) (0.3 * screenWidth); // 30%
		
		int one2nd = (int) (0.4 * screenWidth); // 40%
		

		// Create a new form for page and set it to main layout
		LinearLayout formLayout = new LinearLayout(this.context);
		formLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		formLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout header = new RelativeLayout(this.context);
		LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MCSApplication.headerHeight);
		
		header.setLayoutParams(params2);
		
		((RelativeLayout.LayoutParams) params2).setMargins(0, 0, 0, 1);

		if(backgroundColor!=null){
			header.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		else{
			header.setBackgroundColor(Color.parseColor(MCSApplication.defaultBackgroundColor));
		}
		
		final LinearLayout footer=new LinearLayout(this.context);
		
		footer.setOrientation(LinearLayout.VERTICAL);
		 
		footer.setGravity(Gravity.CENTER_HORIZONTAL);
			
		final TextView title = new TextView(this.context);
		title.setText((p.getP_NAME()));
		title.setGravity(Gravity.CENTER);
		
		title.setTag(p.getP_CODE());
		title.setLines(1);
		title.setEllipsize(android.text.TextUtils.TruncateAt.END);
		
		title.setTextSize(pageHeaderTextSizePx);
		title.setWidth(one2nd);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		// P_ID must parse as an int, or this throws NumberFormatException. It becomes the title
		// view's id.
		title.setId(Integer.parseInt((p.getP_ID())));
		if(headerColor!=null)
			title.setTextColor(Color.parseColor(headerColor));
		else
			title.setTextColor(Color.WHITE);
			

		ArrayList<BUTTON> buttons = new ArrayList<BUTTON>();
		AppLog.error(getClass(),title.getText().toString());

		// getBUTTONS() must not return null; addAll throws on a null collection.
		buttons.addAll((p.getBUTTONS()));
		if (buttons != null && buttons.size() >0) {
		
			BranchButton b[] = new BranchButton[buttons.size()];
			
			for (int i = 0; i < b.length; i++) {
				b[i] = new BranchButton(context);

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);

				b[i].setLayoutParams(params1);

				b[i].setText((buttons.get(i).getB_NAME()));
				b[i].setTag((buttons.get(i).getB_BRANCH()));

				b[i].setB_ACTION_CODE(buttons.get(i).getB_ACTION_CODE());
				b[i].setB_CODE(buttons.get(i).getB_CODE());
				b[i].setB_ID(buttons.get(i).getB_ID());
				b[i].setB_BRANCH(buttons.get(i).getB_BRANCH());
				b[i].setOnClickListener(this);

				b[i].setGravity(Gravity.CENTER);
				b[i].setB_ALIGN(buttons.get(i).getB_ALIGN());
				b[i].setTextSize(buttonTextSizePx);
				b[i].setWidth(two3rd);
				b[i].setSingleLine(true);
				b[i].setEllipsize(TextUtils.TruncateAt.END);
				AppLog.error(getClass(),""+b[i].getB_CODE());
				

				AppLog.error(getClass(),"Header color:"+headerColor);
				
				if(headerColor!=null)
					b[i].setTextColor(Color.parseColor(headerColor));
				else
					b[i].setTextColor(Color.WHITE);

				
				// The title goes into the header exactly once: for a single button, or at the
				// second button when there are several. With no buttons, the else branch below
				// adds it. A second addView of the same title would throw, because the view would
				// already have a parent.
				if (b.length == 1) {
					
					 RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params13.addRule(RelativeLayout.CENTER_IN_PARENT);
						params13.addRule(RelativeLayout.CENTER_VERTICAL);

						b[i].setBackgroundResource(0);
						header.addView(title, params13);

				}
				else if(i==1){
					
					 RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params13.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
						params13.addRule(RelativeLayout.CENTER_VERTICAL);

						b[i].setBackgroundResource(0);
						header.addView(title, params13);
					
				}
				

				// A header button is placed only when B_ALIGN is "right" or "left". A button whose
				// B_DISP_POS is neither "header" nor "footer" is never added to any layout, though
				// it still gets this as its click listener.
				if("header".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())){

					b[i].setBackgroundResource(0);
					
					
					if("right".equalsIgnoreCase(buttons.get(i).getB_ALIGN())){
						 RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
							params12.addRule(RelativeLayout.CENTER_VERTICAL);

						header.addView(b[i], params12);
					}
					else if("left".equalsIgnoreCase(buttons.get(i).getB_ALIGN())){
						 RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params11.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
							params11.addRule(RelativeLayout.CENTER_VERTICAL);

						header.addView(b[i], params11);
					}
					
				}
				else if("footer".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())){
					AppLog.error(getClass(), "==============FOOTER BUTTON FOUND==============================================");
					
					// Footer buttons override the header colour set above with the resource colour
					// on a white background.
					b[i].setTextColor(context.getResources().getColor(R.color.button_text_color));
					
					LayoutParams params6 = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					
					b[i].setBackgroundColor(Color.WHITE);
					b[i].setGravity(Gravity.CENTER);
					footer.addView(b[i], params6);
					
				}
			
			}
		} else {

			 RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				params12.addRule(RelativeLayout.CENTER_IN_PARENT);
		header.addView(title, params12);
				
		}


		formLayout.addView(header);

		
		View view=new View(context);
	    view.setBackgroundColor(Color.WHITE);
	    LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	   
		view.setLayoutParams(params12);
			
		formLayout.addView(view);
		
		// Loop through all regions in a particular page to build the UI
		
		if ((p.getREGIONS()) != null) {

			LinearLayout formMainLayout = new LinearLayout(context);
			formMainLayout.setOrientation(LinearLayout.VERTICAL);
			if(backgroundColor!=null)
				formMainLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			else 
				formMainLayout.setBackgroundColor(Color.parseColor(MCSApplication.defaultBackgroundColor));

			ArrayList<REGION> regions = AppUtils.filterRegions(p.getREGIONS(),context);
			for (int i = 0; i < regions.size(); i++) {

				if ((regions.get(i).getR_HEADER()) != null
						&& !((regions.get(i).getR_HEADER()))
								.equalsIgnoreCase("")) {
					TextView rHeader = new TextView(context);
					LinearLayout.LayoutParams paramsRHeader = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					if(headerColor!=null)
						rHeader.setTextColor(Color.parseColor(headerColor));
					else
						rHeader.setTextColor(Color.parseColor(MCSApplication.defaultTextColor));
					rHeader.setText((regions.get(i).getR_HEADER()));
					rHeader.setTextSize(20);
					rHeader.setPadding(10, 8, 8, 8);
					paramsRHeader.setMargins(0, 0, 0, 0);
					rHeader.setLayoutParams(paramsRHeader);
					formMainLayout.addView(rHeader);

				}
				else{
					TextView rHeader = new TextView(context);
					
					rHeader.setTextColor(Color.parseColor(MCSApplication.defaultTextColor));
					rHeader.setText((regions.get(i).getR_NAME()));
					rHeader.setTextSize(20);
					rHeader.setPadding(10, 8, 8, 8);
					
					
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					params1.setMargins(0, 0, 0, 0);
					rHeader.setLayoutParams(params1);
					formMainLayout.addView(rHeader);
				
				
				}

				TableLayout.LayoutParams params1 = new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params1.setMargins(0, 5, 0, 5);
				
				
				// Regions on a page are always built enabled. createRegionView also replaces
				// this.answers with the same map.
				formMainLayout.addView(createRegionView(regions.get(i), answers,false), params1);

				if ((regions.get(i).getR_FOOTER()) != null
						&& !((regions.get(i).getR_FOOTER()))
								.equalsIgnoreCase("")) {
					TextView rHeader = new TextView(context);
					LinearLayout.LayoutParams paramsRHeader = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					rHeader.setTextColor(Color.parseColor(MCSApplication.defaultTextColor));
					rHeader.setText((regions.get(i).getR_FOOTER()));
					rHeader.setTextSize(18);
					rHeader.setPadding(10, 8, 8, 8);
					paramsRHeader.setMargins(0, 0, 0, 0);
					formMainLayout.addView(rHeader);

				}
				
			}
			
			
			formMainLayout.addView(footer);
			
			// ScrollView takes a single direct child, so every region and the footer are gathered
			// into formMainLayout first.
			scrollView.addView(formMainLayout);

		}
		
		formLayout.addView(scrollView);
		
		// Applied after the full tree is built so the typeface reaches every child view.
		ViewTypefaceHelper.applyTypeface(formLayout);

		return formLayout;

	}

	/**
	 * Builds one region's items in order. Items with a non-null I_PARENT_LOOKUP_CODE_ID are
	 * skipped here.
	 */
	public LinearLayout createRegionView(REGION cRegion, Map<String, String> answers,boolean disabled) {
		
		AppLog.error(getClass(), "---Construct Region for Reports-----"+cRegion.getR_NAME());

		this.answers=answers;
		LinearLayout layout = new LinearLayout(context);
		
		layout
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);

	
		ArrayList<ITEM> items=AppUtils.filterItems(cRegion.getITEMS(),context);
		
		AppLog.error(getClass(), "===No of Items==="+items.size());
		
		if (items != null&& items.size() >0) {
		
			for (int n=0;n<items.size();n++) {
				
				TextView iLabel = new TextView(context);
				
				String strIName=(items.get(n).getI_NAME());
				
				iLabel.setText(strIName);
				iLabel.setPadding(0, 5, 0, 5);
				

				if (items.get(n).getI_PARENT_LOOKUP_CODE_ID() == null) {
					
					 layout.addView(createItemView(items.get(n),(items.get(n).getI_CODE()),disabled));
				
				}
			
			}

		}
		
		
		return layout;

	}
	
	
	/**
	 * Opens the picker that matches the field's keyboard type. For DATE, TIME and DATETIME,
	 * optional bounds come from I_VALIDATION_TYPE with I_MIN_VAL and I_MAX_VAL. Any other type, or
	 * a null one, gets a plain date dialog set to today.
	 */
	public void showDateTimePicker(final ValidatedEditText edtText) {
		
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		AppLog.error(getClass(), ""+edtText.getI_KEYBOARD_TYPE());

		final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);

		final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);

		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);

		timePicker.setIs24HourView(true);
	
		
		// The OK button is the only path that hands the combined date and time back to the field.
		okBtn.setOnClickListener(new DateTimeConfirmListener(this,edtText, dp, timePicker, dialog));

		Calendar c = Calendar.getInstance();

		final int hour = c.get(Calendar.HOUR_OF_DAY);

		final int minute = c.get(Calendar.MINUTE);

		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener(){

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				AppLog.error(getClass(), "hourOfDay=" + hourOfDay);

				AppLog.error(getClass(), "minute=" + minute);

				}
		
		
		});
		
		if (edtText.getI_KEYBOARD_TYPE() != null
				&& ((edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATETIME")
						|| (edtText.getI_KEYBOARD_TYPE())
								.equalsIgnoreCase("DATE") || (edtText
						.getI_KEYBOARD_TYPE()).equalsIgnoreCase("TIME"))) {
			dateSetListener = new DateSetListener(this,edtText);
			dateChangedListener=new DateChangedListener(this);
		
			final Calendar calender = Calendar.getInstance();

			int mYear = calender.get(Calendar.YEAR);
			int mMonth = calender.get(Calendar.MONTH);
			int mDay = calender.get(Calendar.DAY_OF_MONTH);
			
		
			// Min and max both start at today. Equal bounds later mean that no range was
			// requested. Months are 0-based, as Calendar.MONTH and DatePicker both use.
			int intMinDay = mDay;

			int intMinMonth = mMonth;

			int intMinYear = mYear;
			
			
			int intMaxDay = mDay;

			int intMaxMonth = mMonth;

			int intMaxYear = mYear;
			

			// DAYS_NOW counts I_MIN_VAL days back and I_MAX_VAL days ahead. For example, min "7"
			// and max "30" from 10 March give 3 March to 9 April. Both values must parse as ints.
			if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")){
				if(edtText.getI_MIN_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();
					
					minCal.add(Calendar.DAY_OF_YEAR,-Integer.parseInt(edtText.getI_MIN_VAL()));
					
					intMinDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMinYear=minCal.get(Calendar.YEAR);
					intMinMonth=minCal.get(Calendar.MONTH);
				}
				if(edtText.getI_MAX_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();

					minCal.add(Calendar.DAY_OF_YEAR,Integer.parseInt(edtText.getI_MAX_VAL()));
					
					intMaxDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMaxYear=minCal.get(Calendar.YEAR);
					intMaxMonth=minCal.get(Calendar.MONTH);
				
				}
			
			
			}else if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("MONTHS_NOW")){
				if(edtText.getI_MIN_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();
					
					// Calendar.add clamps the day to the target month's length. For example, 31
					// March minus 1 month gives the last day of February.
					minCal.add(Calendar.MONTH,-Integer.parseInt(edtText.getI_MIN_VAL()));
					
					intMinDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMinYear=minCal.get(Calendar.YEAR);
					intMinMonth=minCal.get(Calendar.MONTH);
				}
				if(edtText.getI_MAX_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();

					minCal.add(Calendar.MONTH,Integer.parseInt(edtText.getI_MAX_VAL()));
					
					intMaxDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMaxYear=minCal.get(Calendar.YEAR);
					intMaxMonth=minCal.get(Calendar.MONTH);
				
				}
			
			
			}else if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("YEARS_NOW")){
				// YEARS_NOW keeps today's day and month and shifts only the year. From 29
				// February, a non-leap target year is rolled on by the lenient Calendar.set below
				// to 1 March.
				if(edtText.getI_MIN_VAL()!=null){
					
					intMinDay=mDay;
					intMinYear=mYear-Integer.parseInt(edtText.getI_MIN_VAL());
					intMinMonth=mMonth;
				}
				if(edtText.getI_MAX_VAL()!=null){
					
					intMaxDay=mDay;
					intMaxYear=mYear+Integer.parseInt(edtText.getI_MAX_VAL());
					intMaxMonth=mMonth;
				
				}
			
			}
				// Built with today's date for all three types, but shown only on the DATE path
				// with distinct bounds.
				appSettings = new BoundedDatePickerDialog(context, dateSetListener,
						mYear, mMonth, mDay);
				dp.init(mYear, mMonth, mDay, dateChangedListener);
			
			AppLog.error(getClass(), "KeyboardType:"+edtText.getI_KEYBOARD_TYPE());
			
			
			AppLog.error(getClass(), "intMinDay:"+intMinDay);
			AppLog.error(getClass(), "intMaxDay:"+intMaxDay);
			
			AppLog.error(getClass(), "intMinMonth:"+intMinMonth);
			AppLog.error(getClass(), "intMaxMonth:"+intMaxMonth);
		
			AppLog.error(getClass(), "intMinYear:"+intMaxYear);
			
			
			if (edtText.getI_KEYBOARD_TYPE() != null
					&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("TIME")) {
				
				showTimePicker(edtText);
			}
			else if (edtText.getI_KEYBOARD_TYPE() != null
						&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATE")) {
															
				// Equal bounds fall back to a stock dialog with no range limits.
				if ((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear)){
				
					DatePickerDialog datepickerDialog=	new DatePickerDialog(context, dateSetListener, mYear,
							mMonth, mDay);
							datepickerDialog.show();
						
				}else{

				// The range must be set before show() so that the dialog opens already bounded.
				appSettings.setDateRange(intMinYear, intMinMonth,
						intMinDay, intMaxYear,intMaxMonth, intMaxDay);
				appSettings.show();		
				
				Calendar calendar = Calendar.getInstance();
				// Calendar.set changes only the fields given, so hour and minute are zeroed but
				// seconds and milliseconds keep the current time.
				calendar.set(intMinYear, intMinMonth, intMinDay, 0, 0);
				
				
				dp.setMinDate(calendar.getTimeInMillis());
				
				calendar.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
				dp.setMaxDate(calendar.getTimeInMillis());
				
				}
			calender.getTime();
			// Dialogs created above already hold the earlier listener. This assignment affects
			// only later reads of the field.
			dateSetListener =    new DateSelectionListener(this,edtText);
			
			} else if (edtText.getI_KEYBOARD_TYPE() != null&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATETIME")) {
			
				
				// DATETIME uses the custom dialog with both pickers. Bounds are applied only when
				// a real range exists.
				if (!((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear))){
					
					Calendar calendar = Calendar.getInstance();
					calendar.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					
					dp.setMinDate(calendar.getTimeInMillis());
					
					calendar.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					dp.setMaxDate(calendar.getTimeInMillis());
					
					
					}
				
				dialog.show();
						
									}
		
		} else {
			dateSetListener =    new DateSetDialogListener(this,edtText);

			final Calendar calender = Calendar.getInstance();

			int mYear = calender.get(Calendar.YEAR);
			int mMonth = calender.get(Calendar.MONTH);
			int mDay = calender.get(Calendar.DAY_OF_MONTH);

			appSettings = new BoundedDatePickerDialog(context, dateSetListener,
					mYear, mMonth, mDay);
			appSettings.show();
		}
	
	}

	
	@Override
	public void onClick(View v){
		
		
		AppLog.error(FormFragment.class, "on clicked*");
	
		// buttonListener must be set before any page button is clicked. Every BranchButton routes
		// through here.
		buttonListener.onButtonClicked(v);
			
		}

	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View parent,
			int position, long id) {

		
		AppLog.error(FormFragment.class, "onItemSelected called***"+position);
		// helper must be set before an adapter reports a selection.
		helper.onItemClick(adapterView, parent, position, id);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}

}
