package app.main.core.share;

import android.app.Activity;
import android.content.Intent;

import com.fenberen.bestlook.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import timber.log.Timber;

/**
 * Receives the Branch link made for a result and offers it to the share chooser.
 */
public final class ResultShareCallback implements Branch.BranchLinkCreateListener {
    public final Activity activity;

    public ResultShareCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Branch's error is logged; whatever link Branch hands back is shared.
     */
    @Override
    public void onLinkCreate(String url, BranchError error) {
        if (error != null) {
            Timber.e(error.getMessage());
        }
        if (url != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.label_share_result_button)));
        }
    }
}
