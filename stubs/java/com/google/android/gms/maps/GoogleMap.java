// Stand-in for Google Play services Maps' com.google.android.gms.maps.GoogleMap under its real
// name: the same class as the obfuscated c, with the real-named members and listener interfaces
// the app uses (each listener interface is the obfuscated one under its real name).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e;

public final class GoogleMap extends c {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return d();
    }

    public void setMapType(int type) {
        a(type);
    }

    public Marker addMarker(MarkerOptions options) {
        return a(options);
    }

    /** Keeps the map's padding; the camera centres in the padded area. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        a(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        a(adapter);
    }

    /** The obfuscated j under its real name; implemented with Marker parameters. */
    public interface InfoWindowAdapter extends j {

        /** getInfoWindow */
        View a(Marker marker);

        /** getInfoContents */
        View b(Marker marker);

        @Override
        default View a(e marker) {
            return a((Marker) marker);
        }

        @Override
        default View b(e marker) {
            return b((Marker) marker);
        }
    }

    /** The obfuscated k under its real name. */
    public interface OnCameraChangeListener extends k {

        void onCameraChange(CameraPosition position);

        @Override
        default void a(CameraPosition position) {
            onCameraChange(position);
        }
    }

    /** The obfuscated l under its real name. */
    public interface OnInfoWindowClickListener extends l {

        void onInfoWindowClick(Marker marker);

        @Override
        default void a(e marker) {
            onInfoWindowClick((Marker) marker);
        }
    }
}
