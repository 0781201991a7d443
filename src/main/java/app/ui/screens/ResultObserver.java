/*
 * Handles result screen navigation events. Ordinal 1 returns to the home screen, ordinal 2 shares
 * the result image as a Branch short link, and any other ordinal is ignored. Sharing needs a
 * non-null image URL in the event's message and an attached activity; if either is missing,
 * nothing happens.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import androidx.fragment.app.Fragment;

import app.main.core.share.ResultShareCallback;
import app.model.events.ShareNavigation;
import app.tools.android.fragment.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.ResultFragment;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ResultObserver implements Consumer<Object> {
    public final ResultFragment fragment;

    public ResultObserver(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public final void accept(Object object) {
        Fragment resultFragment = this.fragment;
        ShareNavigation shareNavigation = (ShareNavigation) object;
        int defaultId = ResultFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(resultFragment, "this$0");
        int ordinal = shareNavigation.direction.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                String imageUrl = shareNavigation.message;
                if (imageUrl != null) {
                    Activity activity = resultFragment.getActivity();
                    if (activity != null) {
                        Intrinsics.checkNotNullParameter(activity, "<this>");
                        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                        LinkProperties shareProperties = new LinkProperties();
                        try {
                            BranchUniversalObject shareObject = new BranchUniversalObject();
                            // The share object carries a fixed canonical identifier, a localized
                            // title and description, and the result image URL as its picture, with
                            // public indexing.
                            shareObject.setCanonicalIdentifier("bestlook_result_share");
                            shareObject.setTitle(activity.getString(R.string.title_result_share));
                            shareObject.setContentDescription(activity.getString(R.string.desc_result_share));
                            shareObject.setContentImageUrl(imageUrl);
                            shareObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                            shareObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                            // The link is generated later and delivered to ResultShareCallback.
                            // The catch covers only an ActivityNotFoundException raised
                            // synchronously, which it logs.
                            shareObject.generateShortUrl(activity, shareProperties, new ResultShareCallback(activity));
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            Timber.e(activityNotFoundException);
                        }
                    }
                }
            }
        } else {
            // Navigates home with no arguments bundle.
            FragmentUtils.findNavController(resultFragment).navigate(R.id.action_resultFragment_to_homeFragment, null);
        }
    }
}
