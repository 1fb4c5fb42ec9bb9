package org.fenlario.header.errorcode;

// Stand-in for the server's error code: what failed.
public class ErrorCode {
    private final String details;

    public ErrorCode(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
