/*
 * Static int helpers plus a fixed-size List view over a slice of an int array. asList wraps a
 * whole array in ImmutableIntArrayView, whose reads and writes go straight to that array within
 * [start, end). toIntArray copies such a view's range back out directly and unboxes any other
 * collection. checkedCast rejects longs outside int range, saturatedCast clamps them, and
 * fromByteArray joins the first four bytes big-endian.
 */
package primitives;

import androidx.datastore.preferences.protobuf.n_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class Ints extends n_2 {

    /**
     * List of Integer backed by array[start, end), where set writes into the shared array and the
     * size never changes. Views are kept nonempty (start < end), since asList and subList return
     * an empty list instead of an empty view.
     */
    public static final class ImmutableIntArrayView extends AbstractList implements RandomAccess, Serializable {
        public final int[] array;
        public final int end;
        public final int start;

        public ImmutableIntArrayView(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean contains(Object o) {
            int index;
            // Linear scan of the slice, so non-Integer arguments, null included, are never found.
            if (o instanceof Integer) {
                int value = ((Integer) o).intValue();
                int i = this.start;
                while (true) {
                    if (i >= this.end) {
                        index = -1;
                        break;
                    } else {
                        if (this.array[i] == value) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                }
                if (index != -1) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != this) {
                // Another view is compared by value from its own offset, so equal slices of
                // different arrays are equal. Other lists fall back to AbstractList's element-wise
                // comparison.
                if (obj instanceof ImmutableIntArrayView) {
                    ImmutableIntArrayView that = (ImmutableIntArrayView) obj;
                    int size = size();
                    if (that.size() != size) {
                        return false;
                    }
                    for (int i = 0; i < size; i++) {
                        if (this.array[this.start + i] != that.array[that.start + i]) {
                            return false;
                        }
                    }
                    return true;
                }
                return super.equals(obj);
            }
            return true;
        }

        @Override
        public Object get(int index) {
            // The index is relative to the slice: index 2 in a view with start 3 reads array[5].
            ca.b_2.h(index, size());
            return Integer.valueOf(this.array[this.start + index]);
        }

        @Override
        public int hashCode() {
            int hash = 1;
            // Gives the same value as List.hashCode for the same ints, so a view and an ArrayList
            // with equal contents hash alike.
            for (int i = this.start; i < this.end; i++) {
                int position = hash * 31;
                int hash2 = this.array[i];
                hash = position + hash2;
            }
            return hash;
        }

        @Override
        public int indexOf(Object o) {
            int index = -1;
            if (o instanceof Integer) {
                int value = ((Integer) o).intValue();
                int i = this.start;
                while (true) {
                    if (i >= this.end) {
                        break;
                    }
                    if (this.array[i] != value) {
                        i++;
                    } else {
                        index = i;
                        break;
                    }
                }
                // The absolute match position is turned back into a slice index: a match at
                // array[5] with start 3 returns 2.
                if (index >= 0) {
                    return index - this.start;
                }
                return -1;
            }
            return -1;
        }

        @Override
        public boolean isEmpty() {
            // Views are never empty by the rule above, so this is always false.
            return false;
        }

        @Override
        public int lastIndexOf(Object o) {
            if (o instanceof Integer) {
                int value = ((Integer) o).intValue();
                // Scans backwards from end - 1 so the last match wins, then subtracts the same
                // start offset.
                int i = this.end - 1;
                while (true) {
                    if (i < this.start) {
                        i = -1;
                        break;
                    } else if (this.array[i] != value) {
                        i--;
                    } else {
                        break;
                    }
                }
                if (i >= 0) {
                    return i - this.start;
                }
                return -1;
            }
            return -1;
        }

        @Override
        public Object set(int index, Object obj) {
            Integer num = (Integer) obj;
            ca.b_2.h(index, size());
            int oldValue = this.array[this.start + index];
            // A null element throws NullPointerException here, before the write, and a non-Integer
            // fails at the cast above.
            num.getClass();
            this.array[this.start + index] = num.intValue();
            return Integer.valueOf(oldValue);
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public Spliterator spliterator() {
            // The spliterator walks the same slice and adds no characteristics beyond those the
            // library sets.
            return Spliterators.spliterator(this.array, this.start, this.end, 0);
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            ca.b_2.l(fromIndex, toIndex, size());
            // Empty ranges return an empty list to keep views nonempty. Others share the array
            // offset by start: subList(1, 3) on a view at start 2 covers array[3, 5).
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            return new ImmutableIntArrayView(this.array, this.start + fromIndex, this.start + toIndex);
        }

        @Override
        public String toString() {
            // Reads array[start] with no size check, relying on views never being empty.
            StringBuilder stringBuilder = new StringBuilder(size() * 5);
            stringBuilder.append('[');
            stringBuilder.append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                stringBuilder.append(", ");
                stringBuilder.append(this.array[i]);
            }
            stringBuilder.append(']');
            return stringBuilder.toString();
        }
    }

    public static List<Integer> asList(int... backingArray) {
        // Empty input gives Collections.emptyList(). Otherwise the view shares backingArray, so a
        // change to either shows in the other.
        return backingArray.length == 0 ? Collections.emptyList() : new ImmutableIntArrayView(backingArray, 0, backingArray.length);
    }

    public static int checkedCast(long value) {
        // The narrowed int widened back equals the input only when it fits: 3_000_000_000L narrows
        // to -1294967296, so the condition is false and goes to the check with the "Out of range"
        // message.
        int result = (int) value;
        ca.b_2.g(((long) result) == value, "Out of range: %s", value);
        return result;
    }

    public static int fromByteArray(byte[] bytes) {
        boolean goodArg;
        // Fewer than four bytes throws IllegalArgumentException, and bytes past index 3 are
        // ignored.
        if (bytes.length >= 4) {
            goodArg = true;
        } else {
            goodArg = false;
        }
        int size = bytes.length;
        if (!goodArg) {
            throw new IllegalArgumentException(b7.b_2.d("array too small: %s < %s", Integer.valueOf(size), 4));
        }
        // Big-endian: {0x01, 0x02, 0x03, 0x04} gives 0x01020304 = 16909060. Masking with 255 stops
        // negative bytes from sign-extending.
        return bytes[3] & 255 | ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8);
    }

    public static int[] toIntArray(Collection<? extends Number> collection) {
        // A view is copied straight from its backing slice with no boxing, and the copy is
        // independent of the view.
        if (collection instanceof ImmutableIntArrayView) {
            ImmutableIntArrayView intArrayAsList = (ImmutableIntArrayView) collection;
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // Other collections are snapshotted with toArray and each element is narrowed with
        // intValue. A Double 3.9 becomes 3, and a null element throws NullPointerException at
        // getClass().
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            Object obj = boxedArray[i];
            obj.getClass();
            array[i] = ((Number) obj).intValue();
        }
        return array;
    }

    public static int saturatedCast(long value) {
        // Out-of-range values clamp to the nearest bound: 5_000_000_000L returns
        // Integer.MAX_VALUE.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
