package org.fenlario.header.message;

import org.fenlario.core.Platform;

// Stand-in for the server's message: each one has its own id.
public abstract class Message {
    private String id = Platform.getUuid();

    public String getId() {
        return id;
    }
}
