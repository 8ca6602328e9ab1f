/*
 * Reuses two fields for three unrelated roles, chosen by the constructor. The no-argument
 * constructor builds a bit segment (mode 2) for the bit operations. The three-argument constructor
 * stores any target and value, and runIfOpen uses it with next holding a CloseGuardedRunner and
 * bits holding a generation. The download callbacks Xj read next as a DownloadTask and bits as the
 * byte offset where writing starts. Every recursive bit method subtracts 64 and passes the
 * remaining index to the next segment.
 */
package unnamed;

import com.bytedance.sdk.component.tXY.Xj.DUg;
import com.bytedance.sdk.component.tXY.Xj.Uvw;
import com.bytedance.sdk.component.tXY.Xj.tXY_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Objects;

// 以 64 位为一段的链式位集合：bits 保存当前段 [0~63]，更高的索引减去 64 后交给 next 段处理，next 在需要时才创建。
// insertBit 插入时当前段被挤出的最高位传给下一段；removeBit 删除时由下一段的最低位补回当前段的第 63 位。
// 同一个类还承担下载回调（next 为下载任务）与流回调守卫（runIfOpen）的职责。
public final class BitSetTree implements com.bytedance.sdk.component.tXY.Xj.ud {
    /**
     * Only toString reads mode: 2 prints the segment chain in binary, and any other value falls
     * back to Object.toString.
     */
    public final int mode;

    /**
     * In the bit role, bit i of this long is index i of this segment. In the download role it is
     * the starting file offset. In runIfOpen it is the generation to match.
     */
    public long bits;

    /**
     * Depending on role, holds the next BitSetTree segment, a DownloadTask, a CloseGuardedRunner
     * or whatever target the three-argument constructor was given.
     */
    public Object next;

    public void clearBit(int bitIndex) {
        // Unlike setBit, this path never creates a segment: clearing an index beyond the allocated
        // chain does nothing, which already matches reading it as clear.
        if (bitIndex >= 64) {
            BitSetTree nextValue = (BitSetTree) next;
            if (nextValue != null) {
                nextValue.clearBit(bitIndex - 64);
            }
        } else {
            bits &= ~(1L << bitIndex);
        }
    }

    /**
     * 统计索引小于 bitIndex 的置位数量。
     * @param bitIndex 目标索引
     * @return 置位数量
     */
    public int cardinality(int bitIndex) {
        BitSetTree nextValue = (BitSetTree) next;
        if (nextValue == null) {
            // Shifting 1L by 64 in Java wraps to a shift of 0, which would give mask 0. The >= 64
            // branches therefore count the whole segment instead of building a mask.
            if (bitIndex >= 64) {
                return Long.bitCount(bits);
            } else {
                // Example: bits 0b1011 and bitIndex 2 give mask 0b11, so 2 set bits lie below
                // index 2.
                long mask = (1L << bitIndex) - 1;
                return Long.bitCount(bits & mask);
            }
        } else {
            if (bitIndex < 64) {
                long mask = (1L << bitIndex) - 1;
                return Long.bitCount(bits & mask);
            } else {
                // Adds this full segment to the count below the remaining index in the next one.
                // For bitIndex 70, that is all 64 bits here plus indices 0 to 5 of the next
                // segment.
                return Long.bitCount(bits) + nextValue.cardinality(bitIndex - 64);
            }
        }
    }

    /**
     * Lazily appends an empty segment. getBit, setBit, insertBit and removeBit call it before
     * recursing, so even reading a high index allocates segments up to it.
     */
    public void ensureNext() {
        if ((BitSetTree) next == null) {
            next = new BitSetTree();
        }
        return;
    }

    /**
     * 读取指定位。
     * @param bitIndex 目标索引
     * @return 该位是否置位
     */
    public boolean getBit(int bitIndex) {
        if (bitIndex >= 64) {
            ensureNext();
            return ((BitSetTree) next).getBit(bitIndex - 64);
        } else {
            return (bits & (1L << bitIndex)) != 0;
        }
    }

