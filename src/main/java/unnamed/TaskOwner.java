package unnamed;

/**
 * The owner of the work a TaskRunnable posts: it either finishes the task or runs it.
 */
public interface TaskOwner {
    void finishTask(boolean success);

    void runTask();
}
