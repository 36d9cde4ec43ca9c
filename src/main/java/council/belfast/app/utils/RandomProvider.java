/*
 * Holds a single static Random instance, created when the class is first loaded.
 */
package council.belfast.app.utils;

import java.util.Random;

public final class RandomProvider {

    // region Fields

    private static final Random random = new Random();

    // endregion
}
