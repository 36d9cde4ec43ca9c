/*
 * Stand-in for the Android support library v4 class android.support.v4.app.FragmentTransaction.
 * It hands every step on to a framework android.app.FragmentTransaction; members are offered
 * under the real and the obfuscated names the app uses.
 */
package android.support.v4.app;

public class FragmentTransaction {

    public static final int TRANSIT_FRAGMENT_CLOSE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** Adds a fragment with no container view (a dialog fragment, for one). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Obfuscated add(int, Fragment). */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment);
    }

    /** Obfuscated add(int, Fragment, String). */
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** Obfuscated replace(int, Fragment). */
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    /** Obfuscated replace(int, Fragment, String). */
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Obfuscated remove(Fragment). */
    public FragmentTransaction a(Fragment fragment) {
        return remove(fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Obfuscated addToBackStack(String). */
    public FragmentTransaction a(String name) {
        return addToBackStack(name);
    }

    public FragmentTransaction setTransition(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    /** Obfuscated setTransition(int). */
    public FragmentTransaction a(int transit) {
        return setTransition(transit);
    }

    /** Commits the transaction; the back stack entry id, or a negative number when not added to it. */
    public int commit() {
        return transaction.commit();
    }

    /** Obfuscated commit(). */
    public int a() {
        return commit();
    }
}
