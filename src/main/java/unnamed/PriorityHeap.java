/*
 * Keeps HeapNodes in an array-backed binary min-heap. The parent of slot i is at (i - 1) / 2. The
 * element count lives in a volatile field reached through an atomic field updater. Each node
 * records its owner and its slot index. swap keeps those indices in step so that remove can find a
 * node directly.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class PriorityHeap {
    public HeapNode[] heap;

    private volatile int _size$volatile;

    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");

    public final void push(HeapNode node) {
        // The cast succeeds only when this heap is also a TimestampedEntry.
        node.setOwner((TimestampedEntry) this);
        HeapNode[] a = heap;
        // The array is allocated lazily with four slots and doubled when full, so the fifth push
        // copies it into eight slots.
        if (a == null) {
            a = new HeapNode[4];
            heap = a;
        } else if (SIZE_UPDATER.get(this) >= a.length) {
            a = Arrays.copyOf(a, SIZE_UPDATER.get(this) * 2);
            heap = a;
        }
        int i = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, i + 1);
        a[i] = node;
        node.index = i;
        siftUp(i);
    }

    public final void remove(HeapNode node) {
        synchronized (this) {
            // Nodes with no owner are already out of the heap, so removing one again does nothing.
            if (node.getOwner() != null) {
                removeAt(node.index);
            }
        }
    }

    /**
     * Shrinks the count, then swaps the last node into the vacated slot. That node sifts up if it
     * is smaller than its parent, otherwise down. The removed node ends in the old last slot and
     * is returned from there with its owner cleared and its index set to -1. For example, removing
     * slot 1 from five nodes moves slot 4 into slot 1.
     */
    public final HeapNode removeAt(int index) {
        HeapNode[] a = heap;
        SIZE_UPDATER.set(this, (SIZE_UPDATER.get(this) - 1));
        reorder:
        if (index < SIZE_UPDATER.get(this)) {
            swap(index, SIZE_UPDATER.get(this));
            int j = (index - 1) / 2;
            if (index > 0) {
                if (a[index].compareTo(a[j]) < 0) {
                    swap(index, j);
                    siftUp(j);
                    break reorder;
                }
            }

            // move the node down while a child is smaller
            while (true) {
                int k = (index * 2) + 1;
                if (k >= SIZE_UPDATER.get(this)) {
                    break;
                }

                HeapNode[] nodes = heap;
                int smallest;
                if ((k + 1) < SIZE_UPDATER.get(this)) {
                    if (nodes[k + 1].compareTo(nodes[k]) < 0) {
                        smallest = k + 1;
                    } else {
                        smallest = k;
                    }
                } else {
                    smallest = k;
                }

                if (nodes[index].compareTo(nodes[smallest]) <= 0) {
                    break;
                }

                swap(index, smallest);
                index = smallest;
            }
        }

        HeapNode result = a[SIZE_UPDATER.get(this)];
        result.setOwner(null);
        result.index = -1;
        a[SIZE_UPDATER.get(this)] = null;
        return result;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] nodes = heap;
            int parentIndex = (index - 1) / 2;
            // Equal keys stop the climb, so a node never passes a parent it ties with.
            if (nodes[parentIndex].compareTo(nodes[index]) <= 0) {
                break;
            }

            swap(index, parentIndex);
            index = parentIndex;
        }

    }

    /**
     * Each node's index field is updated along with its array position.
     */
    public final void swap(int i, int j) {
        HeapNode[] nodes = heap;
        HeapNode first = nodes[j];
        HeapNode second = nodes[i];
        nodes[i] = first;
        nodes[j] = second;
        first.index = i;
        second.index = j;
    }
}
