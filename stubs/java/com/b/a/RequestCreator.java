// Stand-in for Picasso's RequestCreator under the obfuscated member names the app calls (the
// class itself is never named in the app). Each call hands on to the real Picasso 2.5.2
// com.squareup.picasso.RequestCreator.
package com.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class RequestCreator {

    private final com.squareup.picasso.RequestCreator request;

    RequestCreator(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    /** placeholder(Drawable) */
    public RequestCreator a(Drawable placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** error(Drawable) */
    public RequestCreator b(Drawable error) {
        request.error(error);
        return this;
    }

    /** resize(int, int) */
    public RequestCreator a(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** centerCrop() */
    public RequestCreator b() {
        request.centerCrop();
        return this;
    }

    /** centerInside() */
    public RequestCreator c() {
        request.centerInside();
        return this;
    }

    /** transform(Transformation) */
    public RequestCreator a(bb transformation) {
        request.transform(transformation);
        return this;
    }

    /** into(ImageView) */
    public void a(ImageView target) {
        request.into(target);
    }
}
