package unnamed;

/**
 * Marker type of one item of type T in a task's result.
 */
public interface TaskItem<T> {
}
