package app.ui.screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.PhotoItem;
import app.main.ui.databinding.ItemUploadPhotoBinding;
import app.main.ui.di.builders.CommonSubComponentBuilder;
import app.main.ui.di.components.generated.common.CommonSubComponentBuilderImpl;
import app.viewmodel.processing.PhotoUploadState;

import com.fenberen.bestlook.R;

import java.util.ArrayList;
import java.util.List;

public final class PhotoUploadAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

  public final CommonSubComponentBuilder commonBuilder;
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
    // A null item leaves the holder showing whatever it was last bound to.
    PhotoItem item = c.s.g_2.r(items, position);
    if (item != null) {
      PhotoUploadState viewModel = holder.viewModel;
      // The view model fields are set before l() is called on the binding, so that call sees the
      // new item.
      viewModel.item = item;
      viewModel.photo.g(item.photo);
      c.v.b.l_2 callback = item.callback;
      // A missing callback keeps the one already set on the view model.
      if (callback != null) {
        viewModel.callback = callback;
      }
      holder.binding.l();
    }
  }

  /**
   * Each new holder gets its own PhotoUploadState, which is attached to the binding here and then
   * only mutated on bind.
   */
  @Override public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    int staticValue = ItemUploadPhotoBinding.x;
    f.l.d bindingComponent = f.l.f_2.a;
    ItemUploadPhotoBinding viewDataBinding = (ItemUploadPhotoBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.item_upload_photo, parent, false, null);

    // This cast throws ClassCastException if any other CommonSubComponentBuilder is injected. The
    // shared builder's binding is overwritten on every call.
    CommonSubComponentBuilderImpl builder = (CommonSubComponentBuilderImpl) commonBuilder;
    builder.binding = viewDataBinding;
    b.i.c.a.y(viewDataBinding, ViewDataBinding.class);
    ViewDataBinding binding = builder.binding;

    PhotoViewHolder holder = new PhotoViewHolder(binding, new PhotoUploadState());
    viewDataBinding.setViewModel(holder.viewModel);
    return holder;
  }
}
