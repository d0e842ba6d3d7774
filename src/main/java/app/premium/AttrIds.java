/*
 * Four static int tables holding one, ten, two and four ascending constants, each exposed as a
 * public array field.
 */
package app.premium;

public final class AttrIds {
    public static final int[] themeAttrsA = {2130968686};
    public static final int[] themeAttrsB = {2130968980, 2130969157, 2130969366, 2130969367, 2130969368, 2130969369, 2130969845,
            2130969846, 2130970009, 2130970083};
    public static final int[] themeAttrsC = {2130969738, 2130969749};
    public static final int[] themeAttrsD = {2130969588, 2130969589, 2130969590, 2130969591};
}
