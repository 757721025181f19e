// Stand-in for the pay SDK's sign text of a request (billing): its non-null fields as name=value, sorted, joined by '&'.
package com.oplus.pay.opensdk.network;

import java.lang.reflect.Field;
import java.util.TreeMap;

public final class b_2 {
    private b_2() {
    }

    public static String a(Object request) {
        TreeMap<String, Object> fields = new TreeMap<>();
        for (Field field : request.getClass().getFields()) {
            try {
                Object value = field.get(request);
                if (value != null && !"sign".equals(field.getName())) {
                    fields.put(field.getName(), value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, Object> entry : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
