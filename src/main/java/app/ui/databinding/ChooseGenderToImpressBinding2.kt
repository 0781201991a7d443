/*
 * Binds a ChooseGenderToImpressViewModel to a layout with a button and a RecyclerView. Setting the
 * view model, or a change in one of its three observed fields, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * they select. The button's text color follows labelColor, its enabled state follows hasSelection,
 * and the adapter's list is refilled from items. A button click reaches onItemClick, which asks
 * the view model to navigate on.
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
import app.model.items.GenderItem
import app.model.events.OnboardingNavigation
import ui.listener.IndexClickListener
import app.ui.screens.GenderAdapter
import com.fenberen.bestlook.R
import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel

/**
 * The 3 is the count of observed fields, matching registration ids 0 to 2. Mapped slots 1 to 4
 * hold the recycler, button, image and title.
 */
class ChooseGenderToImpressBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ChooseGenderToImpressBinding(bindingComponent, view, 3, bindings[4] as TextView, bindings[2] as Button, bindings[1] as RecyclerView, bindings[3] as ImageView), IndexClickListener.ItemClickCallback {

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_INDEXES))

    // Bits 1, 2, 4: observed view model fields; 8: view model; 16: full rebind
    var dirtyFlags = -1L

    val rootLayout: ConstraintLayout
    val clickListener: View.OnClickListener

    init {
        mButton.setTag(null)
        mRecycler.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        clickListener = IndexClickListener(this, 1)
        // Replaces the initial -1 with bit 16, so the first pass reads every field and attaches
        // the click listener.
        invalidateAll()
    }

    override fun onItemClick(i: Int, view: View) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.navigate(OnboardingNavigation(OnboardingNavigation.Direction.CONTINUE, null, 2))
        }
    }

    /**
     * Each mask joins one field bit with 8 and 16: 25 is 16+8+1, 26 is 16+8+2 and 28 is 16+8+4, so
     * a new view model or a full rebind refreshes all three. For example, after only a labelColor
     * change the flags are 1. Then 1 and 25 is nonzero, so the text color is reread and applied.
     * Both 1 and 26 and 1 and 28 are zero, so the enabled state and the list are left alone.
     */
    override fun executeBindings() {
        // These defaults apply when the view model or the field is null: color 0 and a disabled
        // button.
        var hasSelectionValue = false
        var textColorValue = 0
        val dirtyFlags: Long
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModel = mViewModel
        val dirtyFlags0 = dirtyFlags and 31L

        var labelColor: ObservableInt? = null
        val hasSelection: ObservableBoolean?
        var items: ObservableList<GenderItem>? = null

        if (dirtyFlags0 != 0L) {
            if (dirtyFlags and 25L != 0L) {
                labelColor = viewModel?.labelColor
                updateRegistration(0, labelColor)
                if (labelColor != null) {
                    textColorValue = labelColor.get()
                }
            }
            if (dirtyFlags and 26L != 0L) {
                hasSelection = viewModel?.hasSelection
                updateRegistration(1, hasSelection)
                if (hasSelection != null) {
                    hasSelectionValue = hasSelection.get()
                }
            }
            if (dirtyFlags and 28L != 0L) {
                items = viewModel?.items
                updateRegistration(2, items)
            }
        }
        if (dirtyFlags and 16L != 0L) {
            mButton.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 25L != 0L) {
            mButton.setTextColor(textColorValue)
        }
        if (dirtyFlags and 26L != 0L) {
            mButton.setEnabled(hasSelectionValue)
        }
        if (dirtyFlags and 28L != 0L) {
            // The recycler must already hold a GenderAdapter when this runs, or the cast throws.
            // Its list is emptied, refilled from items unless items is null, and fully redrawn.
            val oldValue = mRecycler.adapter as GenderAdapter
            oldValue.items.clear()
            if (items != null) oldValue.items.addAll(items)
            oldValue.notifyDataSetChanged()
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateRegistration. Returning true tells the base class a
     * rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLabelColor((`object` as ObservableInt), fieldId)
            }
            1 -> {
                return onChangeViewModelHasSelection((`object` as ObservableBoolean), fieldId)
            }
            2 -> {
                return onChangeViewModelItems((`object` as ObservableList<GenderItem>), fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelLabelColor(viewModelLabelColor: ObservableInt, fieldId: Int): Boolean {
        when (fieldId) {
            // Only fieldId 0, a change of the whole value, sets the bit. Any other id returns
            // false and schedules nothing.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHasSelection(viewModelHasSelection: ObservableBoolean, fieldId: Int): Boolean {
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

    private fun onChangeViewModelItems(viewModelItems: ObservableList<GenderItem>, fieldId: Int): Boolean {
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
     * Bit 8 makes the next pass reread all three fields from the new view model and move their
     * registrations to it.
     */
    override fun setViewModel(viewModel: ChooseGenderToImpressViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (1 == variableId) {
            setViewModel(value as ChooseGenderToImpressViewModel?)
            return true
        }
        return false
    }

    companion object {

        @JvmField
        val VIEW_INDEXES = SparseIntArray()

        init {
            VIEW_INDEXES.put(R.id.secondary_bg_image, 3)
            VIEW_INDEXES.put(R.id.chooseGenderToImpressTitle, 4)
        }
    }
}
