package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A signal task that writes into a shared builder the result of a method found by reflection.
 * The class and method names are passed on to the environment as they are given.
 */
public abstract class ReflectiveSignalTask {
    public final SignalEnvironment environment;
    public final MessageBuilder builder;
    /** Null when the environment could not find the method. */
    public final Method method;
    public final int timeout;
    public final int code;

    protected ReflectiveSignalTask(SignalEnvironment environment, String className, String methodName,
                                   SignalsBuilder builder, int timeout, int code) {
        this.environment = environment;
        // Stored through its base type MessageBuilder.
        this.builder = builder;
        // Looked up once, here. A null result stays null for the task's life.
        this.method = environment.findMethod(className, methodName);
        this.timeout = timeout;
        this.code = code;
    }

    /**
     * Passes on the exceptions of invoking method reflectively.
     */
    public abstract void collect() throws IllegalAccessException, InvocationTargetException;
}
