package com.heytap.cloudkit.libcommon.netrequest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.Interceptor;

/**
 * The interceptors a service method's requests pass unchanged (a check must not send its own
 * request through itself).
 */
@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CloudSkipInterceptor {
    Class<? extends Interceptor>[] value();
}
