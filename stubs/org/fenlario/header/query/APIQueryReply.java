package org.fenlario.header.query;

// Stand-in for the server's query reply.
public abstract class APIQueryReply {
}
