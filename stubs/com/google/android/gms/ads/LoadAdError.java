// Stand-in for the Google Mobile Ads SDK, which isn't served: the error that every load answers
// with, since this stand-in serves no ads (code 3, "No fill.").
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
