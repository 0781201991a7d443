// Stand-in for Firebase ML Vision (not served here): detector options. Only the minimum face size
// changes what the stand-in detector finds; the modes are kept as given.
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFaceDetectorOptions {

    public static final int FAST = 1;
    public static final int NO_LANDMARKS = 1;
    public static final int NO_CONTOURS = 1;

    final int performanceMode;
    final int landmarkMode;
    final int contourMode;
    /** Smallest face to report, as its width over the image's width. */
    final float minFaceSize;

    private FirebaseVisionFaceDetectorOptions(int performanceMode, int landmarkMode, int contourMode,
            float minFaceSize) {
        this.performanceMode = performanceMode;
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.minFaceSize = minFaceSize;
    }

    public static class Builder {
        private int performanceMode = FAST;
        private int landmarkMode = NO_LANDMARKS;
        private int contourMode = NO_CONTOURS;
        private float minFaceSize = 0.1f;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(performanceMode, landmarkMode, contourMode, minFaceSize);
        }
    }
}
