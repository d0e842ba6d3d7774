/*
 * Wraps an int array as a Serializable value with element-wise equals, a matching hashCode and a
 * bracketed toString. The array is stored as given, not copied, and size is fixed at construction.
 */
package primitives;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final int EMPTY_LENGTH = 0;
    public final int[] values;
    public final int size;

    static {
        new ImmutableIntArray(new int[0]);
    }

    public ImmutableIntArray(int[] array) {
        this.values = array;
        this.size = array.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
        if (immutableIntArray.size != this.size) {
            return false;
        }
        // Arrays of equal size are compared slot by slot, and the first differing value returns
        // false.
        for (int i = 0; i < this.size; i++) {
            ca.b_2.h(i, this.size);
            ca.b_2.h(i, immutableIntArray.size);
            if (this.values[i] != immutableIntArray.values[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Same fold as List.hashCode over the boxed ints: for [2, 3] it gives 31*(31*1+2)+3 =
            // 1026.
            i = (i * 31) + this.values[i2];
        }
        return i;
    }

    @Override
    public String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // Five chars per element is only a starting capacity, and the builder grows if the numbers
        // are longer.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i2 = 1; i2 < this.size; i2++) {
            sb.append(", ");
            sb.append(this.values[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
