package crypto.registry;

import java.security.GeneralSecurityException;

/**
 * Computes and verifies tags over data.
 */
public interface TagPrimitive {

    /**
     * Computes a tag for {@code data}.
     *
     * @return the calculated tag
     * @throws GeneralSecurityException if an error occurred
     */
    byte[] computeTag(final byte[] data) throws GeneralSecurityException;

    /**
     * Verifies {@code tag} against {@code data}.
     *
     * @throws GeneralSecurityException if the check fails
     */
    void verifyTag(final byte[] tag, final byte[] data) throws GeneralSecurityException;
}
