/*
 * Acts as a Function whose behavior kind chooses. Kind 0 passes a String input to the repository's
 * a method; any other kind turns a map entry into a key=value string.
 */
package metadata;

import com.heytap.cloudkit.libsync.metadata.repository.CloudMetaDataRepository;

import java.util.Map;
import java.util.function.Function;

public final class MetadataMapper implements Function {
    public final int kind;

    public MetadataMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return CloudMetaDataRepository.a((String) input);
            // Any kind other than 0 lands here; key and value are cast to String, so entries
            // holding other types throw ClassCastException.
            default:
                // Formats a map entry as "key=value"
                Map.Entry entry = (Map.Entry) input;
                return ((String) entry.getKey()) + "=" + ((String) entry.getValue());
        }
    }
}
