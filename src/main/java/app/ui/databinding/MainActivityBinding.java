/*
 * Abstract binding for the main activity layout that exposes the bound MainActivityViewModel,
 * which an implementing subclass stores through setViewModel.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenberen.viewmodel.screens.viewmodels.MainActivityViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

    /**
     * The fragment container view argument is accepted but not kept in a field.
     */
    public MainActivityBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, root, localFieldCount);
    }

    protected MainActivityViewModel mViewModel;

    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MainActivityViewModel viewModel);

}
