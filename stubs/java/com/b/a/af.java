// Stand-in for the Picasso image loader under its obfuscated name (com.b.a.af = Picasso). The
// loading is done by the real Picasso 2.5.2 (com.squareup.picasso, on the classpath): af.a(Context)
// is Picasso.with(Context) and a(String) is load(String), whose request the obfuscated
// RequestCreator hands on.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class af {

    private final Picasso picasso;

    private af(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with: the loader of Picasso's shared instance. */
    public static af a(Context context) {
        return new af(Picasso.with(context));
    }

    /** load: a request for the image at the path or URL. */
    public RequestCreator a(String path) {
        return new RequestCreator(picasso.load(path));
    }
}
