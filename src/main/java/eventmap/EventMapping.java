/*
 * Builds an array indexed by Event ordinal that gives five Event constants the case numbers 1 to
 * 5; every other ordinal maps to 0, the int array default.
 */
package eventmap;

import com.heytap.common.Event;

/**
 * Maps {@link Event} ordinals to switch case indexes.
 */
public final class EventMapping {
    public static final int[] $SwitchMap$com$heytap$common$Event = new int[Event.values().length];

    static {
        $SwitchMap$com$heytap$common$Event[Event.DNS_END.ordinal()] = 1;
        $SwitchMap$com$heytap$common$Event[Event.CONNECTION_START.ordinal()] = 2;
        $SwitchMap$com$heytap$common$Event[Event.DNS_START.ordinal()] = 3;
        $SwitchMap$com$heytap$common$Event[Event.CONNECTION_ACQUIRED.ordinal()] = 4;
        $SwitchMap$com$heytap$common$Event[Event.CONNECTION_FAILED.ordinal()] = 5;
    }
}
