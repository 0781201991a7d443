/*
 * Concrete splash binding that sets the progress bar's maximum and progress from two ObservableInt
 * fields of the view model. Bits in dirtyFlags record what changed: 1 for progressMax, 2 for
 * progress, 4 for a replaced view model, 8 for a full invalidation. onFieldChange, setViewModel
 * and invalidateAll set bits; executeBindings takes and clears them under the lock, re-registers
 * listeners on the current fields and writes only the bar properties those bits affect.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.SplashScreenActivityViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

public class SplashScreenActivityBindingImpl extends SplashScreenActivityBinding {

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SplashScreenActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SplashScreenActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: progressMax uses slot 0 and progress uses slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (ProgressBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // the update sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SplashScreenActivityViewModel viewModel = this.viewModel;
        int progress = 0;
        int max = 0;
        // 15 is 1|2|4|8, so any dirty bit enters the read phase.
        if ((15L & flags) != 0L) {
            ObservableInt localProgress = null;
            // 13 is 1|4|8: the maximum is re-read when progressMax changed, when the view model
            // was replaced or after a full invalidation. For example, flags equal to 2 skip this
            // block.
            if ((flags & 13L) != 0L) {
                ObservableInt localMax = null;
                if (viewModel != null) {
                    localMax = viewModel.progressMax;
                }
                // Moves listener slot 0 onto the current progressMax field, or clears it when that
                // field is null, so later changes reach onFieldChange with id 0.
                updateRegistration(0, localMax);
                if (localMax != null) {
                    max = localMax.get();
                }
            }
            // 14 is 2|4|8, the same rule applied to progress.
            if ((flags & 14L) != 0L) {
                if (viewModel != null) {
                    localProgress = viewModel.progress;
                }
                updateRegistration(1, localProgress);
                if (localProgress != null) {
                    // With a null view model or field, the value stays 0 and is still written to
                    // the bar.
                    progress = localProgress.get();
                }
            }
        }
        if ((13L & flags) != 0L) {
            this.progressBar.setMax(max);
        }
        if ((flags & 14L) != 0L) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int status) {
        switch (localFieldId) {
            case 0 /* progressMax */: {
                ObservableInt variable = (ObservableInt) object;
                // Only property id 0, the notice that the whole value changed, marks the field
                // dirty; any other status is ignored.
                if (status != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 1 /* progress */: {
                ObservableInt variable = (ObservableInt) object;
                if (status != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(com.fenberen.viewmodel.screens.viewmodels.SplashScreenActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both fields from the new view model and move both
            // listener registrations.
            this.dirtyFlags |= 4L;
        }
        // Signals change of variable id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((SplashScreenActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone matches both masks 13 and 14, so the next pass sets both the maximum and the
            // progress.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
