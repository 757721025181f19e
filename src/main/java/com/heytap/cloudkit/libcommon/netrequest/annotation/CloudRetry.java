package com.heytap.cloudkit.libcommon.netrequest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retries of a service method or of every method of a service interface; type "2" retries server
 * errors.
 */
@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CloudRetry {
    String[] retryTypes() default {"2"};

    int maxRetryCount() default 2;

    long retryInterval() default 1000L;
}
