package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Fills the shared signals message with the two longs parsed from a reflectively called method's
 * string result.
 */
public final class AdIdInfoTask extends ReflectiveSignalTask {
    public AdIdInfoTask(SignalEnvironment adListener, SignalsBuilder adUnitId, int timeout) {
        super(adListener, "DVrAFpWxz2kcLonXDVqzAxxY5qZgb6+MyY8HJZUy9HF2czdhCSx5Lbv7dDVJMgy/", "AdToINYaWmfqYE6WezllyxILgCbRf0l/sf/vZralbBA=", adUnitId, timeout, 51);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // Locks the builder so both values are written without another writer interleaving.
        synchronized (this.builder) {
            // A null receiver means the method must be static.
            String str = (String) method.invoke(null);
            LongPair pair = new LongPair(str);
            MessageBuilder messageBuilder = this.builder;
            long first = pair.first;
            // A built builder is copied before mutation so a message already built is left
            // unchanged.
            if (messageBuilder.built) {
                messageBuilder.copyOnWrite();
                messageBuilder.built = false;
            }
            SignalsMessage.setFirstValue((SignalsMessage) messageBuilder.instance, first);
            MessageBuilder messageBuilder2 = this.builder;
            long second = pair.second;
            if (messageBuilder2.built) {
                messageBuilder2.copyOnWrite();
                messageBuilder2.built = false;
            }
            SignalsMessage.setSecondValue((SignalsMessage) messageBuilder2.instance, second);
        }
    }
}
