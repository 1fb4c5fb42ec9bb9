package org.fenlario.header.vo;

// Stand-in for the server's resource of any type.
public class ResourceVO {
}
