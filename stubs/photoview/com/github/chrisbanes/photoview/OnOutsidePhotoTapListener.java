// Stand-in for PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes.photoview).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
