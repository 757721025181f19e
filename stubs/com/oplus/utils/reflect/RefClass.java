// Stand-in for the vendor reflection helper: binds a holder's static RefObject/RefMethod fields to the target's members of the same name.
package com.oplus.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class RefClass {
    public static void load(Class<?> holder, Class<?> target) {
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                if (field.getType() == RefObject.class) {
                    Field member = target.getDeclaredField(field.getName());
                    member.setAccessible(true);
                    field.set(null, new RefObject<>(member));
                } else if (field.getType() == RefMethod.class) {
                    for (Method method : target.getDeclaredMethods()) {
                        if (method.getName().equals(field.getName())) {
                            method.setAccessible(true);
                            field.set(null, new RefMethod<>(method));
                            break;
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A member missing on this platform leaves its field null.
            }
        }
    }
}
