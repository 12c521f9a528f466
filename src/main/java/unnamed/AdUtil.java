package unnamed;

/**
 * Ad helpers.
 */
public final class AdUtil {
    private AdUtil() {
    }

    /** Hands the target to the consumer; a null target is skipped. */
    public static void dispatch(Object target, ObjectConsumer consumer) {
        // A null consumer throws only when target is non-null.
        if (target != null) {
            consumer.accept(target);
        }
    }
}
