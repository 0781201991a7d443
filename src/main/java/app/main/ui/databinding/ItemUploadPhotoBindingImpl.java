/*
 * Binds a PhotoUploadState to one upload slot. The state's photo path, observed as local field 0,
 * decides whether the image view shows a decoded file or the placeholder. A click anywhere on the
 * slot's root frame is passed to onSlotClicked. A new state or a path change only marks dirty bits
 * and requests a rebind, and executeBindings applies them.
 */
package app.main.ui.databinding;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.viewmodel.processing.PhotoUploadState;

import com.fenberen.bestlook.R;


import ui.listener.IndexClickListener;

public class ItemUploadPhotoBindingImpl extends ItemUploadPhotoBinding implements IndexClickListener.ItemClickCallback {
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    // 0x1 photo, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUploadPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemUploadPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the photo path.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit 0x4 is set. Both the photo mask 0x7 and the click-listener
            // mask 0x4 match it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((PhotoUploadState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhotoUploadState viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 falls inside mask 0x7, so a new state re-registers and redraws the photo. It
            // does not match 0x4, so the click listener is left as set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means that the observed field changed
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoUploadState viewModel = mViewModel;
        String photoValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> photo = viewModel != null ? viewModel.photo : null;
            // Registration follows the current state's photo field. With no state the listener is
            // removed and the placeholder is shown.
            updateRegistration(0, photo);
            if (photo != null) {
                photoValue = photo.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind. The callback reads mViewModel when
            // clicked, so it needs no update for a new state.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // An empty slot shows the placeholder; a filled one its photo file.
            if (photoValue == null || photoValue.isEmpty()) {
                this.photoView.setImageResource(R.drawable.item_upload_photo);
            } else {
                // If the file cannot be decoded, decodeFile returns null and the view ends up
                // empty, not showing the placeholder.
                this.photoView.setImageBitmap(BitmapFactory.decodeFile(photoValue));
            }
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Read at click time, so a recycled slot reports to the state it currently shows.
        PhotoUploadState viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSlotClicked();
        }
    }
}
