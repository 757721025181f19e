package crypto.registry;

import java.security.GeneralSecurityException;

/** A client that has access to a particular KMS. */
public interface KmsClient {

    /** @return true iff this client supports keys specified by {@code uri}. */
    boolean supports(String uri);

    /**
     * @return {@link com.google.crypto.tink.Aead} object for the key specified by {@code uri}.
     */
    com.google.crypto.tink.Aead getAead(String uri) throws GeneralSecurityException;
}
