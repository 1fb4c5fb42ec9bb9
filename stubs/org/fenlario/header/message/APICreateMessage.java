package org.fenlario.header.message;

// Stand-in for the server's create message: the caller may choose the new resource's uuid.
public abstract class APICreateMessage extends APIMessage {
    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }
}
