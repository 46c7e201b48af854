// Adapter: com.bumptech.glide.m_2 is Glide's RequestBuilder (of drawables) under the name the first
// commit calls it by; a wrapper: b is centerCrop, C transition, e diskCacheStrategy, y into.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;

public final class m_2 {
    public final RequestBuilder<Drawable> requestBuilder;

    public m_2(RequestBuilder<Drawable> requestBuilder) { this.requestBuilder = requestBuilder; }

    public m_2 b() { return new m_2(requestBuilder.centerCrop()); }

    public m_2 C(TransitionOptions<?, ? super Drawable> transitionOptions) { return new m_2(requestBuilder.transition(transitionOptions)); }

    public m_2 e(DiskCacheStrategy strategy) { return new m_2(requestBuilder.diskCacheStrategy(strategy)); }

    public ViewTarget<ImageView, Drawable> y(ImageView view) { return requestBuilder.into(view); }
}
