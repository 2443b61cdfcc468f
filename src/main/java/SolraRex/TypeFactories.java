package SolraRex;

/**
 * The type factories of the engine.
 */
final class TypeFactories {
    /**
     * Not instantiable; holds constants only.
     */
    private TypeFactories() {
    }

    /**
     * A plain TypeInfo of the given values.
     */
    public static final TypeFactory DEFAULT = TypeInfo::new;
}
