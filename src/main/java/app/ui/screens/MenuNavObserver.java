/*
 * Handles menu navigation events from MenuFragment by direction ordinal. One case closes the
 * fragment; the others launch outside screens through the hosting activity: the store page, a
 * share link, a support mail chooser and two policy pages. Each of those outside cases first
 * fetches the activity and does nothing when getActivity returns null. The share case and both
 * policy cases catch a missing handler and log it.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.core.share.AppShareCallback;
import app.model.events.MenuNavigation;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import timber.log.Timber;

import app.tools.android.fragment.FragmentUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.MenuFragment;

public final class MenuNavObserver implements Consumer {
    public final MenuFragment fragment;

    public MenuNavObserver(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void accept(Object object) {
        Fragment fragment = this.fragment;
        MenuNavigation menuNavigation = (MenuNavigation) object;
        int defaultId = MenuFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Cases follow MenuNavigation's constant order: 1 closes the fragment, 2 opens the
        // store page, 3 shares the app, 4 mails support, 5 privacy, 6 terms. Anything else is
        // ignored.
        switch (menuNavigation.direction.ordinal()) {
            case 1:
                FragmentUtils.closeFragment(fragment);
                break;
            case 2: {
                // Open the store page, falling back to the web listing
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                Intrinsics.checkNotNullParameter(activity, "<this>");
                // The app's own package name is appended to both the market URI and the web
                // listing URI, so both point at this app's page.
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName))));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
                    break;
                }
            }
            case 3: {
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                Intrinsics.checkNotNullParameter(activity, "<this>");
                // Default LinkProperties, with no channel or feature set on the generated link.
                LinkProperties shareProperties = new LinkProperties();
                try {
                    // Describes the shared content with a fixed canonical identifier and public
                    // indexing, both in the link service and locally.
                    BranchUniversalObject shareObject = new BranchUniversalObject()
                            .setCanonicalIdentifier("bestlook_share")
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                            .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                    // Link creation completes later, and AppShareCallback, holding the activity,
                    // receives the outcome. The catch below covers only an
                    // ActivityNotFoundException thrown synchronously from this call chain.
                    shareObject.generateShortUrl(activity, shareProperties, new AppShareCallback(activity));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    Timber.e(throwable);
                    break;
                }
            }
            case 4: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                Intrinsics.checkNotNullParameter(activity, "<this>");
                Intent intent = new Intent();
                // SENDTO with a mailto URI directs the chooser to mail apps; the recipient is also
                // passed in the EMAIL extra.
                intent.setAction("android.intent.action.SENDTO");
                intent.setType("text/plain");
                intent.setData(Uri.parse(Intrinsics.stringPlus("mailto:", "support@company.example")));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
                // The chooser is titled with the localized contact-support label, and this start
                // is not wrapped in a try.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.label_contact_support)));
                break;
            }
            case 5: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                Intrinsics.checkNotNullParameter(activity, "<this>");
                try {
                    // Opens the privacy policy page in whatever app handles web links. If none
                    // exists, the exception is logged and nothing else happens.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/privacy-policy")));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    Timber.e(throwable);
                    break;
                }
            }
            case 6: {
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                Intrinsics.checkNotNullParameter(activity, "<this>");
                try {
                    // Same handling as the privacy case, but for the terms of use page.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms-of-use")));
                    break;
                } catch (ActivityNotFoundException throwable) {
                    Timber.e(throwable);
                    break;
                }
            }
            default:
                break;
        }
    }
}
