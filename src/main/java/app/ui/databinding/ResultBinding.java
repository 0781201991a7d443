/*
 * Declares the result screen's binding type: it exposes ten views of the result layout as public
 * fields and holds a slot for the screen's view model. The constructor stores the views it is
 * given and passes the binding component, root and field count to ViewDataBinding. setViewModel is
 * left to a subclass, and getViewModel returns whatever that subclass stored, or null before any
 * model is set.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fenberen.viewmodel.screens.viewmodels.ResultViewModel;

public abstract class ResultBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView resultCard;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final CardView detailCard;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView overlayView;

    @NonNull
    public final Button actionButton;

    /**
     * Written by a subclass's setViewModel and read back by getViewModel.
     */
    protected ResultViewModel mViewModel;

    public ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, CardView resultCard, TextView subtitleText, ImageView iconView,
        ImageView thumbnailView, TextView scoreText, CardView detailCard, TextView detailText,
        ImageView overlayView, Button actionButton) {
        // _localFieldCount tells the base how many observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.resultCard = resultCard;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.scoreText = scoreText;
        this.detailCard = detailCard;
        this.detailText = detailText;
        this.overlayView = overlayView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable ResultViewModel viewModel);

    @Nullable
    public ResultViewModel getViewModel() {
        return mViewModel;
    }
}
