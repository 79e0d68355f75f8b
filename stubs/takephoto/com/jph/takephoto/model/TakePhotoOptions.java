// Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto): correctImage turns the image upright from
// its EXIF orientation; the stand-in always uses the system gallery.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /**
         * The flag is ignored here; in TakePhoto, true picks through its own album screen.
         */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
