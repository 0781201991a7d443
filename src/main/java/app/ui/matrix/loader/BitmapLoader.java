package app.ui.matrix.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Shared state of the bitmap loads: who waits for which uri, the local copies of remote images,
 * and the latest load job.
 */
public final class BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();
    /** The same loader, under the name the Kotlin callers use. */
    public static final BitmapLoader instance = INSTANCE;

    /** Guards listeners. */
    public final Object lock = new Object();
    /** A key means a load for that uri is running; a null value means nobody takes its result. */
    public final Map<Uri, LoadListener> listeners = new HashMap<>();
    /** Local copies of remote (http/https) images, by their uri. */
    public final Map<Uri, File> files = new HashMap<>();
    /** The latest load job; LoadBitmapCommand replaces it with each load it starts. */
    public Job job = JobKt.Job(null);

    private BitmapLoader() {
    }

    public interface LoadListener {
        /**
         * Called on the main thread with the decoded bitmap.
         */
        void onImageLoaded(Uri uri, Bitmap bitmap);
    }
}
