/*
 * Declares the binding type for one gender row. It exposes the row's check box and holds the
 * current ProcessingStyleState, and a concrete subclass supplies setViewModel and the actual
 * binding. inflate builds a binding from R.layout.item_gender_choose with the default binding
 * component. The subclass must store the state in mViewModel so that getViewModel returns it.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.processing.ProcessingStyleState;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.ui.InterceptedCheckBox;

/**
 * Binding of one gender row (item_gender_choose): a check box that shows the row state.
 */
public abstract class ItemGenderChooseBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    @NonNull
    public final InterceptedCheckBox checkBox;

    /**
     * The subclass reads this when binding and when the box is tapped. It is null until
     * setViewModel runs, and while it is null the row shows its default values and taps are
     * dropped.
     */
    @Nullable
    protected ProcessingStyleState mViewModel;

    protected ItemGenderChooseBinding(Object bindingComponent, View root, int localFieldCount,
        InterceptedCheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(@Nullable ProcessingStyleState viewModel);

    @Nullable
    public ProcessingStyleState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemGenderChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemGenderChooseBinding>inflateInternal(inflater, R.layout.item_gender_choose,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
