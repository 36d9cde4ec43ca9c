/*
 * Stand-in for the Android support library v4 FragmentTransaction under its obfuscated name
 * android.support.v4.app.ar. It is the one runtime class of a transaction: the
 * FragmentTransaction stand-in does the work, handing on to the framework's transaction.
 */
package android.support.v4.app;

public class ar extends FragmentTransaction {

    ar(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
