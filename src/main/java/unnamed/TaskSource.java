package unnamed;

/**
 * Marker type of a source of a task's result of type T.
 */
public interface TaskSource<T> {
}
