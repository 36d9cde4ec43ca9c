/*
 * Loads the news feed in the background for a NewsFeedFragment. onPreExecute shows a cancellable
 * progress dialog on the main thread, and doInBackground calls the fragment's fetchNews on a
 * worker thread. onPostExecute hands the list to showNews, which dismisses the dialog and either
 * installs a NewsListAdapter or shows the no-URL alert.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.pojos.News;
import council.belfast.app.utils.AppLog;

import java.util.ArrayList;

class NewsLoadTask extends AsyncTask<Void, Void, ArrayList<News>> {
	final NewsFeedFragment fragment;

	NewsLoadTask(NewsFeedFragment newsfeedfragment) {
		super();
		fragment = newsfeedfragment;
	}

	protected ArrayList<News> loadNews(Void arrayVoid[]) {
		/* Fetch news items */
		return fragment.fetchNews();
	}

	protected void showNews(ArrayList<News> arraylist) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();

		/* Update adapter */
		AppLog.info(getClass(), "News List size"+arraylist.size());
		// A feed with no item is treated like a missing feed and shows the no-URL dialog.
		if (arraylist != null && arraylist.size() >0) {
			fragment.newsItems = arraylist;
			// newsItems is replaced before the adapter is built, since the adapter reads it for
			// every row.
			fragment.setListAdapter(new NewsListAdapter(fragment));
		} else {
			fragment.showNoUrlDialog();
		}
	}

	@Override
	protected ArrayList<News> doInBackground(Void... arrayVoid) {
		return loadNews(arrayVoid);
	}

	@Override
	protected void onPostExecute(ArrayList<News> arraylist) {
		showNews(arraylist);
	}

	@Override
	protected void onPreExecute() {
		fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.textMessages.getCOMMON_LOADING());
		fragment.progressDialog.setCancelable(true);
	}
}
