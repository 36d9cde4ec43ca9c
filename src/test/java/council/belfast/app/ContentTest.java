package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.utils.AppUtils;

/** The bundled content: extracted as SplashLoadTask does (TestHost), then read through the app's own readers. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Test
	public void bundledAssetExtractsToTheContentFiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestHost.installContent(context);

		CLIENT client = AppUtils.getClient(context);
		assertEquals("48", client.getCLIENT_ID());
		assertEquals("http://localhost:8089/", client.getV6_SERVERS().get(0).getHOST());
		assertNotNull(AppUtils.getClientParams(context).getWELCOME_PAGE());
		assertEquals("Log in", AppUtils.getTextMessages(context).getLOGIN_TITLE());
		assertTrue(AppUtils.getTabs(context).getTABS().size() > 2);
	}
}
