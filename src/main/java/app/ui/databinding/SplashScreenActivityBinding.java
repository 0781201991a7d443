/*
 * Abstract binding for the splash screen layout that holds its progress bar and the
 * SplashScreenActivityViewModel whose values the implementing subclass reads when it rebinds.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.fenberen.viewmodel.screens.viewmodels.SplashScreenActivityViewModel;

public abstract class SplashScreenActivityBinding extends ViewDataBinding {

    public SplashScreenActivityViewModel viewModel;
    public final ProgressBar progressBar;

    public SplashScreenActivityBinding(Object obj, View view, int viewCount, ProgressBar progressBar) {
        super(obj, view, viewCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(SplashScreenActivityViewModel viewModel);
}
