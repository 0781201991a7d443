package com.fenberen.bestlook;

import io.branch.referral.Branch;
import io.branch.referral.BranchReset;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

/**
 * Robolectric runs this in place of the manifest's App (its "Test" + name convention). Branch's
 * servers cannot be reached from the host, so its network layer refuses every request at once
 * (without it Branch retries the offline install without end); the host JVM also lacks the optional store referrer libraries Branch probes on a first
 * install, so that probe is off.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        BranchReset.reset();
        Branch.setPlayStoreReferrerCheckTimeout(0);
        super.onCreate();
        Branch.getInstance().setBranchRemoteInterface(new BranchRemoteInterface() {
            @Override
            public BranchResponse doRestfulGet(String url) {
                return new BranchResponse("{\"error\":{\"message\":\"Branch is out of reach\"}}", 400);
            }

            @Override
            public BranchResponse doRestfulPost(String url, JSONObject payload) {
                return new BranchResponse("{\"error\":{\"message\":\"Branch is out of reach\"}}", 400);
            }
        });
    }
}
