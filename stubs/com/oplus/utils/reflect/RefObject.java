// Stand-in for the vendor reflection helper's field handle.
package com.oplus.utils.reflect;

import java.lang.reflect.Field;

public final class RefObject<T> {
    private final Field field;

    RefObject(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get(Object receiver) {
        try {
            return (T) field.get(receiver);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
