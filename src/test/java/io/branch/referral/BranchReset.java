package io.branch.referral;

/**
 * Test-only access to Branch's own reset: Robolectric keeps one JVM for all tests, and Branch is a
 * process-wide singleton, so each test's app starts Branch afresh.
 */
public final class BranchReset {
    private BranchReset() {
    }

    public static void reset() {
        Branch.shutDown();
    }
}
