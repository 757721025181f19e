/*
 * Holds one track event: a properties map, a track type, a product id, an environment and a debug
 * flag, filled from a builder. The builder constructor picks the settings. The no-argument form
 * leaves product id and environment empty with debug off. The two-argument form sets both strings.
 * The one-argument form sets "development" with debug on. Only the properties and the type can
 * change after construction.
 */
package cloud.track;

import com.heytap.cloudkit.libcommon.track.CloudTrackType;

import java.util.HashMap;

public final class TrackData {
    public final HashMap properties;
    public final CloudTrackType trackType;
    public final String productId;
    public final String environment;
    public final boolean debug;

    /**
     * The builder's map reference is shared, not copied, so later put calls on the builder also
     * show through this TrackData.
     */
    public TrackData(TrackDataBuilder builder) {
        this.properties = builder.properties;
        this.productId = builder.productId;
        this.environment = builder.environment;
        this.debug = builder.debug;
        this.trackType = builder.trackType;
    }

    public static final class TrackDataBuilder {
        public final HashMap properties;

        public final String productId;

        public final String environment;

        public final boolean debug;

        public CloudTrackType trackType = CloudTrackType.NORMAL;

        public TrackDataBuilder() {
            this.properties = new HashMap();
            this.productId = "";
            this.environment = "";
            this.debug = false;
        }

        /**
         * Arguments run value first, then key, the reverse of Map.put; a repeated key replaces the
         * earlier value.
         */
        public final void put(Object value, String key) {
            this.properties.put(key, value);
        }

        /**
         * An empty map returns early; a null map throws at isEmpty.
         */
        public final void putAll(HashMap map) {
            if (map.isEmpty()) {
                return;
            }
            this.properties.putAll(map);
        }

        public TrackDataBuilder(String environment, String productId) {
            this.productId = productId;
            this.environment = environment;
            this.properties = new HashMap();
            this.debug = false;
        }

        /**
         * The single-argument form is the debug variant.
         */
        public TrackDataBuilder(String productId) {
            this.productId = productId;
            this.environment = "development";
            this.properties = new HashMap();
            this.debug = true;
        }
    }
}
