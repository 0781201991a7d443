/*
 * Binds the menu screen to a MenuViewModel. Five text rows each get a click listener, and the view
 * model's toolbar model is passed to an included toolbar binding. Each listener is built with a
 * distinct index from 1 to 5, and onItemClick switches on that number to pick the MenuNavigation
 * direction. mDirtyFlags has three bits: toolbar change, new view model and full invalidation.
 * executeBindings attaches listeners only on a full invalidation, passes the toolbar model on when
 * the view model changes, and always ends with the toolbar's own pass.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.events.MenuNavigation;
import ui.listener.IndexClickListener;
import app.core.ui.common.viewmodel.toolbar.ToolbarModel;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.MenuViewModel;

public class MenuBindingImpl extends MenuBinding implements IndexClickListener.ItemClickCallback {

    /**
     * The root in slot 0 includes item_toolbar at slot 6 of a 13-slot array. The four dividers,
     * the bottom view and the version text take slots 7 to 12, after the five menu rows in slots 1
     * to 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"item_toolbar"}, new int[] {6}, new int[] {R.layout.item_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.divider3, 9);
        sViewsWithIds.put(R.id.divider4, 10);
        sViewsWithIds.put(R.id.bottom_view, 11);
        sViewsWithIds.put(R.id.version_tv, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout mRoot;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallbackPrivacy;
    @Nullable
    public final android.view.View.OnClickListener mCallbackTerms;
    @Nullable
    public final android.view.View.OnClickListener mCallbackShare;
    @Nullable
    public final android.view.View.OnClickListener mCallbackContact;
    @Nullable
    public final android.view.View.OnClickListener mCallbackRate;
    /**
     * Bits: 0x1 toolbar (slot 0), 0x2 a new view model, 0x4 a full invalidation. The initial -1 is
     * replaced by 0x4 in the constructor.
     */
    public long mDirtyFlags = -1;

    public MenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the root layout.
    private MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
     // One local field slot, which onFieldChange maps to the toolbar binding.
     super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[3]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (ItemToolbarBinding) bindings[6]
                , (TextView) bindings[12]
                );
        this.mContactSupport.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPrivacyPolicy.setTag(null);
        this.mRateApp.setTag(null);
        this.mShareWithFriends.setTag(null);
        this.mTermsOfUse.setTag(null);
        // link the included toolbar binding to this one
        ViewDataBinding toolbar = this.mToolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }

        root.setTag(R.id.dataBinding, this);
        // Each listener's index equals the array slot of its row (privacy 4, terms 5, share 2,
        // contact 3, rate 1), and onItemClick switches on the same numbers, so changing one place
        // means changing the other.
        this.mCallbackPrivacy = new IndexClickListener(this, /* index */ 4);
        this.mCallbackTerms = new IndexClickListener(this, /* index */ 5);
        this.mCallbackShare = new IndexClickListener(this, /* index */ 2);
        this.mCallbackContact = new IndexClickListener(this, /* index */ 3);
        this.mCallbackRate = new IndexClickListener(this, /* index */ 1);
        // Runs last, once the views and listeners exist. It sets the full-invalidation bit and
        // invalidates the toolbar, so the first pass attaches all five listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , @Nullable Object object
        , int fieldId
    ) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeTbToolbar((ItemToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbToolbar(ItemToolbarBinding TbToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    // Applies the click listeners and the toolbar model to the views.
    @Override
    public void executeBindings() {
        // Clearing the bits under the lock before work starts keeps a change made during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarModel viewModelToolbarModel = null;
        MenuViewModel viewModel = mViewModel;

        // 0x6 covers a new view model and a full invalidation. toolbarModel is a plain field, so
        // if it is reassigned on the same view model, that shows up only through setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {





                // read viewModel.toolbarModel
                viewModelToolbarModel = viewModel != null ? viewModel.toolbarModel : null;
        }
        // Listeners are attached only with the full-invalidation bit, because they are final and
        // read mViewModel at click time. A new view model needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mContactSupport.setOnClickListener(mCallbackContact);
            this.mPrivacyPolicy.setOnClickListener(mCallbackPrivacy);
            this.mRateApp.setOnClickListener(mCallbackRate);
            this.mShareWithFriends.setOnClickListener(mCallbackShare);
            this.mTermsOfUse.setOnClickListener(mCallbackTerms);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model the toolbar receives a null model.
            this.mToolbar.setViewModel(viewModelToolbarModel);
        }
        // Always runs the toolbar's pending bindings in this pass, whether or not this binding's
        // bits touched it.
        executeBindingsOn(this.mToolbar);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Cases match the indices given to the listeners in the constructor. For example, the rate
        // row's listener was built with index 1, which case 1 turns into RATE_APP. An id outside 1
        // to 5 matches no case, and in every case a null view model means the click does nothing.
        switch(sourceId) {
        case 4: {
            // viewModel
            MenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.navigate(new MenuNavigation(MenuNavigation.MenuDirection.PRIVACY_POLICY, null, 2));
            }
            break;
        }
        case 5: {
            // viewModel
            MenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.navigate(new MenuNavigation(MenuNavigation.MenuDirection.TERMS_OF_USE, null, 2));
            }
            break;
        }
        case 2: {
            // viewModel
            MenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.navigate(new MenuNavigation(MenuNavigation.MenuDirection.SHARE_WITH_FRIENDS, null, 2));
            }
            break;
        }
        case 3: {
            // viewModel
            MenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.navigate(new MenuNavigation(MenuNavigation.MenuDirection.CONTACT_SUPPORT, null, 2));
            }
            break;
        }
        case 1: {
            // viewModel
            MenuViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.navigate(new MenuNavigation(MenuNavigation.MenuDirection.RATE_APP, null, 2));
            }
            break;
        }
        }
    }
    /**
     * Sets 0x2, which triggers only the toolbar-model step. The listeners stay attached because
     * they look up mViewModel when clicked.
     */
    @Override
    public void setViewModel(@Nullable MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 matches notifyPropertyChanged(1) in setViewModel. Other ids return false.
        if (1 == variableId) {
            setViewModel((MenuViewModel) variable);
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
        // Pending work in the included toolbar also counts, because this binding's pass runs it.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone covers every step. The toolbar is
                // invalidated separately because it tracks its own flags.
                mDirtyFlags = 0x4L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }
}
