// Stand-in for the Batch SDK (not rebuilt): why a redeem code failed.
package com.batch.android;

public enum FailReason {
    NOT_STARTED,
    INVALID_CODE
}
