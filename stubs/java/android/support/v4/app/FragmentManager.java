/*
 * Stand-in for the Android support library v4 class android.support.v4.app.FragmentManager.
 * It hands every call on to the framework's android.app.FragmentManager of its activity.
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

    public Fragment findFragmentById(int id) {
        // A framework fragment that is not a support Fragment makes this cast throw; the real
        // support manager holds only support fragments.
        return (Fragment) manager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the top back stack entry (asynchronously, as the framework does). */
    /**
     * The app calls it in loops that empty the back stack, one of them while a fragment's view is
     * being made, where only the queued pop is allowed.
     */
    public void popBackStack() {
        manager.popBackStack();
    }

    /** Pops the top back stack entry at once; false when there was none. */
    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

}
