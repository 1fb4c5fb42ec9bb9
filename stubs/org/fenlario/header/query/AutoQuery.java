package org.fenlario.header.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the server's mark of a query that the server answers itself.
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoQuery {
    Class<? extends APIQueryReply> replyClass();

    Class<?> inventoryClass();
}
