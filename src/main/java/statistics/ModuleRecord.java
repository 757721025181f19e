/*
 * Carries per-module crash state and turns a CrashEntity into a JSON object of its annotated
 * fields.
 */
package statistics;

import android.text.TextUtils;

import com.oplus.nearx.track.ExceptionModule;

import crashstore.CrashEntity;

import fieldmeta.FieldName;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModuleRecord {
    public long moduleId;
    public ExceptionModule tracker;
    public String stackTrace;

    /**
     * Climbs from CrashEntity through each superclass to Object, adding every FieldName-annotated
     * field keyed by the annotation value, or the field name when that is empty, with
     * String.valueOf so null becomes "null"; a superclass key equal to a subclass key overwrites
     * it, and a null entity returns null.
     */
    public static JSONObject toJson(CrashEntity entity)
            throws IllegalAccessException, JSONException {
        if (entity == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        Class<?> superclass = CrashEntity.class;
        do {
            for (Field field : superclass.getDeclaredFields()) {
                FieldName fieldName = field.getAnnotation(FieldName.class);
                if (fieldName != null) {
                    String value = fieldName.value();
                    if (TextUtils.isEmpty(value)) {
                        value = field.getName();
                    }
                    field.setAccessible(true);
                    jsonObject.put(value, String.valueOf(field.get(entity)));
                }
            }
            superclass = superclass.getSuperclass();
        } while (superclass != null && superclass != Object.class);
        return jsonObject;
    }
}
