/*
 * Binds the photo cropper screen to its view model, keeping its views in step with four observable
 * values and handing a toolbar model to the included toolbar binding. Observable changes and
 * setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then re-reads only the values whose bits are set. It
 * re-registers listeners on those values and writes them to the views, then refreshes the toolbar
 * binding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;

import app.core.ui.common.viewmodel.toolbar.ToolbarModel;

public class PhotoUploadCropperBindingImpl extends BasePhotoUploadCropperBinding {

    /**
     * Six binding slots: the included toolbar layout sits under slot 0, the root layout, and its
     * binding fills slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_toolbar"},
            new int[] {5},
            new int[] {R.layout.item_toolbar});
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the inflated tree and fills the array in the order the private constructor
     * expects: 0 root, 1 crop view, 2 title, 3 container, 4 animation, 5 toolbar binding.
     */
    public PhotoUploadCropperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private PhotoUploadCropperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[3]
            , (com.fenberen.cropper.CropView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (app.ui.databinding.ItemToolbarBinding) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            );
        // The lookup tags used while mapping are no longer needed and are cleared.
        this.cropperContainer.setTag(null);
        this.cropView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Links the toolbar binding to this one so it shares this binding's lifecycle owner.
        setContainedBinding(this.toolbarBinding);
        this.loadingAnimation.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is in every mask used by executeBindings, so it
                // alone forces every value to be re-read.
                mDirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar change counts as pending here because each pass of this binding also
        // runs the toolbar's bindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BasePhotoUploadCropperViewModel ViewModel) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask, so a new model re-reads all observables and moves the
            // listeners onto its fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR id 1 is viewModel.
        if (1 == variableId) {
            setViewModel((BasePhotoUploadCropperViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateRegistration below: 0 faceVisibility, 2 statusText, 3 statusColor,
        // 4 progressVisibility, and 1 maps to the toolbar bit. Returning true makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFaceVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((app.ui.databinding.ItemToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelStatusColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
            default :
                return false;
        }
    }
    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelFaceVisibility(ObservableInt ViewModelFaceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(app.ui.databinding.ItemToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in none of executeBindings' masks. Setting it only makes mDirtyFlags
                    // non-zero, so a pass runs and refreshes the toolbar through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(ObservableInt ViewModelStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a bit that is set during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFaceVisibilityInt0 = 0;
        BasePhotoUploadCropperViewModel viewModel = mViewModel;
        ObservableInt viewModelFaceVisibility = null;
        ToolbarModel viewModelToolbarViewModel = null;
        ObservableField viewModelStatusText = null;
        ObservableInt viewModelStatusColor = null;
        java.lang.String viewModelStatusTextGet = null;
        int viewModelStatusColorGet = 0;
        int viewModelProgressVisibilityGet = 0;
        ObservableInt viewModelProgressVisibility = null;

        // 0x7d covers every bit except the toolbar's 0x2. With only 0x2 set, no view-model value
        // is read and only the toolbar is refreshed.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 is invalidateAll, viewModel and faceVisibility. For example, a faceVisibility
            // change sets only 0x1, so this read and the titleText visibility write run, while the
            // text, colour and progress work is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.faceVisibility
                        viewModelFaceVisibility = viewModel.getFaceVisibility();
                    }
                    // Registration runs even with a null value, so a listener left on a previous
                    // model's field is dropped.
                    updateRegistration(0, viewModelFaceVisibility);
                // Without a model the local stays 0, which is View.VISIBLE, so the title shows.
                if (viewModelFaceVisibility != null) {
                    // read viewModel.faceVisibility.get()
                    viewModelFaceVisibilityInt0 = viewModelFaceVisibility.get();
                }
            }
            // The toolbar model is not observed, so it is re-read only for a new model or
            // invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.getToolbarViewModel();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateRegistration(2, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = (String) viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusColor
                        viewModelStatusColor = viewModel.getStatusColor();
                    }
                    updateRegistration(3, viewModelStatusColor);


                if (viewModelStatusColor != null) {
                    // read viewModel.statusColor.get()
                    viewModelStatusColorGet = viewModelStatusColor.get();
                }
            }
            // One progressVisibility value drives both the cropper container and the loading
            // animation.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                    updateRegistration(4, viewModelProgressVisibility);


                if (viewModelProgressVisibility != null) {
                    // read viewModel.progressVisibility.get()
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }
            }
        }
        // Each write uses the same mask as its read, so the locals of skipped reads keep their
        // defaults and are never applied.
        if ((dirtyFlags & 0x70L) != 0) {

            this.cropperContainer.setVisibility(viewModelProgressVisibilityGet);
            this.loadingAnimation.setVisibility(viewModelProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.cropView.setBorderColor(viewModelStatusColorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.titleText.setText(viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.titleText.setVisibility(viewModelFaceVisibilityInt0);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.toolbarBinding.setViewModel(viewModelToolbarViewModel);
        }
        // Runs the toolbar's pending bindings on every pass, after this layout's views, whether or
        // not a bit was set for it.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.faceVisibility
        flag 1 (0x2L): toolbarBinding
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.statusColor
        flag 4 (0x10L): viewModel.progressVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
