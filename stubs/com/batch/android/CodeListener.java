// Stand-in for the Batch SDK (not rebuilt): the result of a redeem code.
package com.batch.android;

public interface CodeListener {
    void onRedeemCodeSuccess(String code, Offer offer);

    void onRedeemCodeFailed(String code, FailReason reason);
}
