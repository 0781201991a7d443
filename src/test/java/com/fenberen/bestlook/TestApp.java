package com.fenberen.bestlook;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

/**
 * Robolectric runs this in place of the manifest's App (its "Test" + name convention). Branch's
 * servers cannot be reached from the host, so its network layer answers at once with the offline
 * error; the host JVM also lacks the optional store referrer libraries Branch probes on a first
 * install, so that probe is off.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Branch.setPlayStoreReferrerCheckTimeout(0);
        super.onCreate();
        Branch.getInstance().setBranchRemoteInterface(new BranchRemoteInterface() {
            @Override
            public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
                throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
            }

            @Override
            public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
                throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
            }
        });
    }
}
