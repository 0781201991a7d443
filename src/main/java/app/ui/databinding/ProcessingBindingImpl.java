/*
 * Keeps the processing screen's two texts and progress bar in step with four observables on its
 * view model. Changes to those observables, or a new model set through setViewModel, only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the
 * lock and re-reads the values whose bits are set. It re-registers listeners through local ids 0
 * to 3 and writes the values to the views. The description goes to titleText and the title to
 * messageText, while total duration and elapsed time set the bar's maximum and progress.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel;

public class ProcessingBindingImpl extends ProcessingBinding {
    /**
     * processing_anim has an ID but no binding expression; it is mapped to slot 4 only so the base
     * class receives the animation view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.processing_anim, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 message text, 2 progress bar, 3 title text, and 4 the
        // animation view found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables this layout registers, under local ids 0 to 3.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with every value dirty so the first pass fills all views even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask of executeBindings, so it forces all four values to be
                // re-read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.viewModel, the only variable of this layout.
        if (1 == variableId) {
            setViewModel((ProcessingViewModel) variable);
            return true;
        }
        // Unknown ids return false so the caller knows this layout has no such variable.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProcessingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every value mask, so a new model re-reads all four observables and
            // moves the listeners onto its fields. Because the bit is set before requestRebind,
            // the coming pass sees it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateRegistration below: 0 totalDuration, 1 title, 2 description, 3
        // elapsedTime. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalDuration((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelElapsedTime((ObservableInt) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelTotalDuration(ObservableInt ViewModelTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElapsedTime(ObservableInt ViewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set by a change that arrives
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProcessingViewModel viewModel = mViewModel;
        int viewModelTotalDurationInt0 = 0;
        ObservableField viewModelTitle = null;
        java.lang.String viewModelDescriptionGet = null;
        ObservableInt viewModelElapsedTime = null;
        ObservableInt viewModelTotalDuration = null;
        ObservableField viewModelDescription = null;
        int viewModelElapsedTime1 = 0;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is invalidateAll, viewModel and totalDuration. An elapsedTime tick sets only
            // 0x8 and reaches only the 0x38 block, so only the progress is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalDuration
                        viewModelTotalDuration = viewModel.getTotalDuration();
                    }
                    // Called even with a null value, so a listener left on a previous model's
                    // field is removed.
                    updateRegistration(0, viewModelTotalDuration);


                // Without a model the maximum stays 0.
                if (viewModelTotalDuration != null) {
                    // read viewModel.totalDuration.get()
                    viewModelTotalDurationInt0 = viewModelTotalDuration.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = (String) viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(2, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = (String) viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elapsedTime
                        viewModelElapsedTime = viewModel.getElapsedTime();
                    }
                    updateRegistration(3, viewModelElapsedTime);


                if (viewModelElapsedTime != null) {
                    // read viewModel.elapsedTime.get()
                    viewModelElapsedTime1 = viewModelElapsedTime.get();
                }
            }
        }
        // Each write is guarded by the same mask as its read, so locals from skipped reads keep
        // their defaults and are not applied.
        if ((dirtyFlags & 0x34L) != 0) {

            this.titleText.setText(viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.messageText.setText(viewModelTitleGet);
        }
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum. With an old max of 0, a new total of 100 and elapsed 40, setting
        // progress first would store 0, while this order stores 40.
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setMax(viewModelTotalDurationInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setProgress(viewModelElapsedTime1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalDuration
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.elapsedTime
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
