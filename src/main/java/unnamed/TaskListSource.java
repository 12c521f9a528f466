/*
 * Specialises TaskSource to sources that produce a list of TaskItem values.
 */
package unnamed;

import java.util.List;

public interface TaskListSource<T> extends TaskSource<List<TaskItem<T>>> {

}
