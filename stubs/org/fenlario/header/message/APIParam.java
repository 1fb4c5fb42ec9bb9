package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Stand-in for the server's API field rule: the REST gateway refuses a missing required field and a string over maxLength.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIParam {
    int maxLength() default Integer.MAX_VALUE;

    boolean required() default true;

    Class<?> resourceType() default Object.class;

    boolean checkAccount() default false;

    boolean operationTarget() default false;
}
