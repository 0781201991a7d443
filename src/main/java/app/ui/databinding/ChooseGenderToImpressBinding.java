/*
 * Base binding for the gender-choice screen. It holds the button, the RecyclerView and the current
 * ChooseGenderToImpressViewModel, and a subclass supplies setViewModel.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel;

public abstract class ChooseGenderToImpressBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views
    @NonNull
    public final Button mButton;
    @NonNull
    public final RecyclerView mRecycler;

    // variables
    @Nullable
    protected ChooseGenderToImpressViewModel mViewModel;

    public ChooseGenderToImpressBinding(
        Object bindingComponent, View root, int localeFieldCount
        , TextView title, Button button, RecyclerView recycler, ImageView icon
    ) {
        super(bindingComponent, root, localeFieldCount);

        mButton = button;

        mRecycler = recycler;
    }


    public abstract void setViewModel(@Nullable ChooseGenderToImpressViewModel ViewModel);

    /**
     * Returns what a subclass last stored in mViewModel, or null if none has been stored.
     */
    @Nullable
    public ChooseGenderToImpressViewModel getViewModel() {
        return mViewModel;
    }
}
