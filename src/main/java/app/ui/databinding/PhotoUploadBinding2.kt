/*
 * Connects a PhotoUploadViewModel to the photo upload layout through a submit button and a photo
 * RecyclerView. The view model's buttonTextColor, loadingState and photos are registered as
 * observed fields 0 to 2. A change in one of them, or a new view model, sets a bit in dirtyFlags
 * and asks for a rebind. executeBindings consumes those bits and touches only the matching views:
 * text color, enabled state or the adapter's list. Clicks on the submit button go through the
 * shared listener to onItemClick, which sends a continue navigation to the view model.
 */
package app.ui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.items.PhotoItem
import app.model.events.PhotoNavigation
import ui.listener.IndexClickListener
import app.ui.screens.PhotoUploadAdapter
import com.fenberen.bestlook.R
import com.fenberen.viewmodel.screens.viewmodels.PhotoUploadViewModel

class PhotoUploadBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PhotoUploadBinding(bindingComponent, view, 3, bindings[1] as Button, bindings[6] as TextView, bindings[5] as TextView, bindings[2] as RecyclerView, bindings[3] as ImageView, bindings[4] as TextView, bindings[7] as TextView), IndexClickListener.ItemClickCallback {

    /**
     * Eight views are mapped, with slot 0 being the root ConstraintLayout.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_INDEXES))

    // Bits 1, 2, 4: observed view model fields; 8: view model; 16: full rebind
    var dirtyFlags = -1L

    val rootLayout: ConstraintLayout
    val clickListener: View.OnClickListener

    init {
        submitButton.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        photoList.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Created once with this binding as its ItemClickCallback, so the same listener serves
        // every rebind.
        clickListener = IndexClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Both arguments are unused. Without a view model the click does nothing.
     */
    override fun onItemClick(i: Int, view: View) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.navigate(PhotoNavigation(PhotoNavigation.PhotoDirection.CONTINUE, null, 2))
        }
    }

    /**
     * A loadingState change alone leaves the flags at 2. Then 2 and 26 is nonzero, but 2 and 25
     * and 2 and 28 are zero, so only the button's enabled state is updated. Bits 8 and 16 fall
     * inside every mask and refresh everything.
     */
    override fun executeBindings() {
        var loadingStateValue = false
        var buttonTextColorValue = 0
        val dirtyFlags: Long
        // The snapshot is taken and reset together under the lock, so bits set by a concurrent
        // field change survive into the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModel = viewModel
        val dirtyFlags0 = dirtyFlags and 31L

        var buttonTextColor: ObservableInt? = null
        val loadingState: ObservableBoolean?
        var photos: ObservableList<PhotoItem>? = null

        if (dirtyFlags0 != 0L) {
            if (dirtyFlags and 25L != 0L) {
                buttonTextColor = viewModel?.buttonTextColor
                updateRegistration(0, buttonTextColor)
                if (buttonTextColor != null) {
                    buttonTextColorValue = buttonTextColor.get()
                }
            }
            if (dirtyFlags and 26L != 0L) {
                loadingState = viewModel?.loadingState
                updateRegistration(1, loadingState)
                if (loadingState != null) {
                    loadingStateValue = loadingState.get()
                }
            }
            if (dirtyFlags and 28L != 0L) {
                photos = viewModel?.photos
                updateRegistration(2, photos)
            }
        }
        if (dirtyFlags and 26L != 0L) {
            // The button is enabled exactly when loadingState holds true. A null view model or
            // field leaves it disabled.
            submitButton.setEnabled(loadingStateValue)
        }
        if (dirtyFlags and 16L != 0L) {
            // Only bit 16 attaches the listener, since the listener instance never changes.
            submitButton.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 25L != 0L) {
            submitButton.setTextColor(buttonTextColorValue)
        }
        if (dirtyFlags and 28L != 0L) {
            // A PhotoUploadAdapter must already be set on the list, or the cast throws. The
            // adapter's own list is replaced with the current photos, or left empty when photos is
            // null, before a full redraw.
            val oldValue = photoList.adapter as PhotoUploadAdapter
            oldValue.items.clear()
            if (photos != null) oldValue.items.addAll(photos)
            oldValue.notifyDataSetChanged()
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, because bit 16 already selects every update.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * The ids match the updateRegistration calls: 0 is the text color, 1 the loading state and 2
     * the photos.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelButtonTextColor((`object` as ObservableInt), fieldId)
            }
            1 -> {
                return onChangeViewModelLoadingState((`object` as ObservableBoolean), fieldId)
            }
            2 -> {
                return onChangeViewModelPhotos((`object` as ObservableList<PhotoItem>), fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelButtonTextColor(viewModelButtonTextColor: ObservableInt, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only a whole-value change (fieldId 0) is recorded. Returning true lets the base class
     * request a rebind.
     */
    private fun onChangeViewModelLoadingState(viewModelLoadingState: ObservableBoolean, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPhotos(viewModelPhotos: ObservableList<PhotoItem>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Stores the view model and marks bit 8, so all three fields are reread and re-registered. It
     * then signals variable id 1, the same id setVariable accepts.
     */
    override fun setViewModel(viewModel: PhotoUploadViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (1 == variableId) {
            setViewModel(value as PhotoUploadViewModel?)
            return true
        }
        return false
    }

    companion object {

        @JvmField
        val VIEW_INDEXES = SparseIntArray()

        init {
            VIEW_INDEXES.put(R.id.secondary_bg_image, 3)
            VIEW_INDEXES.put(R.id.uploadYourPhotosSubtitle, 4)
            VIEW_INDEXES.put(R.id.desc_title_tv, 5)
            VIEW_INDEXES.put(R.id.desc_subtitle_tv, 6)
            VIEW_INDEXES.put(R.id.uploadYourPhotosTitle, 7)
        }
    }
}
