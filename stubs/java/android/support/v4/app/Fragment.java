/*
 * Stand-in for the Android support library v4 class android.support.v4.app.Fragment.
 * It is a framework android.app.Fragment, so the framework's FragmentManager runs its lifecycle,
 * back stack and state. The support library's getActivity() returns its FragmentActivity; the
 * framework's getActivity() is final, so the app calls h() for it.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    /** instantiate(Context, String): a new instance of the named Fragment class. */
    public static Fragment instantiate(Context context, String className) {
        return (Fragment) android.app.Fragment.instantiate(context, className);
    }

    /** instantiate(Context, String, Bundle): a new instance with the arguments set. */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        return (Fragment) android.app.Fragment.instantiate(context, className, args);
    }

    /** Obfuscated getActivity(), typed as the support activity. */
    public FragmentActivity h() {
        // A host that is not a FragmentActivity makes this cast throw; the real support
        // getActivity() needs no cast.
        return (FragmentActivity) getActivity();
    }
}
