/*
 * Declares the binding type for one photo-upload slot. It exposes the slot's ImageView and holds
 * the current PhotoUploadState, and a concrete subclass implements setViewModel and the binding
 * itself. inflate creates the binding from R.layout.item_upload_photo with the default binding
 * component.
 */
package app.main.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.processing.PhotoUploadState;

import com.fenberen.bestlook.R;

/**
 * Binding of one photo slot (item_upload_photo): the slot's photo, or the placeholder while empty.
 */
public abstract class ItemUploadPhotoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView photoView;

    /**
     * The subclass sets this in setViewModel and reads it when clicked. While it is null the slot
     * shows the placeholder and clicks do nothing.
     */
    @Nullable
    protected PhotoUploadState mViewModel;

    protected ItemUploadPhotoBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setViewModel(@Nullable PhotoUploadState viewModel);

    @Nullable
    public PhotoUploadState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemUploadPhotoBinding>inflateInternal(inflater, R.layout.item_upload_photo,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
