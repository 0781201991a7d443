/*
 * Row holder that pairs an item's data binding with the PhotoUploadState it displays. The
 * binding's root view becomes the holder's item view.
 */
package app.ui.screens;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.processing.PhotoUploadState;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

  public final PhotoUploadState viewModel;
  public final ViewDataBinding binding;

  public PhotoViewHolder(ViewDataBinding viewDataBinding, PhotoUploadState viewModel) {
    super(viewDataBinding.getRoot());
    binding = viewDataBinding;
    this.viewModel = viewModel;
  }
}
