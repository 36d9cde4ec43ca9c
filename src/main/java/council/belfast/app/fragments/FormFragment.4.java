package council.belfast.app.fragments;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppSettings;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormFragment implements View.OnClickListener,AdapterView.OnItemSelectedListener{

	Context context;
	String clientName;
	private CLIENT_PARAMS clientParams;
	ArrayAdapter<String> adapter;
	public static Map<String, String> councilIds=new HashMap<String, String>();//name,id
	String[] categoryNames;
	private Map<String, String> answers=new HashMap<String, String>();
	String councilId="";
	AppSettings appSettings;
	boolean changed;
	Forms_Categories formCategories;
	LookupValues lookupValues;
	private CLIENT client;
	private String currentValue2;
	COUNCILS councils=null;

	private String backgroundColor;

	FormHelper helper;

	/**
	 * Category names are worked out once and cached in the field. Later calls reuse them even if
	 * USER_COUNTRY has changed since.
	 */
	private void setupCategorySpinner(CustomEditText textView,ListView listview,final Dialog dialog) {
		if(categoryNames==null){
			CustomEditText categoryName=(CustomEditText)findFieldByCode(textView, "USER_COUNTRY");
			String userCountry=categoryName.getText().toString();
			FORMS forms=new FORMS();
			Forms_Categories formCategories=(Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
			for (int i = 0; i < formCategories.getFORMS().size(); i++) {
				// The form whose name equals the USER_COUNTRY text, ignoring case, is used. The
				// first match wins.
				if(formCategories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(userCountry)){
					forms=formCategories.getFORMS().get(i);
					break;
				}
			}
			categoryNames=new String[forms.getCATEGORIES().size()];
			for (int i = 0; i < categoryNames.length; i++) {
				categoryNames[i]=forms.getCATEGORIES().get(i).getC_NAME();
				// councilIds is static and shared by every instance. Category names map to C_ID
				// here and form names map to F_CODE in setupFormsList, so a name used in both
				// holds the value from the later call.
				councilIds.put(forms.getCATEGORIES().get(i).getC_NAME(), forms.getCATEGORIES().get(i).getC_ID());
			}
		}
		adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new SimpleTextItemListener(this, textView, dialog));
	}

	/**
	 * Builds a read-only choice field. With TYPE_NULL input and no focus, taps go to this class's
	 * onClick and no keyboard opens.
	 */
	private CustomEditText createTextField2(ITEM item) {
		CustomEditText editText=new CustomEditText(context);
		if(item.getI_PLACEHOLDER()!=null)
		editText.setHint(item.getI_PLACEHOLDER());
		editText.setInputType(InputType.TYPE_NULL);
		editText.setI_CODE(item.getI_CODE());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_ERR_MSG(item.getI_ERR_MSG());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		editText.setI_ID(item.getI_ID());
		// The help icons appear only when changed is set and the item has help text. SRC_ATOP
		// paints the brand colour over the icon's opaque pixels and keeps its transparent areas.
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable addeviIcon =context.getResources().getDrawable(R.drawable.addevidence);
				addeviIcon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);


				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				helpicon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(addeviIcon, null, helpicon, null);
				editText.setOnTouchListener(new InfoTouchListener(this, editText, item));
			}
		}
		// default value holds lookup answer codes separated by ':'
		if (item.getI_DEFAULT_VALUE() !=null) {
			// Each default code is matched case-insensitively against every lookup answer code,
			// and each match appends that lookup's label. With default "A:B" and lookups A→"Red",
			// B→"Blue", the text becomes "Red,Blue". Codes with no match are dropped, and a code
			// that matches two lookups adds both labels.
			String[] defValues=item.getI_DEFAULT_VALUE().split(":");
			StringBuffer defaultCodesString=new StringBuffer();
			for (int i = 0; i < defValues.length; i++) {
				for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
					if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE()!=null && defValues[i].equalsIgnoreCase(item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())) {
						defaultCodesString.append(item.getI_LOOKUPS().get(j).getI_LU_ANSWER()+",");
					}
				}
			}
			// This drops the trailing comma. If no code matched, the text is left as it was, so
			// the hint still shows.
			if(defaultCodesString.length()>0)
			editText.setText(defaultCodesString.substring(0, defaultCodesString.length()-1));

		}
		// A stored answer replaces the default labels. An answer keyed by item id wins over one
		// keyed by item code.
		if (answers !=null && answers.get(item.getI_ID())!=null) {
			editText.setText(answers.get(item.getI_ID()));
		}else if (answers !=null && answers.get(item.getI_CODE())!=null) {
			editText.setText(answers.get(item.getI_CODE()));
		}
		editText.setOnClickListener(this);
		editText.setFocusable(false);
		return editText;
	}

	private void setupFormsList(CustomEditText textView,ListView listview,final Dialog dialog) {
		formCategories=(Forms_Categories)ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
		// With nothing stored, or no forms, the list view is left untouched.
		if(formCategories==null||(formCategories!=null&&formCategories.getFORMS().size()==0))
			return;
		List<String> items=new ArrayList<String>();
		// Forms without a name are skipped. List positions therefore follow categoryNames and not
		// the index in getFORMS().
		for (int i = 0; i < formCategories.getFORMS().size(); i++) {
			if(formCategories.getFORMS().get(i).getF_NAME()!=null){
				items.add(formCategories.getFORMS().get(i).getF_NAME());
				councilIds.put(formCategories.getFORMS().get(i).getF_NAME(),formCategories.getFORMS().get(i).getF_CODE());
			}
		}
		// This local array shadows the cached field used by setupCategorySpinner, so that cache is
		// not affected.
		String[] categoryNames=new String[items.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=items.get(i);
		}
		adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new FormItemListener(this, textView,categoryNames, dialog));
	}

	/**
	 * Builds a read-only date field. Taps are handled by FieldActionClickListener, and a stored
	 * answer is shown in place of the hint.
	 */
	private ValidatedEditText createDateField(ITEM item) {
		ValidatedEditText editText=new ValidatedEditText(context);
		if(item.getI_PLACEHOLDER()!=null)
		editText.setHint(item.getI_PLACEHOLDER());
		editText.setInputType(InputType.TYPE_NULL);
		editText.setI_CODE(item.getI_CODE());
		editText.setI_ERR_MSG(item.getI_ERR_MSG());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_DATE_VAL(item.getI_DATE_VAL());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_ID(item.getI_ID());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		editText.setI_MIN_VAL(item.getI_MIN_VAL());
		editText.setI_MAX_VAL(item.getI_MAX_VAL());
		editText.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				helpicon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, helpicon, null);
				editText.setOnTouchListener(new HintTouchListener(this, editText, item));
			}
		}
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		if (answers !=null && answers.get(item.getI_ID())!=null) {
			AppLog.error(getClass(), "DATE TIME:"+answers.get(item.getI_ID()));
			// Only these six codes, compared ignoring case, are reformatted with
			// formatDateTimeNoZone. Other stored values are shown as stored.
			if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END") ||	item.getI_CODE().equalsIgnoreCase("SCHEDULED_START") ||item.getI_CODE().equalsIgnoreCase("SCHEDULED_END")	||
					item.getI_CODE().equalsIgnoreCase("ACTUAL_START") ||	item.getI_CODE().equalsIgnoreCase("ACTUAL_END")	) {
				editText.setText(AppUtils.formatDateTimeNoZone(answers.get(item.getI_ID())));
			}else{
				editText.setText(answers.get(item.getI_ID()));
			}
		}else {
			if(item.getI_PLACEHOLDER()!=null){
				editText.setHint(item.getI_PLACEHOLDER());
			}
		}
		editText.setOnClickListener(new FieldActionClickListener(this,editText));
		return editText;
	}

	// offers the task statuses the lifecycle allows from the current status
	private void setupLifecycleStatusList(CustomEditText textView, ListView listview,final Dialog dialog) {
		resolveLookupLabel(textView.getI_KEYBOARD_TYPE(),answers.get(textView.getI_ID()));
		ArrayList<council.belfast.app.pojos.TASK_STATU> statuses=new ArrayList<council.belfast.app.pojos.TASK_STATU>();
		if (client!=null) {
			List<STATUS_LIFECYCLE> status_LIFECYCLES=client.getSTATUS_LIFECYCLES();
			for (int i = 0; i < status_LIFECYCLES.size(); i++) {
				// Only lifecycles of TYPE "2" are searched. A transition applies when its
				// FROM_STATUS matches the current answer, compared case-insensitively.
				if (status_LIFECYCLES.get(i).getTYPE().equalsIgnoreCase("2")) {
					for (int j = 0; j < status_LIFECYCLES.get(i).getLIFECYCLES().size(); j++) {
						String statusCode=status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getFROM_STATUS();

						if (statusCode.equalsIgnoreCase(answers.get(textView.getI_ID()))) {
							// Statuses are added in TO_STATUS order. A target code is added once
							// for every TASK_STATUS entry carrying that code.
							for (int k = 0; k<status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
								for (int k2 = 0; k2 < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); k2++) {
									if (status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE())) {
										AppLog.error(getClass(), "Life cycle code:"+lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE());
										statuses.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2));
									}
								}
							}
						}
					}
				}
			}
		}
		AppLog.error(getClass(), "lov_values---->"+lookupValues.getLOV_VALUES().getTASK_STATUS().size());

		String[] categoryNames=new String[statuses.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=statuses.get(i).getVALUE();
			AppLog.error(getClass(), "-----"+categoryNames[i]);
		}
		// When no transition applies, or client is null, the list view keeps whatever adapter and
		// listener it already had.
		if (categoryNames.length>0) {
			AppLog.error(getClass(), "category size>>>>"+categoryNames.length);
			adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new ButtonTextItemListener(this, textView, dialog));
		}
	}


	/**
	 * When the item has no default value, the WebView is returned empty and no background is set.
	 */
	private WebView createHtmlView(council.belfast.app.pojos.ITEM item) {
		WebView webView=new WebView(context);
		if(item.getI_DEFAULT_VALUE()!=null){
			String htmlText=item.getI_DEFAULT_VALUE();
			// With wrapHtml set, the fragment is put inside a full page that carries the shared
			// head.
			if(MCSApplication.wrapHtml){
				htmlText="<html>" + MCSApplication.htmlHead + "<body>"+item.getI_DEFAULT_VALUE()+"</body></html>";
				AppLog.error(getClass(),"#### HTML TEXT #####"+htmlText);
			}
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL("", htmlText, "text/html", "UTF-8",null);
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			// The fragment's own background colour is used if set, otherwise the application
			// default.
			if(backgroundColor!=null&&!backgroundColor.isEmpty())
			webView.setBackgroundColor(Color.parseColor(backgroundColor));
			else
			webView.setBackgroundColor(Color.parseColor(MCSApplication.defaultBackgroundColor));
		}

		return webView;
	}

	/**
	 * Offers every task priority, unfiltered. An empty list leaves the list view unchanged.
	 */
	private void setupPriorityList(CustomEditText textView, ListView listview,final Dialog dialog) {
		String[] categoryNames=new String[lookupValues.getLOV_VALUES().getTASK_PRIORITY().size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
		}
		if (categoryNames.length>0) {
			AppLog.error(getClass(), "category size>>>>"+categoryNames.length);
			adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);

			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new PlainTextItemListener(this, textView, dialog));
		}
	}


	/**
	 * Builds a vertical block with the add-evidence field on top and a horizontal scrolling row of
	 * thumbnails under it. The thumbnails come from the '#'-separated paths stored in the item's
	 * answer.
	 */
	private LinearLayout createImageGallery(ITEM item) {
		LinearLayout layout_parent=new LinearLayout(context);
		layout_parent.setOrientation(LinearLayout.VERTICAL);
		LinearLayout layout=new LinearLayout(context);
		HorizontalScrollView	scrollView =new HorizontalScrollView(context);
		scrollView.addView(layout);
		CustomEditText editText_addevidence=new CustomEditText(context);
		editText_addevidence.setOnClickListener(this);
		layout_parent.addView(editText_addevidence);
		layout_parent.addView(scrollView);
		editText_addevidence.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable addeviIcon =context.getResources().getDrawable(R.drawable.addevidence);
		addeviIcon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);
		editText_addevidence.setCompoundDrawablesWithIntrinsicBounds(addeviIcon, null, null, null);

		editText_addevidence.setI_ID(item.getI_ID());
		editText_addevidence.setI_CODE(item.getI_CODE());
		editText_addevidence.setI_NAME(item.getI_NAME());
		editText_addevidence.setI_TYPE(item.getI_TYPE());
		editText_addevidence.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText_addevidence.setI_IS_PRIMARY(item.getI_IS_PRIMARY());

		if (answers !=null && answers.get(editText_addevidence.getI_ID())!=null) {
			String value=answers.get(editText_addevidence.getI_ID());
			StringBuffer picturePaths=new StringBuffer(); 
			picturePaths.append(value);
			if(value!=null && !value.equalsIgnoreCase("")){
				// stored paths are separated by '#'
				if (picturePaths.length()>0 && picturePaths.toString().endsWith("#")) {
					picturePaths.delete(picturePaths.length()-1, picturePaths.length());
				}
				// A trailing '#' has already been removed here, so a value like "a.jpg#b.jpg#"
				// splits into two paths.
				String[] paths=picturePaths.toString().split("#");
				for (int i = 0; i < paths.length; i++) {
					AppLog.error(getClass(), "Image Path:"+paths[i]);
					Bitmap bitmap = null;
					if (!paths[i].endsWith(".mp4")&&!paths[i].endsWith(".3gp")) {


						ImageView imageView=new ImageView(context);
						imageView.setTag(paths[i]);
						imageView.setOnClickListener(new SecondaryButtonClickListener(this));
						layout.addView(imageView);


						String filePath=paths[i];
						if (filePath!=null && filePath.contains("http:")) {
							if (filePath.contains(".png")) {
								filePath=filePath.replace(".png", "_THUMB.png");
							}
							if (filePath.contains(".jpeg")) {
								filePath=filePath.replace(".jpeg", "_THUMB.jpeg");
							}
							if (filePath.contains(".jpg")) {
								filePath=filePath.replace(".jpg", "_THUMB.jpg");
							}
							// remote thumbnail, loaded at gallery size into the image view
							com.b.a.af.a(context).a(filePath)
							.a(context.getResources().getDrawable(R.drawable.loading))
							.b(context.getResources().getDrawable(R.drawable.ic_launcher))
							.a((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height))
							.c()
							.a(imageView);
						}else{

							File imgFile=new  File(filePath);
							// A local path whose file is missing gets no bitmap view.
							if(imgFile.exists()){
								Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
								bitmap=ThumbnailUtils.extractThumbnail(myBitmap, (int) context.getResources().getDimension(R.dimen.gallery_image_width), (int) context.getResources().getDimension(R.dimen.gallery_image_height));
							}
						}
					}else{
						// Video thumbnails are built only for local files, so a remote ".mp4" or
						// ".3gp" path adds no view at all.
						if (!paths[i].contains("http:")) {
							Bitmap bitmapThumb = ThumbnailUtils.createVideoThumbnail(paths[i], MediaStore.Images.Thumbnails.MINI_KIND);
							bitmap=bitmapThumb;
						}
					}
					System.gc();
					if (bitmap!=null) {
						ImageView imageView=new ImageView(context);
						imageView.setImageBitmap(bitmap);
						imageView.setLayoutParams(new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height)));
						imageView.setTag(paths[i]);
						imageView.setPadding(5, 5, 5, 5);
						imageView.setOnClickListener(new TertiaryButtonClickListener(this));
						layout.addView(imageView);
					}

				}
			}


		}
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable addevidence =context.getResources().getDrawable(R.drawable.addevidence);
				if (clientParams.getAPPLY_BRAND_COLOUR()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE()!=null &&	clientParams.getAPPLY_BRAND_COLOUR().getVALUE().equals("1")) {
					addeviIcon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);
				}else {
					addeviIcon.setColorFilter(null);
				}
				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				// The help icon is always tinted with the brand colour. Touches on the field go to
				// ExplainTouchListener.
				helpicon.setColorFilter(Color.parseColor(MCSApplication.brandColor), PorterDuff.Mode.SRC_ATOP);
				editText_addevidence.setCompoundDrawablesWithIntrinsicBounds(addevidence, null, helpicon, null);
				editText_addevidence.setOnTouchListener(new ExplainTouchListener(this, editText_addevidence, item));
			}
		}
		editText_addevidence.setFocusable(false);
		return layout_parent;
	}
}
