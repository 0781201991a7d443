/*
 * Abstract data-binding class for the central modal dialog layout; it holds the dialog's button,
 * icons, content frame and two text views along with the bound CentralModalDialogViewModel. A
 * subclass implements setViewModel, and inflate builds an instance from the layout through the
 * default binding component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.common.CentralModalDialogViewModel;

public abstract class CentralModalDialogBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;
    protected CentralModalDialogViewModel mViewModel;
    public final Button actionButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout contentFrame;
    public final ImageView badgeIcon;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * Only seven of the views passed in are kept: dialogContainer, scrollView and spacerView are
     * accepted but not stored, and titleText and messageText become titleView and messageView.
     */
    public CentralModalDialogBinding(Object obj, View root, int localFieldCount, View dialogContainer, Button actionButton, ImageView leftIcon, ImageView rightIcon, FrameLayout contentFrame, ImageView badgeIcon, View scrollView, View spacerView, TextView titleText, TextView messageText) {
        super(obj, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentFrame = contentFrame;
        this.badgeIcon = badgeIcon;
        this.titleView = titleText;
        this.messageView = messageText;
    }

    public abstract void setViewModel(CentralModalDialogViewModel viewModel);

    public CentralModalDialogViewModel getViewModel() {
        return mViewModel;
    }

    public static CentralModalDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters; the binding subclass comes from the default data-binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_central_modal_dialogragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