    /**
     * 在指定位置插入一位，其后的位整体后移一位。
     * @param bitIndex 插入位置
     * @param value 插入的值
     */
    public void insertBit(int bitIndex, boolean value) {
        if (bitIndex >= 64) {
            ensureNext();
            ((BitSetTree) next).insertBit(bitIndex - 64, value);
        } else {
            // Bit 63 is captured before the shift, because the left shift drops it; it becomes the
            // bit inserted at index 0 of the next segment.
            boolean lastBit = (bits & 0x8000000000000000L) != 0;

            // Example: bits 0b1011 with bitIndex 1 give mask 0b1, left 0b1010 and right 0b1. The
            // result is 0b10101, and the freed bit 1 is then set or cleared from value.
            long mask = (1L << bitIndex) - 1;
            long left = bits & ~mask;
            long right = bits & mask;
            bits = (left << 1) | right;

            if (value) {
                setBit(bitIndex);
            } else {
                clearBit(bitIndex);
            }

            // The carry is passed on only when it is set or a next segment already exists. A clear
            // carry off the end therefore creates no new segment, while an existing chain still
            // shifts as a whole.
            if (lastBit || ((BitSetTree) next) != null) {
                ensureNext();
                ((BitSetTree) next).insertBit(0, lastBit);
            }
        }
    }

    /**
     * 删除指定位置的一位，其后的位整体前移一位。
     * @param bitIndex 删除位置
     * @return 被删除的位原来是否置位
     */
    public boolean removeBit(int bitIndex) {
        if (bitIndex >= 64) {
            ensureNext();
            return ((BitSetTree) next).removeBit(bitIndex - 64);
        } else {
            // Example: bits 0b1101 with bitIndex 2 give old value true and bits 0b1001. Then mask2
            // is 0b11, left is rotateRight(0b1000) = 0b100, and bits becomes 0b101. Bit 0 of the
            // rotated value is always clear, either as the removed bit or as a masked-off bit. The
            // rotation therefore acts as a shift and leaves bit 63 clear for the carry.
            long mask = 1L << bitIndex;
            boolean oldValue = (bits & mask) != 0;

            bits &= ~mask;
            long mask2 = mask - 1;
            long left = Long.rotateRight(bits & ~mask2, 1);
            bits &= mask2;
            bits |= left;

            // The next segment's lowest bit moves into bit 63 here, and removing it there shifts
            // the rest of the chain down. Segments are never released, even when they become all
            // zero.
            BitSetTree nextValue = (BitSetTree) next;
            if (nextValue != null) {
                if (nextValue.getBit(0)) {
                    setBit(63);
                }
                ((BitSetTree) next).removeBit(0);
            }
            return oldValue;
        }
    }

    public void clearAll() {
        // Zeroes every segment but keeps the chain allocated, so later high-index calls reuse it.
        bits = 0;

        BitSetTree nextValue = (BitSetTree) next;
        if (nextValue != null) {
            nextValue.clearAll();
        }
    }

    /**
     * 仅当 CloseGuardedRunner 的 generation 仍与 bits 相同时执行回调，否则记录日志并跳过。
     * @param callback 回调对象
     */
    public void runIfOpen(Runnable callback) {
        // Casts next to CloseGuardedRunner and calls guard.check() before comparing its generation
        // with bits; the callback runs only on an exact match.
        CloseGuardedRunner closeGuardedRunner = (CloseGuardedRunner) next;
        closeGuardedRunner.guard.check();
        if (closeGuardedRunner.generation == bits) {
            callback.run();
        } else {
            Logger2.log(closeGuardedRunner.getClass().getSimpleName(), "stream callback skipped by CloseGuardedRunner.");
        }
    }

    public void setBit(int bitIndex) {
        if (bitIndex >= 64) {
            ensureNext();
            ((BitSetTree) next).setBit(bitIndex - 64);
        } else {
            bits |= (1L << bitIndex);
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 2:
                // Higher segments print first, joined by "xx". Long.toBinaryString drops leading
                // zeros, so segment widths in the output vary.
                if ((BitSetTree) next == null) {
                    return Long.toBinaryString(bits);
                } else {
                    return ((BitSetTree) next).toString() + "xx" + Long.toBinaryString(bits);
                }
            default:
                return super.toString();
        }
    }

    public BitSetTree(Object target, long mask, int mode) {
        this.mode = mode;
        next = target;
        bits = mask;
    }

    /**
     * An empty segment in bit mode with no next segment.
     */
    public BitSetTree() {
        mode = 2;
        bits = 0;
    }

