/*
 * MessagesListAdapter calls loadImage for each image row, always with a null payload.
 */
package com.pelvatix.base.chatkit.commons;

import android.widget.ImageView;

/** Loads the picture at a url into a view of the message list. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
