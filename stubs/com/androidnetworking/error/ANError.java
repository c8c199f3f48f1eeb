// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking),
// not the real library: the error a request hands to its listener, with the members the app uses.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private Response response;

    public ANError(Response response) {
        this.response = response;
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    /** The server's reply when it answered with an error status; null when there was none. */
    public Response getResponse() {
        return response;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", errorDetail=" + errorDetail
                + ", errorBody=" + errorBody + ", message=" + getMessage() + "}";
    }
}
