/*
 * Declares the processing screen's binding type: it exposes the title, message and progress bar
 * views and holds the screen's view model for a subclass's setViewModel to fill in.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel;

public abstract class ProcessingBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Null until setViewModel stores a model; getViewModel returns it as is.
     */
    public ProcessingViewModel mViewModel;

    public ProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, LottieAnimationView loadingAnimation, TextView messageText,
        ProgressBar progressBar) {
        // _localFieldCount sets how many observables the subclass can register at once.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ProcessingViewModel viewModel);

    @Nullable
    public ProcessingViewModel getViewModel() {
        return mViewModel;
    }
}
