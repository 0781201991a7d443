package app.main.core.share;

import android.app.Activity;
import android.content.Intent;

import com.fenberen.bestlook.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import timber.log.Timber;

/**
 * Receives the app link Branch created for "share with friends" and offers it in the system's
 * share sheet. A Branch error is logged; whatever link Branch still hands back is shared.
 */
public class AppShareCallback implements Branch.BranchLinkCreateListener {
    public final Activity activity;
    private final int chooserTitle;

    public AppShareCallback(Activity activity) {
        this(activity, R.string.label_share_with_friends);
    }

    protected AppShareCallback(Activity activity, int chooserTitle) {
        this.activity = activity;
        this.chooserTitle = chooserTitle;
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        if (error != null) {
            Timber.e(error.getMessage());
        }
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(chooserTitle)));
    }
}
