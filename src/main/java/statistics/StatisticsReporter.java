/*
 * Sends a CrashEntity as a custom statistics event whose properties are the entity's annotated
 * fields, and exposes one shared instance through a holder class.
 */
package statistics;

import android.text.TextUtils;

import androidx.transition.SharedHelpers;

import com.google.crypto.tink.shaded.protobuf.m_2;
import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.event.CustomEvent;

import crashstore.CrashEntity;

import fieldmeta.FieldName;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class StatisticsReporter extends m_2 {
    /**
     * Collects the annotated fields of the entity, keyed by annotation value or field name.
     */
    public static HashMap toMap(CrashEntity crashEntity)
            throws IllegalAccessException {
        if (crashEntity == null) {
            return null;
        }
        HashMap map = new HashMap();
        // Starts at CrashEntity and climbs until Object, so a superclass key equal to a subclass
        // key overwrites the earlier entry.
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
                    map.put(value, String.valueOf(field.get(crashEntity)));
                }
            }
            superclass = superclass.getSuperclass();
        } while (superclass != null && superclass != Object.class);
        return map;
    }

    @Override
    public final boolean c(CrashEntity crashEntity) {
        try {
            // Reflection errors from toMap and any failure while sending are caught below and
            // reported as false.
            CustomEvent customEvent = new CustomEvent("01_0000", "01_0000_01", toMap(crashEntity));
            // moduleId is narrowed to int, so ids above Integer.MAX_VALUE wrap: 2147483648 becomes
            // -2147483648.
            NearMeStatistics.onBaseEvent(SharedHelpers.getStatisticsContext(), (int) crashEntity.moduleId, customEvent);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Initialised on first access of INSTANCE, giving one shared reporter without explicit
     * locking.
     */
    public static final class InstanceHolder {
        public static final StatisticsReporter INSTANCE = new StatisticsReporter();
    }
}
