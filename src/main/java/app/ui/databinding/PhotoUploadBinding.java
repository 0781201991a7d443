/*
 * Declares the photo upload screen's binding type: it exposes the submit button and photo list
 * views and holds a slot for the screen's view model, with setViewModel left to a subclass.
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

import com.fenberen.viewmodel.screens.viewmodels.PhotoUploadViewModel;

public abstract class PhotoUploadBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final RecyclerView photoList;

    /**
     * Stays null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    protected PhotoUploadViewModel mViewModel;

    public PhotoUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, TextView headerText, TextView emptyText, RecyclerView photoList,
        ImageView iconView, TextView captionText, TextView footerText) {
        // _localFieldCount is how many observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.photoList = photoList;
    }

    public abstract void setViewModel(@Nullable PhotoUploadViewModel viewModel);

    @Nullable
    public PhotoUploadViewModel getViewModel() {
        return mViewModel;
    }
}
