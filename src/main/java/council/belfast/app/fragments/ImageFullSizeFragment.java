/*
 * Full-screen zoomable viewer for one image given as a string. onCreateView reads that value back
 * from the arguments. If it contains "http:" or "https:", an ImageDownloadTask runs downloadBitmap
 * on a worker thread; any other non-null value is passed to WebServiceClient.compressImage and the
 * returned bytes are decoded. onAttach must run before onCreateView because both paths use the
 * stored activity.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.ZoomableImageView;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

 public class ImageFullSizeFragment extends Fragment {
 
 	String mImageURL = "";
 	ZoomableImageView imageView;
 	android.support.v4.app.FragmentActivity activity;
 	public ImageFullSizeFragment()
 	{
 	}
 	public ImageFullSizeFragment(String mImageURL)
 	{
 		this.mImageURL = mImageURL;
 		// Kept in the arguments too, so a fragment re-created by the framework shows the same image.
 		Bundle args = new Bundle();
 		args.putString("image_url", mImageURL);
 		setArguments(args);
 	}
 	 /**
 	  * Runs on the ImageDownloadTask worker thread. It returns null when the URL is null or when
 	  * any step throws (bad URL, network error, undecodable data), because the exception is caught
 	  * and only printed.
 	  */
 	 final Bitmap downloadBitmap() {
 	 	Bitmap mBitmap = null;
 	 	try {
 	 		AppLog.info(getClass(), "ImageURL"+mImageURL);
 	 		if(mImageURL!= null )
 	 		{
 	 	    URL url = new URL(mImageURL);
 	 		HttpGet request = new HttpGet(url.toURI());
 	 		HttpResponse response  = new DefaultHttpClient().execute(request);
 	 		HttpEntity entity = new BufferedHttpEntity(response.getEntity());
 	 		InputStream inputStream = entity.getContent();
 	 		BitmapFactory.Options options = new BitmapFactory.Options();
 	 		// BitmapFactory treats any sample size of 1 or less as 1, so the image is decoded at
 	 		// full size.
 	 		options.inSampleSize = 0;
 	 	    mBitmap = BitmapFactory.decodeStream(inputStream, null, options);
 	 		}

 		} catch (Exception e) {
 			e.printStackTrace();
 		}

 	 	return mBitmap;
 	 	}
 	 @Override
 	 public View onCreateView(LayoutInflater inflater,
 				ViewGroup container, Bundle savedInstanceState) {
 			View view = inflater.inflate(R.layout.layout_full_size_image,
 					container, false);
			// When arguments exist they override the field, and a missing key sets it to null,
			// which then skips both loading branches.
			if (getArguments() != null) {
				mImageURL = getArguments().getString("image_url");
			}

 			imageView = (ZoomableImageView) view
 					.findViewById(R.id.reportFullImage);
 			
 			AppLog.info(getClass(), "mImageURL"+mImageURL);
 		   try
	        {
 			   // The branch is chosen with contains rather than startsWith, so any string holding
 			   // "http:" anywhere is downloaded. Other values are decoded on the UI thread, and
 			   // any exception there is caught, so the view is returned with no image.
 			   if(mImageURL!= null && (mImageURL.contains("http:") || mImageURL.contains("https:")))
 			   {
 				  new ImageDownloadTask(this).execute(new Void[0]);
 					 
 			   }
 	 		else if(mImageURL!= null)
 	 		{
 	 			WebServiceClient client = new WebServiceClient(activity, this);
 	 			byte[] image = client.compressImage(mImageURL);
 	 			Bitmap decodedByte = BitmapFactory.decodeByteArray(image ,0, image.length);
 	 			imageView.setImageBitmap(decodedByte);
 	 		}

	        }
	        catch(Exception e)
	        {
	        	
	        }

 			return view;
 		}

 		@Override
 		public void onAttach(Activity activity) {
 			super.onAttach(activity);
 			this.activity = (android.support.v4.app.FragmentActivity) activity;
 		}
 		@Override
 		public void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 		
 		}
 	 	@Override
 		public void onActivityCreated(Bundle savedInstanceState) {
 			super.onActivityCreated(savedInstanceState);
 		}
 		@Override
 		public void onResume() {
 			super.onResume();
 			
 		}
 		
}
