package unnamed;

/**
 * Accepts one object.
 */
public interface ObjectConsumer {
    /**
     * The object's type is left to the implementation.
     */
    void accept(Object obj);
}
