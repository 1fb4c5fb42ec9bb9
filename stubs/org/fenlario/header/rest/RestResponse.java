package org.fenlario.header.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the server's REST mapping of a reply: the field that the response body holds.
@Retention(RetentionPolicy.RUNTIME)
public @interface RestResponse {
    String allTo() default "";
}
