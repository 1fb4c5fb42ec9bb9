package org.fenlario.core;

import java.util.UUID;

import org.fenlario.header.errorcode.ErrorCode;

// Stand-in for the server's platform helpers: uuids of 32 hex digits and operation errors.
public class Platform {
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return new ErrorCode(String.format(fmt, args));
    }
}
