package unnamed;

/**
 * The two long values collected by a signal task.
 */
public final class SignalsMessage {
    public long firstValue;
    public long secondValue;

    public SignalsMessage() {
    }

    /**
     * Copies both values. SignalsBuilder.copy relies on this constructor.
     */
    public SignalsMessage(SignalsMessage other) {
        this.firstValue = other.firstValue;
        this.secondValue = other.secondValue;
    }

    /**
     * Static setters take the message to write into as their first argument.
     */
    public static void setFirstValue(SignalsMessage message, long value) {
        message.firstValue = value;
    }

    public static void setSecondValue(SignalsMessage message, long value) {
        message.secondValue = value;
    }
}
