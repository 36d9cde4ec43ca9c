/*
 * Stand-in for the Android support library v4 class android.support.v4.app.FragmentManager.
 * It hands every call on to the framework's android.app.FragmentManager of its activity;
 * members are offered under the real and the obfuscated names the app uses.
 */
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Starts a transaction on the framework manager. */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** Obfuscated beginTransaction(). */
    public FragmentTransaction a() {
        return beginTransaction();
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** Obfuscated findFragmentById(int). */
    public Fragment a(int id) {
        return findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** Obfuscated findFragmentByTag(String). */
    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    /** Obfuscated getBackStackEntryCount(). */
    public int e() {
        return getBackStackEntryCount();
    }

    /** Pops the top back stack entry (asynchronously, as the framework does). */
    public void popBackStack() {
        manager.popBackStack();
    }

    /**
     * Obfuscated popBackStack(). The app calls it in loops that empty the back stack, one of them
     * while a fragment's view is being made, where only the queued pop is allowed.
     */
    public void c() {
        popBackStack();
    }

    /** Pops the top back stack entry at once; false when there was none. */
    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

    /** Obfuscated popBackStackImmediate(); the app calls it from click and result handlers. */
    public boolean d() {
        return popBackStackImmediate();
    }
}
