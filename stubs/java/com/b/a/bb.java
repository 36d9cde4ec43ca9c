// Stand-in for Picasso's Transformation under its obfuscated name (com.b.a.bb): it is the real
// com.squareup.picasso.Transformation, whose transform and key hand on to the obfuscated a(Bitmap)
// and a() that the app implements.
package com.b.a;

import android.graphics.Bitmap;

public interface bb extends com.squareup.picasso.Transformation {

    /** transform */
    Bitmap a(Bitmap source);

    /** key */
    String a();

    @Override
    default Bitmap transform(Bitmap source) {
        return a(source);
    }

    @Override
    default String key() {
        return a();
    }
}
