// Stand-in for Firebase ML Vision (not served here): one detected face. The stand-in detector
// gives it the bounding box of one region that differs clearly from the image's border colour.
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

public class FirebaseVisionFace {

    private final Rect boundingBox;

    FirebaseVisionFace(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** In the pixel coordinates of the image given to the detector. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
