/*
 * Reports an analytics event when the cloud guide is opened. The event records where it was
 * started from, extra process details and whether it succeeded.
 */
package com.heytap.cloudkit.libguide.track;

import util.Events;

import analytics.TrackEvent;
import analytics.Tracker;

public final class CloudGuideTrack {
    public static void trackStartOpen(String processInfo, boolean result, ClickArea sourceId) {
        TrackEvent.EventBuilder builder = new TrackEvent.EventBuilder("start_open");
        // The area's int code is sent rather than its name, for example 3 for SETTING. A null
        // sourceId throws here.
        Integer areaValue = sourceId.getValue();
        builder.params.put("source_id", areaValue);
        builder.params.put("process_info", processInfo);
        String resultId = result ? "success" : "fail";
        TrackEvent event = Events.putAndBuild(builder.params, "result_id", resultId, builder);
        Tracker.Dispatcher.INSTANCE.track(event);
    }

    public enum ClickArea {
        TOP_BOTTOM(1),
        EMPTY(2),
        SETTING(3);

        private final int value;

        ClickArea(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
