package unnamed;

/**
 * Builder of a SignalsMessage.
 */
public final class SignalsBuilder extends MessageBuilder {
    public SignalsBuilder() {
        super(new SignalsMessage());
    }

    @Override
    protected Object copy(Object message) {
        // Copies both values into a new message, so the old message keeps its own.
        return new SignalsMessage((SignalsMessage) message);
    }
}
