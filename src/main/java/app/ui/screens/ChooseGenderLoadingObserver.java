package app.ui.screens;

import app.model.items.GenderItem;

import c.v.c.j_2;

import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel;

import f.l.n_2;
import f.p.s;

/**
 * Refills the fragment's gender list when loading reports true. A false value leaves the adapter's
 * current rows as they are.
 */
public final class ChooseGenderLoadingObserver implements s {
    public final ChooseGenderToImpressFragment fragment;

    public ChooseGenderLoadingObserver(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
        this.fragment = chooseGenderToImpressFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ChooseGenderToImpressFragment chooseGenderToImpressFragment = this.fragment;
        Boolean loaded = (Boolean) object;
        int defaultId = ChooseGenderToImpressFragment.DEFAULT_ID;
        j_2.e(chooseGenderToImpressFragment, "this$0");
        j_2.d(loaded, "it");
        if (loaded) {
            GenderAdapter genderAdapter = chooseGenderToImpressFragment.adapter;
            // The adapter must be assigned before loading finishes. If it is still null, this
            // throws rather than skipping the refresh.
            if (genderAdapter == null) {
                j_2.l("adapter");
                throw null;
            }
            n_2<GenderItem> items = ((ChooseGenderToImpressViewModel) chooseGenderToImpressFragment.getViewModel()).items;
            j_2.e(items, "items");
            // Clearing first replaces the rows, so repeated true values do not duplicate them.
            genderAdapter.items.clear();
            genderAdapter.items.addAll(items);
            genderAdapter.notifyDataSetChanged();
        }
    }
}
