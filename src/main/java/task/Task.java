package task;

/**
 * A unit of work run on demand.
 */
public interface Task {
    /**
     * Takes no input and returns nothing, so results must go through the task's own state.
     */
    void execute();
}
