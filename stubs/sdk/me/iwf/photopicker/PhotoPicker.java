/*
 * Stand-in for the outside photo picker library (me.iwf.photopicker, not served here): the builder
 * starts a pick of images from the gallery for result (Intent.ACTION_PICK, type image/*, with the
 * builder's settings as extras). Whoever answers it (the gallery, a test, a run) hands the picked
 * paths back as the SELECTED_PHOTOS string list extra, which the app reads.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        /**
         * Unlike the library, which opens its own picker activity, this targets any gallery.
         */
        private final Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            intent.putExtra("MAX_COUNT", photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            intent.putExtra("SHOW_CAMERA", showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            intent.putExtra("SHOW_GIF", showGif);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            intent.putExtra("PREVIEW_ENABLED", previewEnabled);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
