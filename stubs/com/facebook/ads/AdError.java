// Stand-in for Facebook Audience Network's AdError: why an ad did not load, with the SDK's code.
package com.facebook.ads;

/**
 * The SDK's AdError also carries an error message.
 */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
