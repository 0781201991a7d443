/*
 * Acts on the result of a gallery permission request. If permission is granted and skipGallery is
 * false, it opens an image picker for a result, provided the fragment still has an activity.
 * ACTION_PICK is preferred, and GET_CONTENT is used if nothing handles PICK. If permission is
 * denied, the delegate's result callback runs when one is set. If permission is granted but
 * skipGallery is true, nothing happens.
 */
package app.obvotix;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GalleryPermissionCallback implements Consumer<Boolean> {
  public final boolean skipGallery;
  public final GalleryRequestDelegate delegate;
  public final Fragment fragment;
  public final int requestCode;

  public GalleryPermissionCallback(boolean skipGallery,
                                   GalleryRequestDelegate delegate, Fragment fragment, int requestCode) {
    this.skipGallery = skipGallery;
    this.delegate = delegate;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }

  @Override public final void accept(Boolean permissionGranted) {
    boolean skip = this.skipGallery;
    GalleryRequestDelegate requestDelegate = this.delegate;
    Fragment targetFragment = this.fragment;
    int code = this.requestCode;
    // Unboxing throws NullPointerException if the emitted Boolean is null.
    if (permissionGranted) {
      if (!skip) {
        Activity activity = targetFragment.getActivity();
        if (activity != null) {
          Intent implicitGetIntent = new Intent("android.intent.action.GET_CONTENT");
          implicitGetIntent.setType("image/*");
          Intent implicitPickIntent = new Intent("android.intent.action.PICK");
          implicitPickIntent.setType("image/*");
          // A request code of 0 becomes 1; any other value is kept, so 0 gives 1 and 5 gives 5.
          code = code != 0 ? code : 1;
          // resolveActivity checks that some app can handle the intent. If neither intent
          // resolves, no picker opens and no callback runs.
          if (implicitPickIntent.resolveActivity(activity.getPackageManager()) != null) {
            targetFragment.startActivityForResult(implicitPickIntent, code);
          } else if (implicitGetIntent.resolveActivity(activity.getPackageManager()) != null) {
            targetFragment.startActivityForResult(implicitGetIntent, code);
          }
        }
      }
    } else {
      Function0<Unit> callback = requestDelegate.getResultCallback();
      if (callback != null) {
        callback.invoke();
      }
    }

  }
}
