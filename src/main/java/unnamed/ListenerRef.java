package unnamed;

import java.util.concurrent.Executor;

/**
 * A listener paired with the executor it runs on.
 */
public final class ListenerRef<T> {
    public final T listener;
    /**
     * Both fields are final. Pairing a listener with another executor takes a new ListenerRef.
     */
    public final Executor executor;

    public ListenerRef(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
