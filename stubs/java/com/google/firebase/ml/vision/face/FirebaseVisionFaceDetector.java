// Stand-in for Firebase ML Vision (not served here): a face detector that computes its answer from
// the bitmap. Every separate (4-connected) region of pixels that differ clearly from the image's
// border colour counts as one face, reported with its bounding box; regions narrower than the
// options' minimum face size are left out. Large bitmaps are examined on a downscaled copy.
package com.google.firebase.ml.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseVisionFaceDetector {

    /** Longest side of the copy that is examined. */
    private static final int MAX_SIDE = 160;
    /** A channel this far from the border colour makes a pixel "clearly different". */
    private static final int THRESHOLD = 48;

    private final FirebaseVisionFaceDetectorOptions options;

    /** Not public in the real API; FirebaseVision builds it. */
    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float step = Math.max(1f, Math.max(width, height) / (float) MAX_SIDE);
        int w = Math.max(1, Math.round(width / step));
        int h = Math.max(1, Math.round(height / step));
        Bitmap small = (w == width && h == height) ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, false);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);

        // The border colour is the median, per channel, of the outermost ring of pixels, so a
        // region reaching the border does not shift it.
        int ring = (w == 1 || h == 1) ? w * h : 2 * w + 2 * h - 4;
        int[] reds = new int[ring];
        int[] greens = new int[ring];
        int[] blues = new int[ring];
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int p = pixels[y * w + x];
                    reds[count] = Color.red(p);
                    greens[count] = Color.green(p);
                    blues[count] = Color.blue(p);
                    count++;
                }
            }
        }
        Arrays.sort(reds);
        Arrays.sort(greens);
        Arrays.sort(blues);
        int borderRed = reds[count / 2];
        int borderGreen = greens[count / 2];
        int borderBlue = blues[count / 2];

        boolean[] differs = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            differs[i] = Math.abs(Color.red(p) - borderRed) >= THRESHOLD
                || Math.abs(Color.green(p) - borderGreen) >= THRESHOLD
                || Math.abs(Color.blue(p) - borderBlue) >= THRESHOLD;
        }

        List<FirebaseVisionFace> faces = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        for (int start = 0; start < differs.length; start++) {
            if (!differs[start] || seen[start]) {
                continue;
            }
            // Flood fill of one 4-connected region, keeping its bounds.
            int minX = w, minY = h, maxX = -1, maxY = -1;
            int size = 0;
            stack[size++] = start;
            seen[start] = true;
            while (size > 0) {
                int i = stack[--size];
                int x = i % w;
                int y = i / w;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (x > 0 && differs[i - 1] && !seen[i - 1]) { seen[i - 1] = true; stack[size++] = i - 1; }
                if (x < w - 1 && differs[i + 1] && !seen[i + 1]) { seen[i + 1] = true; stack[size++] = i + 1; }
                if (y > 0 && differs[i - w] && !seen[i - w]) { seen[i - w] = true; stack[size++] = i - w; }
                if (y < h - 1 && differs[i + w] && !seen[i + w]) { seen[i + w] = true; stack[size++] = i + w; }
            }
            // Back to the pixel coordinates of the given bitmap.
            Rect box = new Rect(
                (int) Math.floor(minX * width / (float) w),
                (int) Math.floor(minY * height / (float) h),
                Math.min(width, (int) Math.ceil((maxX + 1) * width / (float) w)),
                Math.min(height, (int) Math.ceil((maxY + 1) * height / (float) h)));
            if (box.width() >= options.minFaceSize * width) {
                faces.add(new FirebaseVisionFace(box));
            }
        }
        return Tasks.forResult(faces);
    }
}
