/*
 * Carries the resumed value back into WeatherWorker.doWork, which receives this same object on
 * re-entry. doWork can read result, state and continuation there to continue where it suspended.
 */
package unnamed;

import com.lanbelor.interior.worker.WeatherWorker;

// WeatherWorker.doWork 的挂起续体：保存恢复结果与状态标记。
public final class WorkerContinuation extends ContinuationBase {
    public final WeatherWorker worker;
    public Object result;
    public int state;
    public WorkerState continuation;

    // 记录恢复结果，标记状态后重新进入 doWork。
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only bit 31, so the lower bits of state keep their value
        // while the flag marks this as a resumption.
        this.state |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }

    public WorkerContinuation(WeatherWorker weatherWorker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.worker = weatherWorker;
    }
}
