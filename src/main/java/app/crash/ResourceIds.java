/*
 * Static table of twenty consecutive ascending int constants, exposed as one public array field.
 */
package app.crash;

public final class ResourceIds {
    public static final int[] themeAttrs = {2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675,
            2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684,
            2130969685, 2130969686, 2130969687, 2130969688};
}
