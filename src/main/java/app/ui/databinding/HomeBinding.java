/*
 * Base binding for the home screen. It holds the button, the included toolbar binding, the title
 * and description text views, and the current HomeViewModel. HomeBindingImpl implements
 * setViewModel and fills these fields from its view array.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenberen.viewmodel.screens.viewmodels.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views
    @NonNull
    public final Button mButton;
    @NonNull
    public final ItemToolbarBinding mToolbar;

    public final TextView mTitle;
    public final TextView mSubtitle;

    // variables
    @Nullable
    public HomeViewModel mViewModel;

    /**
     * Arguments arrive by position from the subclass's super call; title fills mTitle and
     * description fills mSubtitle.
     */
    public HomeBinding(
        Object bindingComponent, View root, int localeFieldCount
        , Button button, ItemToolbarBinding toolbar, ImageView welcomeImage, TextView title, TextView description
    ) {
        super(bindingComponent, root, localeFieldCount);

        mButton = button;

        mToolbar = toolbar;

        mTitle = title;
        mSubtitle = description;
    }


    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);
}
