package com.heytap.cloudkit.libsync.io.scheduler;

/**
 * Outcome of CloudRepeatTransferInterceptor.intercept: whether the transfer is refused today and
 * whether the success limit (rather than the fail limit) was the reason.
 */
public class CheckRepeatResult {
    private static final CheckRepeatResult UN_INTERCEPT = new CheckRepeatResult(false, false);

    private final boolean intercept;
    private final boolean successCountExceed;

    public CheckRepeatResult(boolean intercept, boolean successCountExceed) {
        this.intercept = intercept;
        this.successCountExceed = successCountExceed;
    }

    public static CheckRepeatResult getUnInterceptResult() {
        return UN_INTERCEPT;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public boolean isSuccessCountExceed() {
        return successCountExceed;
    }
}
