/*
 * Binds the home screen to a HomeViewModel: two observable string fields fill the title and
 * description, a toolbar model goes to the included toolbar binding, and a button click asks the
 * view model to navigate to GET_STARTED. Observable changes set bits in mDirtyFlags through
 * onFieldChange. executeBindings takes those bits, re-reads what they cover, updates the views,
 * then runs the toolbar's own pending bindings in the same pass. hasPendingBindings and
 * invalidateAll also cover the toolbar, so the two bindings act as one unit.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.events.HomeNavigation;
import ui.listener.IndexClickListener;
import app.core.ui.common.viewmodel.toolbar.ToolbarModel;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.HomeViewModel;

public class HomeBindingImpl extends HomeBinding implements IndexClickListener.ItemClickCallback {

    /**
     * The root in slot 0 includes item_toolbar, whose binding lands in slot 4 of a 6-slot array.
     * The background image has only an id and takes slot 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"item_toolbar"}, new int[] {4}, new int[] {R.layout.item_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_bg_image, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mRoot;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 description (slot 0), 0x2 toolbar (slot 1), 0x4 title (slot 2), 0x8 a new view
     * model, 0x10 a full invalidation. The starting -1 is replaced by 0x10 when the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the root layout.
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
     // Three local field slots: 0 and 2 for the view model's observables, and 1 for the toolbar
     // binding, matching onFieldChange.
     super(bindingComponent, root, 3
                , (Button) bindings[1]
                , (ItemToolbarBinding) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.mButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // link the included toolbar binding to this one
        ViewDataBinding toolbar = this.mToolbar;
        if (toolbar != null) {
            // Makes this binding the toolbar binding's container, so the toolbar's rebind requests
            // go through this binding.
            setContainedBinding(toolbar);
        }

        this.mTitle.setTag(null);

        this.mSubtitle.setTag(null);

        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new IndexClickListener(this, /* index */ 1);
        // Runs last, after views and the listener exist. It sets the full-invalidation bit and
        // invalidates the toolbar, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , @Nullable Object object
        , int fieldId
    ) {
        // Slot ids match the updateRegistration calls in executeBindings. Each handler ORs one bit
        // and returns true only for fieldId 0.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDescription((androidx.databinding.ObservableField) object, fieldId);
        case 1 :
            return onChangeTbToolbar((ItemToolbarBinding) object, fieldId);
        case 2 :
            return onChangeViewModelHomeTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeTbToolbar(ItemToolbarBinding TbToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeTitle(androidx.databinding.ObservableField ViewModelHomeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }

    // Applies the changed view-model values to the views and the included toolbar.
    @Override
    public void executeBindings() {
        // Clearing the bits under the lock before work starts keeps a change made during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelHomeTitleGet = null;
        androidx.databinding.ObservableField viewModelDescription = null;
        HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField viewModelHomeTitle = null;
        ToolbarModel viewModelToolbarModel = null;

        // 0x1d leaves out the toolbar bit 0x2. A change only in the toolbar reads nothing from the
        // view model and goes straight to executeBindingsOn at the end.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.description
                    viewModelDescription = viewModel != null ? viewModel.getDescriptionText() : null;
                    updateRegistration(0, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = (java.lang.String) viewModelDescription.get();
                    }
            }
            // toolbarModel is a plain field, not an observable, so it has no slot. It is re-read
            // only on a new view model or a full invalidation (0x18); if it is reassigned on the
            // same view model, that shows up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read viewModel.toolbarModel
                    viewModelToolbarModel = viewModel != null ? viewModel.toolbarModel : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.homeTitle
                    viewModelHomeTitle = viewModel != null ? viewModel.getTitleText() : null;
                    updateRegistration(2, viewModelHomeTitle);


                    if (viewModelHomeTitle != null) {
                        // read viewModel.homeTitle.get()
                        viewModelHomeTitleGet = (java.lang.String) viewModelHomeTitle.get();
                    }
            }
        }
        // The listener is a final field, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With no view model the toolbar receives a null model.
            this.mToolbar.setViewModel(viewModelToolbarModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mTitle.setText(viewModelHomeTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mSubtitle.setText(viewModelDescriptionGet);
        }
        // Runs on every pass, so pending toolbar changes, including the model just set above, are
        // applied now.
        executeBindingsOn(this.mToolbar);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks with no view model are ignored. sourceId is not checked because this binding
        // builds only one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.navigate(new HomeNavigation(HomeNavigation.HomeDirection.GET_STARTED, null, 2));
        }
    }
    /**
     * Sets 0x8, which is in the masks for description, toolbar model and title, so all three are
     * re-read from the new view model. The click listener is left as is.
     */
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the id that setViewModel reports through notifyPropertyChanged(1). Other ids
        // return false.
        if (1 == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, because executeBindings runs the
        // toolbar's pass as well.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so the next pass writes everything. The toolbar is
                // invalidated separately because it tracks its own flags.
                mDirtyFlags = 0x10L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }
}
