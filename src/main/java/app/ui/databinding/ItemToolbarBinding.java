/*
 * Declares the binding type for the shared toolbar. It exposes the four bound views and holds the
 * current ToolbarModel, and a concrete subclass supplies setViewModel and the binding itself.
 * Callers reach the views through these fields and the model through getViewModel.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.ui.common.viewmodel.toolbar.ToolbarModel;

/**
 * Binding of the shared toolbar (item_toolbar): left action icon, title, right action icon or text.
 */
public abstract class ItemToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftAction;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView rightActionIcon;
    @NonNull
    public final TextView rightActionText;

    /**
     * Null until setViewModel runs. Until then the subclass leaves the views as laid out and
     * ignores clicks.
     */
    @Nullable
    protected ToolbarModel mViewModel;

    protected ItemToolbarBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView leftAction, TextView title, ImageView rightActionIcon, TextView rightActionText) {
        super(bindingComponent, root, localFieldCount);
        this.leftAction = leftAction;
        this.title = title;
        this.rightActionIcon = rightActionIcon;
        this.rightActionText = rightActionText;
    }

    @Nullable
    public ToolbarModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ToolbarModel viewModel);
}
