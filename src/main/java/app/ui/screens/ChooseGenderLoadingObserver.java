/*
 * Observes a loaded flag for the choose-gender screen. When a true value arrives, it copies the
 * view model's current gender items into the fragment's GenderAdapter and redraws the whole list.
 * The fragment must have assigned its adapter before the first true value arrives.
 */
package app.ui.screens;

import app.model.items.GenderItem;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel;

import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;

public final class ChooseGenderLoadingObserver implements Observer<Object> {
    public final ChooseGenderToImpressFragment fragment;

    public ChooseGenderLoadingObserver(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
        this.fragment = chooseGenderToImpressFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ChooseGenderToImpressFragment chooseGenderToImpressFragment = this.fragment;
        // The value is cast to Boolean. A null value fails the Kotlin check below, and a false
        // value does nothing.
        Boolean loaded = (Boolean) object;
        int defaultId = ChooseGenderToImpressFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(chooseGenderToImpressFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(loaded, "it");
        if (loaded) {
            GenderAdapter genderAdapter = chooseGenderToImpressFragment.adapter;
            if (genderAdapter == null) {
                // Reached when the fragment's adapter field was never assigned; the Kotlin helper
                // throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ObservableList<GenderItem> items = ((ChooseGenderToImpressViewModel) chooseGenderToImpressFragment.getViewModel()).items;
            Intrinsics.checkNotNullParameter(items, "items");
            // Clear followed by addAll replaces the adapter's list with a copy of the item
            // references. Later changes to the observable list appear only after the next true
            // value.
            genderAdapter.items.clear();
            genderAdapter.items.addAll(items);
            genderAdapter.notifyDataSetChanged();
        }
    }
}
