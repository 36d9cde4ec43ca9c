/*
 * Holds one tab's tag, fragment class and arguments, which are fixed at construction. fragment is
 * the only mutable field and stays null until it is assigned.
 */
package council.belfast.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {

    final Class<?> clazz;
    final Bundle args;
    final String tag;
    Fragment fragment;

    TabInfo(String _tag, Class<?> _class, Bundle _args) {
        tag = _tag;
        clazz = _class;
        args = _args;
    }
}
