/*
 * Subclasses Gson's TypeToken so that getType() yields AUTOROUTELIST for serialization; the
 * fragment is only stored.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.AUTOROUTELIST;

class RouteTypeToken extends TypeToken<AUTOROUTELIST> {
    final AutoRouteFragment fragment;

    RouteTypeToken(AutoRouteFragment fragment) {
        super();
        this.fragment = fragment;
    }


}
