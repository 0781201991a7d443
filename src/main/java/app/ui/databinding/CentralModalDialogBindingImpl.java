/*
 * Binds a modal dialog's title, message, action button, resource-based left icon and two URL-based
 * icons to a CentralModalDialogViewModel. Each of the view model's twelve observables is
 * registered in its own local field slot. A change to one of them sets a matching bit in
 * mDirtyFlags through onFieldChange. executeBindings then takes and clears those bits, re-reads
 * only the affected values and writes only those view properties. setViewModel and invalidateAll
 * set two wider bits that force every value to be re-read. A click on the action button reports
 * DialogResult.PRIMARY to the view model's dialog delegate.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.common.DialogResult;
import app.ui.common.ImageUrlBinding;
import app.ui.common.ResultCallback;
import ui.listener.IndexClickListener;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.common.CentralModalDialogViewModel;

public class CentralModalDialogBindingImpl extends CentralModalDialogBinding implements IndexClickListener.ItemClickCallback {

    /**
     * Gives three views fixed slots 7, 8 and 9 in the 10-slot array that mapBindings fills. The
     * other views use slots 0 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.guidelineTop, 8);
        sViewsWithIds.put(R.id.guidelineBottom, 9);
    }
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * One bit per source of change. 0x1 through 0x800 are local field slots 0 through 11, 0x1000
     * marks a new view model and 0x2000 a full invalidation. The starting -1 sets every bit, but
     * invalidateAll in the constructor overwrites it with 0x2000 before any pass. Each later
     * access in this class is under synchronized(this).
     */
    public long mDirtyFlags = -1;

    public CentralModalDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 10-slot array. That array is
        // handed to the private constructor, which casts the views into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once from the root layout.
    private CentralModalDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     // The 12 is the number of local field slots, one for each observable that executeBindings
     // registers with updateRegistration under ids 0 to 11.
     super(bindingComponent, root, 12
                , (View) bindings[7]
                , (Button) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[5]
                , (View) bindings[9]
                , (View) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
        // Each bound view loses the tag that mapBindings used to find it.
        this.actionButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.contentFrame.setTag(null);
        this.badgeIcon.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets data binding's lookup
        // helpers return it for that view later.
        root.setTag(R.id.dataBinding, this);
        // A single listener, built with this binding as callback and index 1. executeBindings
        // attaches it to the action button only on a full invalidation, because this final field
        // never changes.
        this.mCallback1 = new IndexClickListener(this, /* index */ 1);
        // This must come after the views and mCallback1 are in place. It sets 0x2000 and requests
        // a rebind, and that first pass reads all twelve observables and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Routes a change to its handler by the slot the observable was registered under in
     * executeBindings; for example, slot 9 holds getTitle(). An unknown slot returns false.
     * Returning true tells the base class that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(
        int localFieldId
        , @Nullable Object object
        , int fieldId
    ) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLeftIconVisibility((ObservableInt) object, fieldId);
        case 1 :
            return onChangeViewModelBadgeIconUrl((ObservableField) object, fieldId);
        case 2 :
            return onChangeViewModelActionButtonVisibility((ObservableInt) object, fieldId);
        case 3 :
            return onChangeViewModelMessageTextVisibility((ObservableInt) object, fieldId);
        case 4 :
            return onChangeViewModelRightIconVisibility((ObservableInt) object, fieldId);
        case 5 :
            return onChangeViewModelBadgeIconVisibility((ObservableInt) object, fieldId);
        case 6 :
            return onChangeViewModelActionButtonText((ObservableField) object, fieldId);
        case 7 :
            return onChangeViewModelRightIconUrl((ObservableField) object, fieldId);
        case 8 :
            return onChangeViewModelMessageText((ObservableField) object, fieldId);
        case 9 :
            return onChangeViewModelTitleText((ObservableField) object, fieldId);
        case 10 :
            return onChangeViewModelTitleTextVisibility((ObservableInt) object, fieldId);
        case 11 :
            return onChangeViewModelLeftIconResource((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the notification an ObservableInt or
     * ObservableField sends when its value is replaced, and ORs one bit into mDirtyFlags (here 0x1
     * for slot 0). Any other field id returns false. Bits accumulate, so several changes before
     * the next pass are applied together.
     */
    private boolean onChangeViewModelLeftIconVisibility(ObservableInt ViewModelLeftIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadgeIconUrl(ObservableField ViewModelBadgeIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonVisibility(ObservableInt ViewModelActionButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageTextVisibility(ObservableInt ViewModelMessageTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightIconVisibility(ObservableInt ViewModelRightIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadgeIconVisibility(ObservableInt ViewModelBadgeIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionButtonText(ObservableField ViewModelActionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightIconUrl(ObservableField ViewModelRightIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(ObservableField ViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextVisibility(ObservableInt ViewModelTitleTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
                return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, the highest field bit. 0x1000 and 0x2000 above it are set only by
     * setViewModel and invalidateAll.
     */
    private boolean onChangeViewModelLeftIconResource(ObservableInt ViewModelLeftIconResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
                return true;
        }
        return false;
    }

    // Applies the changed view-model values to the views.
    @Override
    public void executeBindings() {
        // The dirty bits are copied and cleared under the lock before any work. A change that
        // arrives while views are being updated then sets a fresh bit for the next pass instead of
        // being wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the view model or an observable is null. Each visibility
        // stays 0, which is View.VISIBLE; each text and URL stays null; the icon resource stays 0.
        int viewModelLeftIconVisibilityGet = 0;
        java.lang.String viewModelBadgeIconUrlGet = null;
        int viewModelActionButtonVisibilityGet = 0;
        int viewModelMessageTextVisibilityGet = 0;
        int viewModelRightIconVisibilityGet = 0;
        ObservableInt viewModelTitleTextVisibility = null;
        int viewModelTitleTextVisibilityGet = 0;
        int viewModelBadgeIconVisibilityGet = 0;
        java.lang.String viewModelActionButtonTextGet = null;
        java.lang.String viewModelRightIconUrlGet = null;
        java.lang.CharSequence viewModelMessageTextGet = null;
        java.lang.CharSequence viewModelTitleTextGet = null;
        ObservableField viewModelMessageText = null;
        ObservableField viewModelBadgeIconUrl = null;
        ObservableInt viewModelLeftIconVisibility = null;
        ObservableInt viewModelMessageTextVisibility = null;
        ObservableInt viewModelRightIconVisibility = null;
        ObservableField viewModelActionButtonText = null;
        int viewModelLeftIconResourceGet = 0;
        ObservableField viewModelTitleText = null;
        ObservableField viewModelRightIconUrl = null;
        ObservableInt viewModelLeftIconResource = null;
        ObservableInt viewModelActionButtonVisibility = null;
        ObservableInt viewModelBadgeIconVisibility = null;
        // Reading mViewModel once into a local means every step of this pass uses the same view
        // model.
        CentralModalDialogViewModel viewModel = mViewModel;

        // 0x3fff covers all fourteen bits.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block tests its own field bit plus 0x3000, so it runs when that observable
            // changed, when a new view model was set, or on a full invalidation. Example: after
            // setViewModel alone the flags are 0x1000, and 0x1000 & 0x3001 is non-zero, so
            // getImageDrawableVisibility() is re-read. After only a title change (0x200) this
            // block is skipped.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // read viewModel.leftIconVisibility
                    viewModelLeftIconVisibility = viewModel != null ? viewModel.getImageDrawableVisibility() : null;
                    // Re-registering on each read keeps slot 0 tied to the observable that the
                    // current view model returns, so an observable from a replaced view model no
                    // longer reaches onFieldChange. With no view model, null is registered.
                    updateRegistration(0, viewModelLeftIconVisibility);


                    if (viewModelLeftIconVisibility != null) {
                        // read viewModel.leftIconVisibility.get()
                        viewModelLeftIconVisibilityGet = viewModelLeftIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    // read viewModel.badgeIconUrl
                    viewModelBadgeIconUrl = viewModel != null ? viewModel.getImageUrl() : null;
                    // Slot 1 must match case 1 in onFieldChange, which sets the 0x2 bit that this
                    // block's mask 0x3002 tests.
                    updateRegistration(1, viewModelBadgeIconUrl);


                    if (viewModelBadgeIconUrl != null) {
                        // read viewModel.badgeIconUrl.get()
                        viewModelBadgeIconUrlGet = (java.lang.String) viewModelBadgeIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    // read viewModel.actionButtonVisibility
                    viewModelActionButtonVisibility = viewModel != null ? viewModel.getButtonVisibility() : null;
                    updateRegistration(2, viewModelActionButtonVisibility);


                    if (viewModelActionButtonVisibility != null) {
                        // read viewModel.actionButtonVisibility.get()
                        viewModelActionButtonVisibilityGet = viewModelActionButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    // read viewModel.messageTextVisibility
                    viewModelMessageTextVisibility = viewModel != null ? viewModel.getMessageVisibility() : null;
                    updateRegistration(3, viewModelMessageTextVisibility);


                    if (viewModelMessageTextVisibility != null) {
                        // read viewModel.messageTextVisibility.get()
                        viewModelMessageTextVisibilityGet = viewModelMessageTextVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    // read viewModel.rightIconVisibility
                    viewModelRightIconVisibility = viewModel != null ? viewModel.getSecondImageUrlVisibility() : null;
                    updateRegistration(4, viewModelRightIconVisibility);


                    if (viewModelRightIconVisibility != null) {
                        // read viewModel.rightIconVisibility.get()
                        viewModelRightIconVisibilityGet = viewModelRightIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    // read viewModel.badgeIconVisibility
                    viewModelBadgeIconVisibility = viewModel != null ? viewModel.getImageUrlVisibility() : null;
                    updateRegistration(5, viewModelBadgeIconVisibility);


                    if (viewModelBadgeIconVisibility != null) {
                        // read viewModel.badgeIconVisibility.get()
                        viewModelBadgeIconVisibilityGet = viewModelBadgeIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    // read viewModel.actionButtonText
                    viewModelActionButtonText = viewModel != null ? viewModel.getButtonText() : null;
                    updateRegistration(6, viewModelActionButtonText);


                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.get()
                        viewModelActionButtonTextGet = (java.lang.String) viewModelActionButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    // read viewModel.rightIconUrl
                    viewModelRightIconUrl = viewModel != null ? viewModel.getSecondImageUrl() : null;
                    updateRegistration(7, viewModelRightIconUrl);


                    if (viewModelRightIconUrl != null) {
                        // read viewModel.rightIconUrl.get()
                        viewModelRightIconUrlGet = (java.lang.String) viewModelRightIconUrl.get();
                    }
            }
            // The message and title are cast to CharSequence, while the URLs and button text are
            // cast to String, so these two observables may hold styled text.
            if ((dirtyFlags & 0x3100L) != 0) {

                    // read viewModel.messageText
                    viewModelMessageText = viewModel != null ? viewModel.getMessage() : null;
                    updateRegistration(8, viewModelMessageText);


                    if (viewModelMessageText != null) {
                        // read viewModel.messageText.get()
                        viewModelMessageTextGet = (java.lang.CharSequence) viewModelMessageText.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    // read viewModel.titleText
                    viewModelTitleText = viewModel != null ? viewModel.getTitle() : null;
                    updateRegistration(9, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = (java.lang.CharSequence) viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    // read viewModel.titleTextVisibility
                    viewModelTitleTextVisibility = viewModel != null ? viewModel.getTitleVisibility() : null;
                    updateRegistration(10, viewModelTitleTextVisibility);


                    if (viewModelTitleTextVisibility != null) {
                        // read viewModel.titleTextVisibility.get()
                        viewModelTitleTextVisibilityGet = viewModelTitleTextVisibility.get();
                    }
            }
            // Mask 0x3800 pairs the resource id from getImageDrawable() with slot 11.
            if ((dirtyFlags & 0x3800L) != 0) {

                    // read viewModel.leftIconResource
                    viewModelLeftIconResource = viewModel != null ? viewModel.getImageDrawable() : null;
                    updateRegistration(11, viewModelLeftIconResource);


                    if (viewModelLeftIconResource != null) {
                        // read viewModel.leftIconResource.get()
                        viewModelLeftIconResourceGet = viewModelLeftIconResource.get();
                    }
            }
        }
        // The write steps below reuse each block's mask, so a view property is written only when
        // its value was just re-read. Defaults from skipped blocks are never written.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.actionButton.setVisibility(viewModelActionButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.actionButton.setText(viewModelActionButtonTextGet);
        }
        // 0x2000 alone attaches the listener, and a new view model does not need it. The click
        // handler reads mViewModel at click time.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // -1 means no icon resource is set
            if (viewModelLeftIconResourceGet != -1) {
                // With no view model or a null getImageDrawable() the value is still 0, which
                // passes the -1 check and reaches setImageResource.
                this.leftIcon.setImageResource(viewModelLeftIconResourceGet);
            }
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.leftIcon.setVisibility(viewModelLeftIconVisibilityGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The right and badge icons get their images from URL strings through
            // ImageUrlBinding.setImageUrl, and a null URL is passed on unchanged.
            ImageUrlBinding.setImageUrl(this.rightIcon, viewModelRightIconUrlGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.rightIcon.setVisibility(viewModelRightIconVisibilityGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            ImageUrlBinding.setImageUrl(this.badgeIcon, viewModelBadgeIconUrlGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.badgeIcon.setVisibility(viewModelBadgeIconVisibilityGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.titleView.setText(viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.titleView.setVisibility(viewModelTitleTextVisibilityGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.messageView.setText(viewModelMessageTextGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.messageView.setVisibility(viewModelMessageTextVisibilityGet);
        }
    }
    /**
     * Lets a caller that only knows the variable id set the view model. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.viewModel, the only variable of this layout.
        if (1 == variableId) {
            setViewModel((CentralModalDialogViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1000 so that the next pass re-reads and re-registers all twelve observables from the
     * new view model, and requestRebind schedules that pass. A null view model is accepted: the
     * pass then registers null in every slot and writes the defaults to every view.
     */
    @Override
    public void setViewModel(@Nullable CentralModalDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        CentralModalDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.dialogDelegate
        ResultCallback viewModelDialogDelegate = null;



        // Nothing happens unless both the view model and its dialog delegate are non-null at click
        // time. sourceId is not checked, so every click routed here reports DialogResult.PRIMARY.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelDialogDelegate = viewModel.getDialogDelegate();

            if (viewModelDialogDelegate != null) {
                viewModelDialogDelegate.onResult(DialogResult.PRIMARY);
            }
        }
    }

    /**
     * True while any bit waits for executeBindings, including right after construction, when
     * 0x2000 is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * Overwrites the bits with 0x2000 rather than ORing it in. That bit is in every mask, so field
     * bits already set are covered, and the next pass re-reads everything and re-attaches the
     * click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
}
