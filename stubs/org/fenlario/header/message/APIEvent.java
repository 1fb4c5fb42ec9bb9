package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

// Stand-in for the server's API event: the answer to one API message, a success or a failure with an error.
public class APIEvent {
    private String apiId;
    private ErrorCode error;

    public APIEvent() {
    }

    public APIEvent(String apiId) {
        this.apiId = apiId;
    }

    public String getApiId() {
        return apiId;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
