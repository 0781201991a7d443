/*
 * Keeps a gender row's check box in step with a ProcessingStyleState. Four observables of the
 * state (checked, background, label, text color) are registered as local fields 0 to 3, and a
 * change to one of them sets that field's dirty bit. executeBindings then reads and applies only
 * the groups whose own bit, the view-model bit or the full-rebind bit is set. Taps travel the
 * other way, from the box's touch listener to onRowTouched. setViewModel and field changes only
 * record bits and request a rebind; the views change when executeBindings runs.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.viewmodel.processing.ProcessingStyleState;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.ui.InterceptedCheckBox;

import kotlin.Unit;

public class ItemGenderChooseBindingImpl extends ItemGenderChooseBinding {
    @NonNull
    private final FrameLayout mboundView0;
    // 0x1 checked, 0x2 background, 0x4 label, 0x8 textColor, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGenderChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root frame at index 0 and the check box at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemGenderChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observed property of the row state. Their ids are the
        // positions of the low dirty bits.
        super(bindingComponent, root, 4, (InterceptedCheckBox) bindings[1]);
        this.checkBox.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The box's touch listener reports the state a tap asks for; the row state passes it on.
        this.checkBox.getTouchListeners().add(newChecked -> {
            // mViewModel is read at tap time, so a row rebound to another state reports to that
            // state.
            ProcessingStyleState viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onRowTouched(newChecked);
            }
            return Unit.INSTANCE;
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The all-ones starting value is replaced by the full-rebind bit alone. Every mask in
            // executeBindings includes that bit, so the first pass reads and applies all four
            // groups.
            mDirtyFlags = 0x20L;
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
            setViewModel((ProcessingStyleState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProcessingStyleState viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Every group mask contains 0x10, so a new state makes all four groups re-register
            // against it and rewrite the box.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means that the observed field changed
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            // Example: a label change on local field 2 sets 0x4. Only the 0x34 mask matches it, so
            // only the text is read and set again.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding sets fresh bits, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProcessingStyleState viewModel = mViewModel;
        // These defaults apply when there is no view model or no field: unchecked, background
        // resource 0, no text and text color 0.
        boolean checkedValue = false;
        int backgroundValue = 0;
        String labelValue = null;
        int textColorValue = 0;

        if ((dirtyFlags & 0x31L) != 0) {
            ObservableBoolean checked = viewModel != null ? viewModel.checked : null;
            // updateRegistration moves field 0's listener to the current state's observable, or
            // drops the listener when there is no state.
            updateRegistration(0, checked);
            if (checked != null) {
                checkedValue = checked.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableInt background = viewModel != null ? viewModel.background : null;
            updateRegistration(1, background);
            if (background != null) {
                backgroundValue = background.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<String> label = viewModel != null ? viewModel.label : null;
            updateRegistration(2, label);
            if (label != null) {
                labelValue = label.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableInt textColor = viewModel != null ? viewModel.textColor : null;
            updateRegistration(3, textColor);
            if (textColor != null) {
                textColorValue = textColor.get();
            }
        }

        // The views are written only after all values are read, with the same masks, so a group
        // that was not dirty keeps what the box already shows.
        if ((dirtyFlags & 0x31L) != 0) {
            this.checkBox.setChecked(checkedValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.checkBox.setBackgroundResource(backgroundValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.checkBox.setText(labelValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.checkBox.setTextColor(textColorValue);
        }
    }
}
