package crypto.registry;

/**
 * Marker for the parameter and primitive objects of the crypto registry.
 */
public interface CryptoPrimitive {
}
