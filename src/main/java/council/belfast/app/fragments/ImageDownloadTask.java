/*
 * Background loader for ImageFullSizeFragment: onPreExecute shows a progress dialog on the UI
 * thread, doInBackground calls the fragment's downloadBitmap off the UI thread, and onPostExecute
 * hands the result to showImage, which sets it on the zoomable view and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

 class ImageDownloadTask extends AsyncTask {

        ProgressDialog progressDialog;
        final ImageFullSizeFragment fragment;

        ImageDownloadTask(ImageFullSizeFragment imagefullsizefragment) {
            super();
            fragment = imagefullsizefragment;

        }

        @Override
        protected Object doInBackground(Object params[]) {
            return loadImage((Void[])params);
        }

        @Override
        protected void onPostExecute(Object obj) {
            showImage((Bitmap)obj);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(fragment.activity, "", "Downloading image");
        }

        protected Bitmap loadImage(Void voids[]) {
            return fragment.downloadBitmap();
        }

        protected void showImage(Bitmap bitmap) {
            // A null result, which downloadBitmap returns on any failure, leaves the view as it
            // was, but the progress dialog is still dismissed.
            if (bitmap != null)
                fragment.imageView.setImageBitmap(bitmap);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
