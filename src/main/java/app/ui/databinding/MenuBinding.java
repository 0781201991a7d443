/*
 * Base binding for the menu screen. It keeps the five clickable text rows, the included toolbar
 * binding and the current MenuViewModel. MenuBindingImpl supplies setViewModel and fills these
 * fields from its view array.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenberen.viewmodel.screens.viewmodels.MenuViewModel;

public abstract class MenuBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views
    public final TextView mContactSupport;
    public final TextView mPrivacyPolicy;
    public final TextView mRateApp;
    public final TextView mShareWithFriends;
    public final TextView mTermsOfUse;
    @NonNull
    public final ItemToolbarBinding mToolbar;

    // variables
    @Nullable
    public MenuViewModel mViewModel;

    /**
     * Every view arrives by position from the subclass's super call. Reordering these parameters
     * means reordering that call's casts too, or views land in the wrong fields.
     */
    public MenuBinding(
        Object bindingComponent, View root, int localeFieldCount
        , ConstraintLayout bottomView, TextView contactSupport, View divider1, View divider2, View divider3, View divider4, TextView privacyPolicy, TextView rateApp, TextView shareWithFriends, TextView termsOfUse, ItemToolbarBinding toolbar, TextView versionText
    ) {
        super(bindingComponent, root, localeFieldCount);

        mContactSupport = contactSupport;

        mPrivacyPolicy = privacyPolicy;

        mRateApp = rateApp;

        mShareWithFriends = shareWithFriends;

        mTermsOfUse = termsOfUse;

        mToolbar = toolbar;

    }


    @Nullable
    public MenuViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MenuViewModel ViewModel);
}
