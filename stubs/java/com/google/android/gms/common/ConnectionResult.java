// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the result
// code of a Play-services check or connection. Only the success code is used by the app.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The check or connection succeeded. */
    public static final int SUCCESS = 0;

    /**
     * Unlike the library's class, no getErrorCode() reads this back.
     */
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
