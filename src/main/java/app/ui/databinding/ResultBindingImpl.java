/*
 * Binds a ResultViewModel to the result screen. Twelve observables of the model are registered as
 * local fields 0 to 11, and field id i owns dirty bit 1 << i. Two higher bits mark a new view
 * model and a full rebind. executeBindings walks the fields one by one, and refresh decides for
 * each whether to re-register it and rewrite its view. Two IndexClickListeners send clicks on the
 * action button and the score text to onItemClick, which calls the model's back-to-home or share.
 */
package app.ui.databinding;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.fenberen.bestlook.R;
import com.fenberen.viewmodel.screens.viewmodels.ResultViewModel;


import ui.listener.IndexClickListener;

/**
 * Result screen: the gender title, the two photos in their cards, each with an overlay and a winner
 * badge, a share text button and the back-to-home button.
 */
public class ResultBindingImpl extends ResultBinding implements IndexClickListener.ItemClickCallback {
    // Local field ids, in the order the view model declares its observables.
    private static final int FIRST_PHOTO = 0;
    private static final int SECOND_PHOTO = 1;
    private static final int FIRST_SPINNER_VISIBILITY = 2;
    private static final int SECOND_SPINNER_VISIBILITY = 3;
    private static final int FIRST_SPINNER_ALPHA = 4;
    private static final int SECOND_SPINNER_ALPHA = 5;
    private static final int FIRST_BACKGROUND = 6;
    private static final int SECOND_BACKGROUND = 7;
    private static final int FIRST_OVERLAY = 8;
    private static final int SECOND_OVERLAY = 9;
    private static final int GENDER_TITLE = 10;
    private static final int BACK_LABEL = 11;
    /**
     * This is both the local field count passed to the base class and the bound that onFieldChange
     * checks. Ids must stay below 12, because bit 12 (0x1000) is VIEW_MODEL_FLAG.
     */
    private static final int FIELD_COUNT = 12;
    // Above the field bits: 0x1000 view model, 0x2000 full rebind
    private static final long VIEW_MODEL_FLAG = 0x1000L;
    private static final long ALL_FLAG = 0x2000L;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView8;
    /**
     * mCallback1 and mCallback2 carry indices 1 and 2, which onItemClick maps to back-to-home and
     * share.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with ALL_FLAG alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve views are mapped. Index 0 is the root layout and 4 and 8 are the overlays this
        // class keeps; the rest go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
            , (TextView) bindings[1]
            , (CardView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (CardView) bindings[6]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (Button) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView8 = (ImageView) bindings[8];
        // Every mapped view has its tag cleared before the root is tagged with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new IndexClickListener(this, 1);
        mCallback2 = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = ALL_FLAG;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((ResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // VIEW_MODEL_FLAG is in every refresh mask, so a new model re-registers all twelve
            // fields and rewrites every view. It does not set ALL_FLAG, so the click listeners
            // stay as they are.
            mDirtyFlags |= VIEW_MODEL_FLAG;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means that the observed field changed
        if (fieldId != 0 || localFieldId < 0 || localFieldId >= FIELD_COUNT) {
            return false;
        }
        synchronized(this) {
            // Example: a change to BACK_LABEL (id 11) sets 0x800, and the next pass rewrites only
            // the button text.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * True when the field, the view model or everything changed; the field is then registered
     * again on the current view model.
     */
    private boolean refresh(long dirtyFlags, int localFieldId, Observable field) {
        // Example: with dirtyFlags 0x4, only FIRST_SPINNER_VISIBILITY (1 << 2) passes. With 0x1000
        // or 0x2000, every field passes.
        if ((dirtyFlags & ((1L << localFieldId) | VIEW_MODEL_FLAG | ALL_FLAG)) == 0) {
            return false;
        }
        // When the model is null the field is null, and its old listener is removed.
        updateRegistration(localFieldId, field);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultViewModel viewModel = mViewModel;

        // Each observable is fetched before refresh, so it is registered even when its view is
        // then written with a default.
        ObservableField<String> genderTitle = viewModel != null ? viewModel.getGenderTitle() : null;
        if (refresh(dirtyFlags, GENDER_TITLE, genderTitle)) {
            this.titleText.setText(genderTitle != null ? genderTitle.get() : null);
        }
        ObservableField<String> firstPhoto = viewModel != null ? viewModel.getTitleText() : null;
        if (refresh(dirtyFlags, FIRST_PHOTO, firstPhoto)) {
            setPhoto(this.iconView, firstPhoto != null ? firstPhoto.get() : null);
        }
        ObservableField<String> secondPhoto = viewModel != null ? viewModel.getSubtitleText() : null;
        if (refresh(dirtyFlags, SECOND_PHOTO, secondPhoto)) {
            setPhoto(this.thumbnailView, secondPhoto != null ? secondPhoto.get() : null);
        }
        ObservableInt firstBackground = viewModel != null ? viewModel.getFirstBackgroundColor() : null;
        if (refresh(dirtyFlags, FIRST_BACKGROUND, firstBackground)) {
            // Defaults with no model: color 0 here, visibility 0 (View.VISIBLE), alpha 0 and null
            // text further down.
            this.resultCard.setCardBackgroundColor(firstBackground != null ? firstBackground.get() : 0);
        }
        ObservableInt secondBackground = viewModel != null ? viewModel.getSecondBackgroundColor() : null;
        if (refresh(dirtyFlags, SECOND_BACKGROUND, secondBackground)) {
            this.detailCard.setCardBackgroundColor(secondBackground != null ? secondBackground.get() : 0);
        }
        ObservableInt firstOverlay = viewModel != null ? viewModel.getFirstOverlayVisibility() : null;
        if (refresh(dirtyFlags, FIRST_OVERLAY, firstOverlay)) {
            this.mboundView4.setVisibility(firstOverlay != null ? firstOverlay.get() : 0);
        }
        ObservableInt secondOverlay = viewModel != null ? viewModel.getSecondOverlayVisibility() : null;
        if (refresh(dirtyFlags, SECOND_OVERLAY, secondOverlay)) {
            this.mboundView8.setVisibility(secondOverlay != null ? secondOverlay.get() : 0);
        }
        ObservableInt firstSpinnerVisibility = viewModel != null ? viewModel.getFirstSpinnerVisibility() : null;
        if (refresh(dirtyFlags, FIRST_SPINNER_VISIBILITY, firstSpinnerVisibility)) {
            // Each side's spinner visibility and spinner alpha are written to the same text view,
            // so both fields drive it.
            this.subtitleText.setVisibility(firstSpinnerVisibility != null ? firstSpinnerVisibility.get() : 0);
        }
        ObservableInt secondSpinnerVisibility = viewModel != null ? viewModel.getSecondSpinnerVisibility() : null;
        if (refresh(dirtyFlags, SECOND_SPINNER_VISIBILITY, secondSpinnerVisibility)) {
            this.detailText.setVisibility(secondSpinnerVisibility != null ? secondSpinnerVisibility.get() : 0);
        }
        ObservableFloat firstSpinnerAlpha = viewModel != null ? viewModel.getFirstSpinnerAlpha() : null;
        if (refresh(dirtyFlags, FIRST_SPINNER_ALPHA, firstSpinnerAlpha)) {
            this.subtitleText.setAlpha(firstSpinnerAlpha != null ? firstSpinnerAlpha.get() : 0f);
        }
        ObservableFloat secondSpinnerAlpha = viewModel != null ? viewModel.getSecondSpinnerAlpha() : null;
        if (refresh(dirtyFlags, SECOND_SPINNER_ALPHA, secondSpinnerAlpha)) {
            this.detailText.setAlpha(secondSpinnerAlpha != null ? secondSpinnerAlpha.get() : 0f);
        }
        ObservableField<String> backLabel = viewModel != null ? viewModel.getBackToHomeLabel() : null;
        if (refresh(dirtyFlags, BACK_LABEL, backLabel)) {
            this.actionButton.setText(backLabel != null ? backLabel.get() : null);
        }
        // Listeners are attached only on a full rebind. The callbacks read mViewModel when
        // clicked, so a model change needs no new listener.
        if ((dirtyFlags & ALL_FLAG) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.scoreText.setOnClickListener(mCallback2);
        }
    }

    // The photos are local files, the two crops the result was computed for.
    private static void setPhoto(ImageView view, @Nullable String path) {
        // A null or empty path clears the image. An unreadable file makes decodeFile return null,
        // which clears it too.
        if (path == null || path.isEmpty()) {
            view.setImageDrawable(null);
        } else {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /**
     * 1: back to home, 2: share the result.
     */
    @Override
    public void onItemClick(int position, View view) {
        ResultViewModel viewModel = mViewModel;
        // Clicks that arrive before a model is set are ignored.
        if (viewModel == null) {
            return;
        }
        // Any index other than 1 goes to share, so index 2 from mCallback2 reaches onShare.
        if (position == 1) {
            viewModel.onBackToHome();
        } else {
            viewModel.onShare();
        }
    }
}
