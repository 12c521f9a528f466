package unnamed;

import java.lang.reflect.Method;

/**
 * Finds the no-argument methods that signal tasks call, through the class loader it is given.
 */
public final class SignalEnvironment {
    public final ClassLoader classLoader;

    public SignalEnvironment(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Returns the public no-argument method, or null when the class or method is not there.
     */
    public Method findMethod(String className, String methodName) {
        try {
            // true runs the class's static initialisers when it loads. getMethod finds public
            // methods only, inherited ones included.
            return Class.forName(className, true, classLoader).getMethod(methodName);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
