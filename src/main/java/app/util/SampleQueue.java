/*
 * Queues values in insertion order with strictly increasing timestamps, in a ring buffer that
 * doubles when full. add and offer append under the object's lock, and both first empty the queue
 * when the new timestamp is not greater than the newest queued one, which is what keeps the
 * timestamps increasing. pollFirst removes the oldest value and pollThrough drains every value
 * whose timestamp is at or before a given time, both under the lock and both through popFirst.
 * popFirst and removeFirst take no lock themselves and need a non-empty queue.
 */
package app.util;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

// Ring buffer of values keyed by ascending timestamps.
public final class SampleQueue {
    /**
     * head is the slot of the oldest value; the size queued values sit in the slots from head
     * onward, wrapping modulo the array length.
     */
    public int head;
    public int size;
    public long[] timestamps;
    public Object[] values;

    public final void add(long timestamp, Object value) {
        synchronized (this) {
            int count = this.size;
            if (count > 0) {
                int capacity = this.values.length;
                // The newest entry sits at (head + size - 1) modulo capacity; for example head 8,
                // size 3 and capacity 10 give slot 0.
                if (timestamp <= this.timestamps[((this.head + count) - 1) % capacity]) {
                    // A timestamp that does not increase drops everything queued so far
                    synchronized (this) {
                        this.head = 0;
                        this.size = 0;
                        // Only values are nulled so the dropped objects can be collected; old
                        // timestamps stay but are never read while size is 0.
                        Arrays.fill(this.values, (Object) null);
                    }
                }
            }
            // grow runs after any reset and before the write, so a full buffer is widened before
            // the write slot could land on head.
            grow();
            // Next free slot: head 7, size 2 and length 10 give 9, while head 7 and size 3 wrap to
            // 0.
            int index = (this.head + this.size) % this.values.length;
            this.timestamps[index] = timestamp;
            this.values[index] = value;
            this.size++;
        }
    }

    public SampleQueue(int type) {
        // Both branches allocate capacity 10, so type does not change the resulting queue.
        switch (type) {
            case 1:
                this.timestamps = new long[10];
                this.values = new Object[10];
                return;
            default:
                this.timestamps = new long[10];
                this.values = new Object[10];
                return;
        }
    }

    // Doubles the capacity once the buffer is full, unrolling it so that head is 0.
    public final void grow() {
        int length = this.values.length;
        if (this.size < length) {
            return;
        }
        // Example with length 10 and head 7: slots 7 to 9 move to 0 to 2, slots 0 to 6 move to 3
        // to 9, the new length is 20, head becomes 0, and the next write goes to slot 10.
        int newLength = length * 2;
        long[] newTimestamps = new long[newLength];
        Object[] newValues = new Object[newLength];
        int tailLength = length - this.head;
        System.arraycopy(this.timestamps, this.head, newTimestamps, 0, tailLength);
        System.arraycopy(this.values, this.head, newValues, 0, tailLength);
        int wrappedLength = this.head;
        if (wrappedLength > 0) {
            System.arraycopy(this.timestamps, 0, newTimestamps, tailLength, wrappedLength);
            System.arraycopy(this.values, 0, newValues, tailLength, this.head);
        }
        this.timestamps = newTimestamps;
        this.values = newValues;
        this.head = 0;
    }

    public final Object removeFirst() {
        boolean notEmpty = false;
        if (this.size > 0) {
            notEmpty = true;
        }
        Assertions.checkState(notEmpty);
        Object[] queued = this.values;
        int index = this.head;
        Object value = queued[index];
        // The slot is nulled so the queue stops holding the object, and head wraps to 0 after the
        // last slot.
        queued[index] = null;
        this.head = (index + 1) % queued.length;
        this.size--;
        return value;
    }


    public synchronized int size() {
        return this.size;
    }

    public synchronized Object pollFirst() {
        // Returns null when empty, so a null result does not tell an empty queue from a queued
        // null value.
        return this.size == 0 ? null : popFirst();
    }

    // Removes every value up to the given timestamp and returns the last one removed.
    public synchronized Object pollThrough(long timestamp) {
        Object value;
        value = null;
        // Example: timestamps 10, 20 and 30 polled through 25 remove 10 and 20 and return the
        // value at 20, leaving 30; when even the oldest is later than the given time, nothing is
        // removed and null is returned.
        while (this.size > 0 && timestamp - this.timestamps[this.head] >= 0) {
            value = popFirst();
        }
        return value;
    }

    public Object popFirst() {
        // Calling this on an empty queue fails the state check instead of returning a stale slot.
        Assertions.checkState(this.size > 0);
        Object[] queued = this.values;
        int index = this.head;
        Object value = queued[index];
        queued[index] = null;
        this.head = (index + 1) % queued.length;
        this.size--;
        return value;
    }




    /**
     * Does the same work as add, with the doubling step written inline rather than calling grow.
     */
    public void offer(long timestamp, Object value) {
        synchronized (this) {
            int count = this.size;
            if (count > 0) {
                int capacity = this.values.length;
                if (timestamp <= this.timestamps[((this.head + count) - 1) % capacity]) {
                    synchronized (this) {
                        this.head = 0;
                        this.size = 0;
                        Arrays.fill(this.values, (Object) null);
                    }
                }
            }
            int length = this.values.length;
            if (this.size >= length) {
                int newLength = length * 2;
                long[] newTimestamps = new long[newLength];
                Object[] newValues = new Object[newLength];
                int tailLength = length - this.head;
                System.arraycopy(this.timestamps, this.head, newTimestamps, 0, tailLength);
                System.arraycopy(this.values, this.head, newValues, 0, tailLength);
                int wrappedLength = this.head;
                if (wrappedLength > 0) {
                    System.arraycopy(this.timestamps, 0, newTimestamps, tailLength, wrappedLength);
                    System.arraycopy(this.values, 0, newValues, tailLength, this.head);
                }
                this.timestamps = newTimestamps;
                this.values = newValues;
                this.head = 0;
            }
            int index = (this.head + this.size) % this.values.length;
            this.timestamps[index] = timestamp;
            this.values[index] = value;
            this.size++;
        }
    }
}
