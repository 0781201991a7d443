package app.main.core.share;

import android.app.Activity;

import com.fenberen.bestlook.R;

/**
 * Receives the Branch link made for a result and offers it to the share chooser, as the app's own
 * share does.
 */
public final class ResultShareCallback extends AppShareCallback {

    public ResultShareCallback(Activity activity) {
        super(activity, R.string.label_share_result_button);
    }
}
