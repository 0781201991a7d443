/*
 * RecyclerView adapter that shows a list of PhotoItem rows. onCreateViewHolder inflates an
 * upload-photo binding, stores it on the component builder and reads it back. It then wraps the
 * binding in a PhotoViewHolder with a new PhotoUploadState and sets that state as the binding's
 * view model. onBindViewHolder copies the item's URL, the item itself and its click callback into
 * the holder's state, then flushes the binding. The public items list starts empty and is filled
 * from outside. getItemCount reflects the list's current size.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.PhotoItem;
import app.main.ui.databinding.ItemUploadPhotoBinding;
import app.main.core.di.common.CommonSubComponentBuilder;
import app.di.providers.AppComponentImpl;
import app.viewmodel.processing.PhotoUploadState;

import com.fenberen.bestlook.R;

import dagger.internal.Preconditions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class PhotoUploadAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

  public final CommonSubComponentBuilder commonBuilder;
  /**
   * The adapter itself never changes this list, so whoever changes it decides when rows refresh.
   */
  public final List<PhotoItem> items;

  public PhotoUploadAdapter(CommonSubComponentBuilder commonSubComponentBuilder) {
    super();
    commonBuilder = commonSubComponentBuilder;
    items = new ArrayList<>();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(PhotoViewHolder holder, int position) {
    // getOrNull returns null for a position outside the list, so an out-of-range bind leaves the
    // row showing its previous contents.
    PhotoItem item = CollectionsKt.getOrNull(items, position);
    if (item != null) {
      PhotoUploadState viewModel = holder.viewModel;
      // The view model fields are set before executePendingBindings() is called on the binding, so
      // that call sees the new item.
      viewModel.item = item;
      viewModel.photo.set(item.photoUrl);
      Function1 callback = item.clickListener;
      // A missing callback keeps the one already set on the view model.
      if (callback != null) {
        viewModel.callback = callback;
      }
      holder.binding.executePendingBindings();
    }
  }

  @Override public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ItemUploadPhotoBinding viewDataBinding = ItemUploadPhotoBinding.inflate(
        inflater, parent, false);

    // The cast throws ClassCastException unless the injected builder is this ViewDataBindingHolder
    // type.
    AppComponentImpl.FragmentInjectorImpl.ViewDataBindingHolder builder = (AppComponentImpl.FragmentInjectorImpl.ViewDataBindingHolder) commonBuilder;
    builder.binding = viewDataBinding;
    // Dagger's check throws IllegalStateException if the binding is null, so a holder is never
    // built without a binding.
    Preconditions.checkBuilderRequirement(viewDataBinding, ViewDataBinding.class);
    ViewDataBinding binding = builder.binding;

    PhotoViewHolder holder = new PhotoViewHolder(binding, new PhotoUploadState());
    // The binding and the holder share one state object, so the writes in onBindViewHolder reach
    // the layout.
    viewDataBinding.setViewModel(holder.viewModel);
    return holder;
  }
}
