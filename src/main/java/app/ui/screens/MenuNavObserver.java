package app.ui.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.core.share.AppShareCallback;
import app.model.events.MenuNavigation;

import b.e.a.f.a;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.MenuFragment;

public final class MenuNavObserver implements i.b.a.e.c_2 {
    public final MenuFragment fragment;

    public MenuNavObserver(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void a(Object object) {
        Fragment fragment = this.fragment;
        MenuNavigation menuNavigation = (MenuNavigation) object;
        int defaultId = MenuFragment.DEFAULT_ID;
        j_2.e(fragment, "this$0");
        // Cases follow MenuNavigation's constant order: 1 calls a.P on the fragment, 2 opens the
        // store page, 3 shares the app, 4 mails support, 5 privacy, 6 terms. Anything else is
        // ignored.
        switch (menuNavigation.direction.ordinal()) {
            case 1:
                a.P(fragment);
                break;
            case 2: {
                // Open the store page, falling back to the web listing
                Activity activity = fragment.getActivity();
                // A fragment without an activity has nothing to launch from, so the request is
                // dropped; the cases below do the same.
                if (activity == null) {
                    break;
                }
                j_2.e(activity, "<this>");
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(j_2.j("market://details?id=", packageName))));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(j_2.j("https://play.google.com/store/apps/details?id=", packageName))));
                    break;
                }
            }
            case 3: {
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                j_2.e(activity, "<this>");
                i.a.b.y0.c_2 shareProperties = new i.a.b.y0.c_2();
                try {
                    i.a.a.a shareObject = new i.a.a.a();
                    shareObject.f_4 = "bestlook_share";
                    shareObject.l = 1;
                    shareObject.n = 1;
                    shareObject.a(activity, shareProperties, new AppShareCallback(activity));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    p.a.a.b(throwable);
                    break;
                }
            }
            case 4: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                j_2.e(activity, "<this>");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SENDTO");
                intent.setType("text/plain");
                intent.setData(Uri.parse(j_2.j("mailto: ", "support@company.example")));
                // The address goes both into the mailto data and the EMAIL extra, and the chooser
                // lets the user pick the mail app.
                intent.putExtra("android.intent.extra.EMAIL", intent.getData());
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.label_contact_support)));
                break;
            }
            case 5: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                j_2.e(activity, "<this>");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/privacy-policy")));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    p.a.a.b(throwable);
                    break;
                }
            }
            case 6: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                j_2.e(activity, "<this>");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms-of-use")));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    p.a.a.b(throwable);
                    break;
                }
            }
            default:
                break;
        }
    }
}
