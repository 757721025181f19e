package crypto.registry;

/**
 * Wraps a set of primitives of type B into a single primitive of type P.
 */
public interface PrimitiveWrapper<B, P> {

    /** A method that, given a PrimitiveSet<B> generates a primitive of type P. */
    P wrap(
            PrimitiveSet<B> primitives);

    /** Returns the Class<B> object of the input primitive type of this primitive wrapper. */
    Class<B> getInputPrimitiveClass();

    /** Returns the Class<P> object of the primitive type of this primitive wrapper. */
    Class<P> getPrimitiveClass();
}
