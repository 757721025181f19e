package statistics;

import com.google.crypto.tink.shaded.protobuf.m_2;

import crashstore.CrashEntity;

public final class EventReporter extends m_2 {
    @Override
    public final boolean c(CrashEntity entity) {
        // a registered reporter goes first, the statistics reporter is the fallback
        m_2 registered = m_2.a;
        // Returns true as soon as one reporter accepts the entity.
        if (registered != null && registered.c(entity)) {
            return true;
        }
        return StatisticsReporter.InstanceHolder.INSTANCE.c(entity);
    }
}
