/*
 * Maps home screen navigation events to NavController actions. Direction ordinal 1 opens the menu,
 * ordinal 2 opens the choose-gender screen, and any other ordinal is ignored.
 */
package app.ui.screens;

import androidx.navigation.NavController;

import app.model.events.HomeNavigation;

import app.tools.android.fragment.FragmentUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.HomeFragment;

public final class HomeNavObserver implements Consumer {
    public final HomeFragment fragment;

    public HomeNavObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(Object object) {
        HomeFragment homeFragment = this.fragment;
        HomeNavigation homeNavigation = (HomeNavigation) object;
        int defaultId = HomeFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Branches on the enum's ordinal, so reordering HomeNavigation's constants changes which
        // action each direction triggers. A null direction throws here.
        int ordinal = homeNavigation.direction.ordinal();
        NavController controller;
        int actionId;
        if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            controller = FragmentUtils.findNavController(homeFragment);
            actionId = R.id.action_homeFragment_to_chooseGenderToImpressFragment;
        } else {
            controller = FragmentUtils.findNavController(homeFragment);
            actionId = R.id.action_homeFragment_to_menuFragment;
        }
        // Both branches share this navigate call, which passes no arguments bundle.
        controller.navigate(actionId, null);
    }
}
