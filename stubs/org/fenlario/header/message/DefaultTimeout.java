package org.fenlario.header.message;

import java.util.concurrent.TimeUnit;

// Stand-in for the server's timeout of an API message.
public @interface DefaultTimeout {
    TimeUnit timeunit();

    long value();
}
