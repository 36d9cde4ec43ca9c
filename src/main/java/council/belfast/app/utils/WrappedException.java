/*
 * Unchecked exception that carries a checked cause, letting EncryptedPreferences rethrow crypto
 * and encoding errors without declaring them.
 */
package council.belfast.app.utils;

public class WrappedException extends RuntimeException {

    // region Constructors

    public WrappedException(Throwable cause) {
        super(cause);
    }

    // endregion
}
