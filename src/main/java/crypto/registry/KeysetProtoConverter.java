/*
 * Builds a CloudFileProto summary from a keyset proto. The value handed to setPrimaryKeyId is
 * copied first. Then, for each key, a KeyInfo is built from the key's type URL, status, output
 * prefix type and key id, and it is appended in iteration order. The static block sets version to
 * 0 and looks up the UTF-8 charset.
 */
package crypto.registry;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

import proto.CloudFileProto;

/** Helper class to convert between protocol buffers. */
public final class KeysetProtoConverter {
    /**
     * Always 0, assigned once in the static initializer.
     */
    public static final int version;

    static {
        version = 0;
        Charset.forName("UTF-8");
    }

    /** Convert a keyset proto to {@link CloudFileProto}, copying the key ids, type URLs, statuses and prefix types. */
    public static CloudFileProto convert(
            com.google.crypto.tink.proto.a_2 protoKeyset) {
        // One outer builder accumulates the summary, while a fresh KeyInfo builder is made for
        // each key, so no field carries over from one key to the next.
        GeneratedMessageLite.Builder keysetInfoBuilder = CloudFileProto.newBuilder();
        int primaryKeyId = protoKeyset.z();
        keysetInfoBuilder.o();
        CloudFileProto.setPrimaryKeyId((CloudFileProto) keysetInfoBuilder.b, primaryKeyId);
        // An empty key list yields a summary with only the primary key id set.
        for (com.google.crypto.tink.proto.a_2.c_2 key : protoKeyset.y()) {
            GeneratedMessageLite.Builder keyInfoBuilder = CloudFileProto.KeyInfo.newBuilder();
            String typeUrl = key.y().z();
            keyInfoBuilder.o();
            CloudFileProto.KeyInfo.setTypeUrl((CloudFileProto.KeyInfo) keyInfoBuilder.b, typeUrl);
            KeyStatusType status = key.B();
            keyInfoBuilder.o();
            CloudFileProto.KeyInfo.setStatus((CloudFileProto.KeyInfo) keyInfoBuilder.b, status);
            OutputPrefixType outputPrefixType = key.A();
            keyInfoBuilder.o();
            CloudFileProto.KeyInfo.setOutputPrefixType((CloudFileProto.KeyInfo) keyInfoBuilder.b, outputPrefixType);
            int keyId = key.z();
            keyInfoBuilder.o();
            CloudFileProto.KeyInfo.setKeyId((CloudFileProto.KeyInfo) keyInfoBuilder.b, keyId);
            // Each finished KeyInfo is appended as soon as it is built, so the output keeps the
            // keyset's key order.
            CloudFileProto.KeyInfo keyInfo = (CloudFileProto.KeyInfo) keyInfoBuilder.l();
            keysetInfoBuilder.o();
            CloudFileProto.addKeyInfo((CloudFileProto) keysetInfoBuilder.b, keyInfo);
        }

        CloudFileProto keysetInfo = (CloudFileProto) keysetInfoBuilder.l();
        return keysetInfo;
    }

}
