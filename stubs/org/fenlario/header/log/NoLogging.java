package org.fenlario.header.log;

// Stand-in for the server's mark of a field kept out of logs.
public @interface NoLogging {
}
