/*
 * Runs one of two actions on a TaskOwner chosen by taskId: 0 calls finishTask(false), and any
 * other id calls runTask, so one Runnable class serves both.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final TaskOwner owner;

    public TaskRunnable(TaskOwner owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        TaskOwner owner = this.owner;
        switch (taskId) {
            case 0:
                owner.finishTask(false);
                return;
            default:
                owner.runTask();
                return;
        }
    }
}
