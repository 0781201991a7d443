package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenberen.viewmodel.screens.viewmodels.common.CentralModalDialogViewModel;

/**
 * Binding for the central modal dialog layout; the container, scroll and spacer views passed in
 * are not kept as fields, only the controls below.
 */
public abstract class CentralModalDialogBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;
    public CentralModalDialogViewModel viewModel;
    public final Button actionButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout contentFrame;
    public final ImageView badgeIcon;
    public final TextView titleText;
    public final TextView messageText;

    public CentralModalDialogBinding(Object obj, View root, int localFieldCount, View dialogContainer, Button actionButton, ImageView leftIcon, ImageView rightIcon, FrameLayout contentFrame, ImageView badgeIcon, View scrollView, View spacerView, TextView titleText, TextView messageText) {
        super(obj, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentFrame = contentFrame;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(CentralModalDialogViewModel viewModel);
}
