/*
 * Wraps an initial value in a parcelable snapshot mutable state using policy s0_2.a.
 */
package androidx.compose.runtime;

public final class m0_2 {
    public static q_2 a(Object obj) {
        return new ParcelableSnapshotMutableState(obj, s0_2.a);
    }
}
