/*
 * Keeps item_toolbar in step with a ToolbarModel using a single dirty bit. A new model, any change
 * to one of its nine observables, or invalidateAll sets that bit. executeBindings then
 * re-registers all nine observables and rewrites every view. Clicks read mViewModel when they
 * happen and go to the model, which decides whether the right action runs.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.core.ui.common.viewmodel.toolbar.ToolbarModel;

import com.fenberen.bestlook.R;

/**
 * Binds a ToolbarModel to item_toolbar. Any change of one of the model's observables rebinds the
 * whole toolbar; the left view calls onLeftActionClicked, both right views onRightActionClicked.
 */
public class ItemToolbarBindingImpl extends ItemToolbarBinding {

    /**
     * Only bit 1 is used. The starting -1 just means a binding is pending, until the constructor's
     * invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1;

    public ItemToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root at index 0, then the left icon, title, right icon and
        // right text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, one for each observable of the model, in the order executeBindings
        // registers them.
        super(bindingComponent, root, 9,
                (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        leftAction.setTag(null);
        title.setTag(null);
        rightActionIcon.setTag(null);
        rightActionText.setTag(null);
        leftAction.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onLeftActionClicked();
        });
        View.OnClickListener right = v -> {
            if (mViewModel != null) mViewModel.onRightActionClicked();
        };
        rightActionIcon.setOnClickListener(right);
        rightActionText.setOnClickListener(right);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ToolbarModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((ToolbarModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither localFieldId nor fieldId is checked, so any callback from a registered
        // observable marks the whole toolbar dirty.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // When nothing is pending, the pass returns without touching the views.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        ToolbarModel model = mViewModel;
        // With no model, an array of nulls is registered. This drops all nine listeners, and the
        // views keep their current content.
        Observable[] fields = model == null ? new Observable[9] : new Observable[] {
                model.getTitle(), model.getTitleGravity(), model.getLeftActionVisibility(), model.getLeftActionIcon(),
                model.getRightActionIcon(), model.getRightActionIconVisibility(), model.getRightActionText(),
                model.getRightActionTextVisibility(), model.getRightActionEnabled()};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        if (model == null) return;
        title.setText(model.getTitle().get());
        title.setGravity(model.getTitleGravity().get());
        leftAction.setVisibility(model.getLeftActionVisibility().get());
        setIcon(leftAction, model.getLeftActionIcon());
        setIcon(rightActionIcon, model.getRightActionIcon());
        rightActionIcon.setVisibility(model.getRightActionIconVisibility().get());
        rightActionText.setText(model.getRightActionText().get());
        rightActionText.setVisibility(model.getRightActionTextVisibility().get());
        // The enabled state is shown on both right views. A click is also checked against it in
        // onRightActionClicked.
        ObservableBoolean enabled = model.getRightActionEnabled();
        rightActionIcon.setEnabled(enabled.get());
        rightActionText.setEnabled(enabled.get());
    }

    private static void setIcon(ImageView view, ObservableInt icon) {
        // Resource 0 means no icon: the view keeps the image it already has, such as the one from
        // the layout.
        if (icon.get() != 0) view.setImageResource(icon.get());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
