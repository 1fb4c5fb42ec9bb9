package org.fenlario.header.tag;

// Stand-in for the server's mark of the resource type that tags attach to.
public @interface TagResourceType {
    Class<?> value();
}
