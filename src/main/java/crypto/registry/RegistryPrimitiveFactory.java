/*
 * Adapts a KeyRegistry to PrimitiveRegistry.FactoryContainer. Each create or createDefault call
 * wraps the registry and a primitive class in a new PanelConfigCallbacks, and the supported
 * classes are the keys of the registry's primitive map.
 */
package crypto.registry;

import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * Primitive factory implementation that is backed by a key registry.
 */
public final class RegistryPrimitiveFactory implements PrimitiveRegistry.FactoryContainer {
    public final KeyRegistry registry;

    public RegistryPrimitiveFactory(final KeyRegistry registry) {
        this.registry = registry;
    }

    @Override
    public <P> PanelConfigCallbacks create(
            Class<P> primitiveClass) throws GeneralSecurityException {
        // An IllegalArgumentException from the PanelConfigCallbacks constructor is rethrown as a
        // GeneralSecurityException, keeping the original as its cause.
        try {
            return new PanelConfigCallbacks(registry, primitiveClass);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public PanelConfigCallbacks createDefault() {
        // Uses the registry's defaultPrimitiveClass.
        return new PanelConfigCallbacks(registry, registry.defaultPrimitiveClass);
    }

    @Override
    public Class<?> getImplementingClass() {
        // Reports the registry's runtime class, not this factory's.
        return registry.getClass();
    }

    @Override
    public Set<Class<?>> supportedPrimitives() {
        return registry.primitiveMap.keySet();
    }
}
