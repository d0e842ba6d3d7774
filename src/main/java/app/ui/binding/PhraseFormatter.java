/*
 * Builds one string from three parallel lists that are held as plain Objects and cast to ArrayList
 * on every format call. literals must hold one more entry than kinds: a literal goes before each
 * kind, and one final literal is appended after the loop. formats is read only at indexes whose
 * kind is 2, 3 or 4. For example, literals ["Hi ", ", try ", "!"], kinds [1, 3], formats [null,
 * "%d"], name "caller" and signedTry 2 give "Hi caller, try 2!".
 */
package app.ui.binding;

import java.util.ArrayList;

// Joins the literal parts, putting between them the value chosen by each part's kind:
// 1 the name, 2 to 4 one of the numbers formatted with that part's format.
public final class PhraseFormatter {
    public final Object literals;
    public final Object kinds;
    public final Object formats;

    public PhraseFormatter(Object literals, Object kinds, Object formats) {
        this.literals = literals;
        this.kinds = kinds;
        this.formats = formats;
    }

    public String format(String name, long unsignedTry, int signedTry, long clampedTry) {
        ArrayList literalList, formatList, kindList;
        literalList = (ArrayList) literals;
        formatList = (ArrayList) formats;
        kindList = (ArrayList) kinds;

        StringBuilder sb = new StringBuilder();
        // Runs kinds.size() times, so an empty kinds list returns just literals[0]. A kind outside
        // 1 to 4 adds only its literal and no value.
        for (int i = 0; i < kindList.size(); i++) {
            sb.append((String) literalList.get(i));
            if (((Integer) kindList.get(i)) == 1) {
                sb.append(name);
            } else if (((Integer) kindList.get(i)) == 2) {
                // Locale.US keeps digits and separators the same whatever the device locale is.
                sb.append(String.format(java.util.Locale.US, (String) formatList.get(i), unsignedTry));
            } else if (((Integer) kindList.get(i)) == 3) {
                sb.append(String.format(java.util.Locale.US, (String) formatList.get(i), signedTry));
            } else if (((Integer) kindList.get(i)) == 4) {
                sb.append(
                    String.format(
                        java.util.Locale.US,
                        (String) formatList.get(i),
                        clampedTry
                    )
                );
            }
        }
        sb.append((String) literalList.get(kindList.size()));
        return sb.toString();
    }
}
