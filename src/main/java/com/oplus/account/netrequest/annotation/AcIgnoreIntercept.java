/*
 * Method annotation listing interceptor classes; runtime retention keeps it readable by reflection
 * while requests run, and the list defaults to empty.
 */
package com.oplus.account.netrequest.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.Interceptor;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Keep
public @interface AcIgnoreIntercept {
    Class<? extends Interceptor>[] value() default {};
}
