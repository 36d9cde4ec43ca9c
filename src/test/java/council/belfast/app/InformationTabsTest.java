/*
 * Robolectric tests that open information tabs and check what each tab loads. Web tabs are checked
 * by the last URL or HTML that the WebView shadow recorded, feed lists by adapter counts and row
 * text, and failure paths by the latest alert dialog. Every test starts from MainScreen.citizen()
 * and then taps list items by their shown text. The tests therefore rely on the labels and seed
 * data that the shared local server serves. Two tests skip the tab list and put a NewsFeedFragment
 * straight into the tab content frame so they can choose the feed URL.
 */
package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import council.belfast.app.fragments.NewsFeedFragment;
import council.plymouth.mobile.android.app.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Web page tabs, HTML content tabs, news and events feeds. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabsTest {

	/**
	 * The loaded URL must start with this prefix. The app builds the value after q=, so only its
	 * length is checked, not its text.
	 */
	private static final String ONLINE_SERVICES = "http://localhost:8089/static/pages/online-services.html?q=";

	/** An APEX_PAGE tab loads TAB_URL + the envelope of its TAB_PARAMS, which names the signed-in user. */
	@Test
	public void apexPageTabLoadsItsPageForTheSignedInUser() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Online services");

		WebView web = main.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The length check requires more than 80 characters after the prefix, so an empty or short
		// q= value fails. The envelope itself is not compared.
		assertTrue(url, url.startsWith(ONLINE_SERVICES) && url.length() > ONLINE_SERVICES.length() + 80);
		// The shadow WebView records the URL but renders nothing, so the test fetches the page
		// itself. The greeting in the page shows that the envelope named the seeded citizen.
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("Hello Alice Cooper."));
		}
	}

	/** A 3RD_PARTY_URL tab without params loads its plain URL; a page ending in #DisplaySubmitReportView goes to bar tab 1. */
	@Test
	public void thirdPartyTabLoadsPlainUrlAndPageMarkersSteerTheApp() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Council website");

		WebView web = main.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://localhost:8089/static/pages/council.html", url);

		// The test calls the WebViewClient directly with the marker appended, as a real page load
		// would on finishing. Idle then lets the posted tab switch run.
		shadowOf(web).getWebViewClient().onPageFinished(web, url + "#DisplaySubmitReportView");
		TestHost.idle();
		assertEquals(1, MainActivity.tabHost.getCurrentTab());
	}

	/** Offline, a web tab is not opened; the app offers the network settings instead. */
	@Test
	public void webTabOfflineOffersNetworkSettings() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		// The network is cleared only after the Council services group has opened, so that step
		// still runs online and only the tap under test sees no connection.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainScreen.item(main, "Council website");

		// No webview exists because the web fragment was never shown.
		assertEquals(null, main.findViewById(R.id.webview));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(MCSApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), shadowOf(dialog).getMessage());
	}

	/** A PASTE_HTML tab shows the tab's HTML_CONTENT in its web view. */
	@Test
	public void htmlTabShowsItsContent() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Opening hours");

		WebView web = main.findViewById(R.id.about_us_text);
		// HTML tabs load through loadDataWithBaseURL, so the content is read from the data the
		// shadow recorded rather than from a URL.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h3>Opening hours</h3><p>City Hall: Monday to Friday, 9am to 5pm.</p>"));
	}

	/** The news feed (the council's NEWS_FEED) is listed item by item; a tap opens the item's link. */
	@Test
	public void newsFeedListsItemsAndOpensTheirLinks() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "News");

		ListView list = main.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		MainScreen.item(main, "Garden waste collections resume");
		// The tap starts an outside ACTION_VIEW activity rather than a view inside the app.
		// getNextStartedActivity takes that intent from the shadow's queue.
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8089/static/pages/news.html#garden-waste", view.getDataString());
	}

	/** The events tab of a tab group reads the council's EVENTS_FEED. */
	@Test
	public void eventsFeedIsListed() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Events");

		ListView list = main.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		// Calling getView with a null convertView builds row 0 fresh, so its text can be searched
		// without a layout pass. Index 0 also pins the order of the feed.
		assertNotNull(MainScreen.find(list.getAdapter().getView(0, null, list), "Festival fireworks at the waterfront"));
	}

	/** A feed with a single item lists it, and a tap opens its link. */
	@Test
	public void feedWithOneItemIsListed() throws Exception {
		MainActivity main = MainScreen.citizen();
		// The feed is a file URL on the test classpath, so this test does not depend on the
		// server's feed.
		NewsFeedFragment feed = NewsFeedFragment.newInstance("News", getClass().getResource("one-item-feed.xml").toString());
		// Commit is asynchronous. The idle call below runs the transaction and the feed load
		// before the list is read.
		main.getFragmentManager().beginTransaction().replace(R.id.realtabcontent, feed).commit();
		TestHost.idle();

		assertEquals(1, ((ListView) main.findViewById(android.R.id.list)).getAdapter().getCount());
		MainScreen.item(main, "Bin collections move for the holiday");
		assertEquals("http://localhost:8089/static/pages/news.html#holiday", shadowOf(main).getNextStartedActivity().getDataString());
	}

	/** A feed that cannot be read gives the NO_URL_FOUND message instead of a list. */
	@Test
	public void unreadableFeedShowsNoUrlMessage() throws Exception {
		MainActivity main = MainScreen.citizen();
		NewsFeedFragment feed = NewsFeedFragment.newInstance("News", "http://localhost:8089/static/feeds/missing.xml");
		main.getFragmentManager().beginTransaction().replace(R.id.realtabcontent, feed).commit();
		TestHost.idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(MCSApplication.textMessages.getNO_URL_FOUND(), shadowOf(dialog).getMessage());
		// The check passes when the list has no adapter or an empty one, so either way of showing
		// nothing is accepted.
		assertFalse(((ListView) main.findViewById(android.R.id.list)).getAdapter() != null
				&& ((ListView) main.findViewById(android.R.id.list)).getAdapter().getCount() > 0);
	}
}
