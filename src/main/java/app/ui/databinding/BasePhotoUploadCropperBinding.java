/*
 * Declares the views and view-model slot shared by the photo upload cropper screen's bindings, and
 * inflates that screen's layout. A subclass receives the five views, already resolved from the
 * inflated layout, through the constructor. That subclass must implement setViewModel to store the
 * model and schedule a rebind. getViewModel returns whatever was stored, so it stays null until a
 * model is set.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenberen.bestlook.R;
import com.fenberen.cropper.CropView;
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

public abstract class BasePhotoUploadCropperBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final View cropperContainer;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ItemToolbarBinding toolbarBinding;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @Nullable
    protected BasePhotoUploadCropperViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass can register at once; it is
     * passed on to ViewDataBinding unchanged.
     */
    public BasePhotoUploadCropperBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View cropperContainer, CropView cropView, TextView titleText, ItemToolbarBinding toolbarBinding,
        LottieAnimationView loadingAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropperContainer = cropperContainer;
        this.cropView = cropView;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
        this.loadingAnimation = loadingAnimation;
    }

    @Nullable
    public BasePhotoUploadCropperViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BasePhotoUploadCropperViewModel viewModel);

    @NonNull
    public static BasePhotoUploadCropperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Inflates the cropper layout and lets data binding build the matching binding object with
        // the app-wide default component. With attachToRoot false, LayoutInflater uses the root
        // only for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_upload_cropper, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
