// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; a load error and its types.
package com.moloco.sdk.publisher;

public class MolocoAdError {
    private final String adUnitId;
    private final ErrorType errorType;

    public MolocoAdError(final String adUnitId, final ErrorType errorType) {
        this.adUnitId = adUnitId;
        this.errorType = errorType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public enum ErrorType {
        AD_LOAD_FAILED(1000),
        AD_BID_PARSE_ERROR(1001),
        AD_LOAD_LIMIT_REACHED(1010);

        private final int errorCode;

        ErrorType(final int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
