/*
 * Comparator whose kind, fixed at construction, picks one of two comparison routines for every
 * pair.
 */
package app.dispatch2;

import com.yandex.div.core.state.DivStatePath;

import java.util.Comparator;

import yads.hf0;

// kind selects which element type is compared.
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // kind 0 compares hf0 elements through hf0.a. Any other value, such as 1, treats both
        // elements as DivStatePath.
        switch (kind) {
            case 0:
                return hf0.a((hf0) first, (hf0) second);
            default:
                return ((DivStatePath.Companion) null).a((DivStatePath) first, (DivStatePath) second);
        }
    }
}
