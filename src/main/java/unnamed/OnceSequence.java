/*
 * Because getAndSet is atomic, even concurrent iterator() calls hand the wrapped sequence to
 * exactly one caller; every other call reaches the illegal-state path.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

// 只能被消费一次的序列：第一次 iterator() 取走内部序列，之后再调用会报错。
public final class OnceSequence implements Sequence {
    public final AtomicReference source;

    @Override
    public final Iterator iterator() {
        //将 source 引用设置成 null ，返回原本的 source 值。
        Sequence andSet = (Sequence) source.getAndSet(null);
        if (andSet == null) {
            ApiCompatHelper.throwIllegalState("This sequence can be consumed only once.");
            // Reached only if the helper returns without throwing, in which case the caller gets a
            // null iterator.
            return null;
        }
        return andSet.iterator();
    }

    public OnceSequence(Sequence sequence) {
        this.source = new AtomicReference(sequence);
    }
}
