package app.ui.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import androidx.fragment.app.Fragment;

import app.main.core.share.ResultShareCallback;
import app.model.events.ShareNavigation;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.ResultFragment;

import i.a.a.a;

public final class ResultObserver implements i.b.a.e.c_2 {
    public final ResultFragment fragment;

    public ResultObserver(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public final void a(Object object) {
        Fragment resultFragment = this.fragment;
        ShareNavigation shareNavigation = (ShareNavigation) object;
        int defaultId = ResultFragment.DEFAULT_ID;
        j_2.e(resultFragment, "this$0");
        int ordinal = shareNavigation.direction.ordinal();
        // Cases follow ShareNavigation's constant order: 1 returns home, 2 shares the result
        // image. Other values do nothing.
        if (ordinal != 1) {
            if (ordinal == 2) {
                // The message field carries the image URL here. A null message or a missing
                // activity skips the share silently.
                String imageUrl = shareNavigation.message;
                if (imageUrl != null) {
                    Activity activity = resultFragment.getActivity();
                    if (activity != null) {
                        j_2.e(activity, "<this>");
                        j_2.e(imageUrl, "imageUrl");
                        i.a.b.y0.c_2 shareProperties = new i.a.b.y0.c_2();
                        try {
                            a shareObject = new a();
                            shareObject.f_4 = "bestlook_result_share";
                            shareObject.h = activity.getString(R.string.title_result_share);
                            shareObject.i_4 = activity.getString(R.string.desc_result_share);
                            shareObject.j = imageUrl;
                            shareObject.l = 1;
                            shareObject.n = 1;
                            shareObject.a(activity, shareProperties, new ResultShareCallback(activity));
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            p.a.a.b(activityNotFoundException);
                        }
                    }
                }
            }
        } else {
            b.e.a.f.a.A(resultFragment).navigate(R.id.action_resultFragment_to_homeFragment, null);
        }
    }
}
