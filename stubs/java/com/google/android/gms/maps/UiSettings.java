// Stand-in for Google Play services Maps' com.google.android.gms.maps.UiSettings under its real
// name: the same class as the obfuscated x.
package com.google.android.gms.maps;

public final class UiSettings extends x {

    UiSettings() {
    }
}
