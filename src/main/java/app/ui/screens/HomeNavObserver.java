package app.ui.screens;

import androidx.navigation.NavController;

import app.model.events.HomeNavigation;

import b.e.a.f.a;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.HomeFragment;

public final class HomeNavObserver implements i.b.a.e.c_2 {
    public final HomeFragment fragment;

    public HomeNavObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object object) {
        HomeFragment homeFragment = this.fragment;
        HomeNavigation homeNavigation = (HomeNavigation) object;
        int defaultId = HomeFragment.DEFAULT_ID;
        j_2.e(homeFragment, "this$0");
        // Dispatch is by the constant's position, so reordering HomeNavigation's constants changes
        // targets. 1 opens the menu, 2 opens gender choice, anything else does nothing.
        int ordinal = homeNavigation.direction.ordinal();
        NavController controller;
        int actionId;
        if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            controller = a.A(homeFragment);
            actionId = R.id.action_homeFragment_to_chooseGenderToImpressFragment;
        } else {
            controller = a.A(homeFragment);
            actionId = R.id.action_homeFragment_to_menuFragment;
        }
        controller.navigate(actionId, null);
    }
}
