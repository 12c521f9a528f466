/*
 * Reads a string by calling a reflectively resolved static method, splits it into two longs
 * through LongPair and stores them as the first and second values of the message being built. The
 * constructor hands the superclass two encoded strings, the builder, a timeout and an identifier.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class AdIdInfoTask extends ReflectiveSignalTask {
    public AdIdInfoTask(SignalEnvironment environment, SignalsBuilder builder, int timeout) {
        super(environment, "DVrAFpWxz2kcLonXDVqzAxxY5qZgb6+MyY8HJZUy9HF2czdhCSx5Lbv7dDVJMgy/", "AdToINYaWmfqYE6WezllyxILgCbRf0l/sf/vZralbBA=", builder, timeout, 51);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // Holding the builder's lock keeps the two writes together; each write first copies the
        // message if the builder was already built, so an earlier built instance is not changed.
        synchronized (this.builder) {
            LongPair pair = new LongPair((String) method.invoke(null));
            if (this.builder.built) {
                this.builder.copyOnWrite();
                this.builder.built = false;
            }
            SignalsMessage.setFirstValue((SignalsMessage) this.builder.instance, pair.first);
            if (this.builder.built) {
                this.builder.copyOnWrite();
                this.builder.built = false;
            }
            SignalsMessage.setSecondValue((SignalsMessage) this.builder.instance, pair.second);
        }
    }
}
