package unnamed;

/**
 * Builds a message in place; once built, the message is copied before the next write.
 */
public abstract class MessageBuilder {
    public Object instance;
    /**
     * copyOnWrite does not read this flag.
     */
    public boolean built;

    protected MessageBuilder(Object instance) {
        this.instance = instance;
    }

    /** Replaces the instance by a copy, so a message already handed out stays unchanged. */
    public void copyOnWrite() {
        // Copies every time it is called, so callers decide when a copy is due.
        instance = copy(instance);
    }

    protected abstract Object copy(Object message);
}
