/*
 * Stand-in for the Android support library v4 class android.support.v4.app.FragmentTransaction.
 * It hands every step on to a framework android.app.FragmentTransaction; members are offered
 * under the real and the obfuscated names the app uses. The one runtime class is its obfuscated
 * subclass ar, which every step returns so that chains go on under either name.
 */
package android.support.v4.app;

public abstract class FragmentTransaction {

    public static final int TRANSIT_FRAGMENT_CLOSE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    private ar self() {
        return (ar) this;
    }

    public ar add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return self();
    }

    public ar add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return self();
    }

    /** Adds a fragment with no container view (a dialog fragment, for one). */
    public ar add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return self();
    }

    /** Obfuscated add(int, Fragment). */
    public ar a(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment);
    }

    /** Obfuscated add(int, Fragment, String). */
    public ar a(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag);
    }

    public ar replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return self();
    }

    public ar replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return self();
    }

    /** Obfuscated replace(int, Fragment). */
    public ar b(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    /** Obfuscated replace(int, Fragment, String). */
    public ar b(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public ar remove(Fragment fragment) {
        transaction.remove(fragment);
        return self();
    }

    /** Obfuscated remove(Fragment). */
    public ar a(Fragment fragment) {
        return remove(fragment);
    }

    public ar show(Fragment fragment) {
        transaction.show(fragment);
        return self();
    }

    public ar hide(Fragment fragment) {
        transaction.hide(fragment);
        return self();
    }

    public ar addToBackStack(String name) {
        transaction.addToBackStack(name);
        return self();
    }

    /** Obfuscated addToBackStack(String). */
    public ar a(String name) {
        return addToBackStack(name);
    }

    public ar setTransition(int transit) {
        transaction.setTransition(transit);
        return self();
    }

    /** Obfuscated setTransition(int). */
    public ar a(int transit) {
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
