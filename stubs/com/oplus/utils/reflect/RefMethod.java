// Stand-in for the vendor reflection helper's method handle.
package com.oplus.utils.reflect;

import java.lang.reflect.Method;

public final class RefMethod<T> {
    private final Method method;

    RefMethod(Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        try {
            return (T) method.invoke(receiver, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
