package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Stand-in for the image loader that ChatAdapter calls under this name, handed on to Glide 3.7. */
public class e_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public e_2 a(String model) {
        request = manager.load(model);
        return this;
    }

    public e_2 a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    public e_2 c() {
        request.dontAnimate();
        return this;
    }

    public e_2 a(float thumbnailSize) {
        request.thumbnail(thumbnailSize);
        return this;
    }

    public e_2 a(BitmapTransformation transformation) {
        request.bitmapTransform(transformation);
        return this;
    }

    public e_2 a(b_2 strategy) {
        request.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