    @Override
    public void Xj(tXY_2 call, Uvw response) {
        // Writing starts at the offset held in bits. expectedLength below is that offset plus the
        // body length, which is the final file size a complete transfer reaches.
        long offset = bits;
        RandomAccessFile file = null;
        InputStream stream = null;
        DUg body = null;
        try {
            // A missing response and a failed status both report failure before anything is
            // opened. The missing response uses code 601, and the failed status uses the
            // response's own code and message.
            if (response == null) {
                DownloadTask task = (DownloadTask) next;
                DownloadTask.notifyFailure(task, task.state, 601, "Network link failed.");
                return;
            }
            boolean successful = response.RKY();
            if (!successful) {
                DownloadTask task = (DownloadTask) next;
                DownloadTask.notifyFailure(task, task.state, response.ud(), response.ZG());
                return;
            }
            body = response.Yn();
            long expectedLength;
            body = response.Yn();
            if (successful && body != null) {
                expectedLength = bits + body.Xj();
                stream = body.ud();
            } else {
                expectedLength = 0L;
            }
            if (stream == null) {
                DownloadTask task = (DownloadTask) next;
                DownloadTask.notifyFailure(task, task.state, response.ud(), response.ZG());
                return;
            }
            // Mode "rw" creates the file if needed and keeps existing bytes, so data before the
            // offset survives.
            file = new RandomAccessFile(((DownloadTask) next).downloadFile, "rw");
            byte[] buffer = new byte[8192];
            int listenerIndex = 0;
            int buffered = 0;
            long received = 0L;
            while (true) {
                // Each read fills the buffer from where the last one stopped, so buffered never
                // exceeds 8192.
                int read = stream.read(buffer, buffered, 8192 - buffered);
                DownloadTask task = (DownloadTask) next;
                // At end of stream any partial buffer is written first. The task is marked
                // complete only if the state check passes and the file length equals
                // expectedLength, but notifySuccess runs either way.
                if (read == -1) {
                    if (buffered > 0) {
                        file.seek(offset);
                        file.write(buffer, 0, buffered);
                        offset += buffered;
                        buffered = 0;
                    }
                    if (task.state.jj() && expectedLength == ((DownloadTask) next).downloadFile.length()) {
                        DownloadTask.markComplete((DownloadTask) next);
                    }
                    DownloadTask finished = (DownloadTask) next;
                    finished.notifySuccess(finished.state, response.ud());
                    return;
                }
                if (!task.cancelled) {
                    buffered += read;
                    received += read;
                    // 缓冲区凑满 8192 字节或内容已全部读完时才写入文件
                    if (received % 8192L != 0L && received != expectedLength - bits) {
                        continue;
                    }
                    long position = offset;
                    ((DownloadTask) next).state.uKn();
                    try {
                        file.seek(position);
                        file.write(buffer, 0, buffered);
                    } catch (IOException writeError) {
                        throw writeError;
                    }
                    offset += buffered;
                    buffered = 0;
                    continue;
                }
                // 任务已取消：通知所有监听器后结束
                DownloadTask cancelledTask = (DownloadTask) next;
                // On cancellation each non-null listener gets the state and response code under a
                // lock on DownloadListener.class. Bytes still in the buffer are not written.
                TaskState state = cancelledTask.state;
                int code = response.ud();
                synchronized (DownloadListener.class) {
                    ArrayList listeners = cancelledTask.listeners;
                    int size = listeners.size();
                    while (listenerIndex < size) {
                        Object item = listeners.get(listenerIndex);
                        listenerIndex++;
                        DownloadListener listener = (DownloadListener) item;
                        if (listener != null) {
                            listener.tXY(state, code);
                        }
                    }
                }
                return;
            }
        } catch (Throwable e) {
            // Any failure while reading or writing deletes both the cache file and the download
            // file before reporting. The code is 601 when no response exists.
            DownloadTask task = (DownloadTask) next;
            try {
                task.cacheFile.delete();
                task.downloadFile.delete();
            } catch (Throwable ignored) {
            }
            DownloadTask failed = (DownloadTask) next;
            DownloadTask.notifyFailure(failed, failed.state, response != null ? response.ud() : 601, e.getMessage());
        } finally {
            // The finally block runs on every exit, including the early returns. It closes file,
            // stream, body and response, then updates the state and finishes the task.
            DownloadTask.closeQuietly((DownloadTask) next, file);
            DownloadTask.closeQuietly((DownloadTask) next, stream);
            DownloadTask.closeQuietly((DownloadTask) next, body);
            DownloadTask.closeQuietly((DownloadTask) next, response);
            ((DownloadTask) next).state.Qs();
            ((DownloadTask) next).state.Yn();
            TaskFinalizer.finish(((DownloadTask) next).state);
        }
    }

    @Override
    public void Xj(tXY_2 call, IOException e) {
        DownloadTask downloadTask = (DownloadTask) next;
        TaskState taskState = downloadTask.state;
        DownloadTask.notifyFailure(downloadTask, taskState, 601, e.getMessage());
        TaskFinalizer.finish(taskState);
    }

    public BitSetTree(DownloadCallback callback) {
        // Mode 3 makes toString use the default Object form; next holds the callback.
        this.mode = 3;
        Objects.requireNonNull(callback);
        this.next = callback;
        this.bits = 262144;
    }

}
