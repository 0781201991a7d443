/*
 * Concrete main activity binding: it maps the root ConstraintLayout and the nav host fragment
 * container from the view tree and accepts the view model through variable id 1. No expressions
 * are bound, so executeBindings only clears the dirty flags and field changes are never observed.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.MainActivityViewModel;

import androidx.databinding.DataBindingComponent;

public class MainActivityBindingImpl extends MainActivityBinding {

    /**
     * Tells mapBindings to place the view with id nav_host_fragment in slot 1 of the bindings
     * array; slot 0 receives the root layout.
     */
    public static final SparseIntArray idToChildIndex;
    static {
        SparseIntArray sparseArray = new SparseIntArray();
        idToChildIndex = sparseArray;
        sparseArray.put(R.id.nav_host_fragment, 1);
    }
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array, one slot each for the root and the fragment
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idToChildIndex));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and requests a rebind, so a binding pass is pending as soon as the
        // object exists.
        invalidateAll();
    }

    @Override
    public void setViewModel(MainActivityViewModel mainActivityViewModel) {
        // Unlike the splash binding, this marks nothing dirty and requests no rebind, because no
        // bound expression reads the view model.
        this.mViewModel = mainActivityViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((MainActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so there is never a change to record.
        return false;
    }

}
