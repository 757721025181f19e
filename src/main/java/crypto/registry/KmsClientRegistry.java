package crypto.registry;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the known KMS clients and finds the one that supports a given key URI.
 */
public final class KmsClientRegistry {
    public static final CopyOnWriteArrayList<KmsClient> clients =
            new CopyOnWriteArrayList<>();

    /**
     * Returns the first client, in list order, whose supports() accepts the uri. Throws if none
     * does, which includes an empty list.
     */
    public static KmsClient getClient(String uri) throws GeneralSecurityException {
        for (KmsClient client : clients) {
            if (client.supports(uri)) {
                return client;
            }
        }
        throw new GeneralSecurityException(util.ConcatHelper.concatStrings("No KMS client does support: ", uri));
    }
}
