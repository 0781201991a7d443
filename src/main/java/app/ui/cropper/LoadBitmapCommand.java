/*
 * Asks the shared BitmapLoader to decode one uri at a target size, at most once per command. load
 * may be called repeatedly: it waits while either dimension is zero. Once both are set, it
 * registers its listener under the uri. Unless a load for that uri is already registered, it then
 * starts a BitmapLoadCoroutine on the main dispatcher.
 */
package app.ui.cropper;

import android.content.Context;
import android.net.Uri;

import app.ui.matrix.loader.BitmapLoadCoroutine;
import app.ui.matrix.loader.BitmapLoader;
import app.util.logging.Logger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class LoadBitmapCommand {
  public final BitmapLoader.LoadListener loadListener;
  public final Uri uri;
  public boolean loadStarted;
  public int width;
  public int height;

  public LoadBitmapCommand(Uri uri, int width, int height, BitmapLoader.LoadListener loadListener) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Intrinsics.checkNotNullParameter(loadListener, "loadListener");
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.loadListener = loadListener;
  }

  public final void load(final Context context) {
    // Once a load has started, every later call is a no-op.
    if (loadStarted) {
      return;
    }
    // Returns before loadStarted is set, so the caller can set width and height and call load
    // again. Example: 0 by 480 logs and waits; 640 by 480 proceeds.
    if (width == 0 || height == 0) {
      Logger.log("LoadBitmapCommand for " + uri + " delayed, wrong dimensions {width=" + width + ", height=" + height + '}', new Object[0]);
      return;
    }
    // Set before the context check. A call with a null context therefore marks the command as
    // started and launches nothing, and later calls return at the first check.
    loadStarted = true;
    if (context != null) {
      BitmapLoader loader = BitmapLoader.INSTANCE;
      // the newest listener replaces an older one; a load already running for this uri reports to it
      synchronized (loader.lock) {
        // Read under the same lock as the put, so two calls of this method for one uri cannot both
        // find it absent and both launch.
        boolean alreadyLoading = loader.listeners.containsKey(uri);
        loader.listeners.put(uri, loadListener);
        if (alreadyLoading) {
          Logger.log("request for " + uri + " is already in progress", new Object[0]);
          return;
        }
      }
      Logger.log("load bitmap request for " + uri, new Object[0]);
      // Launched on the main dispatcher with the default context and start; loader.job holds
      // only the latest job.
      loader.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new BitmapLoadCoroutine(context, uri, width, height));
    }
  }
}
