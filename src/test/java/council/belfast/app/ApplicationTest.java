/*
 * Checks that the test process starts the manifest's application class and that its static fields
 * are filled before any activity exists.
 */
package council.belfast.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process starts the application that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@Test
	public void startsTheManifestApplicationWithItsTypeface() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MCSApplication);
		// assertSame checks that the static instance is the very object the runtime created, not
		// merely an equal one.
		assertSame(RuntimeEnvironment.getApplication(), MCSApplication.instance);
		assertNotNull(MCSApplication.appTypeface);
		// Only positivity is checked, not a particular height.
		assertTrue(MCSApplication.pageHeaderHeight > 0);
	}
}
