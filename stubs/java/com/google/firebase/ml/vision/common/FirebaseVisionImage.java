// Stand-in for Firebase ML Vision (not served here): an image to run detection on. It only wraps
// the bitmap; the stand-in detector reads its pixels.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }

    /** Not in the real API: how the stand-in detector reaches the pixels. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
