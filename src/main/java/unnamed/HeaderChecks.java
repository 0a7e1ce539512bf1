/*
 * Validates header names and values before HeadersBuilder.add stores them, throwing
 * IllegalArgumentException that gives the bad char's hex code and index.
 */
package unnamed;

public final class HeaderChecks {
    /** A name is not empty and holds only printable ASCII without spaces. */
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("header name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // This rejects space and the control chars below it, DEL, and anything past ASCII; for
            // example, "Content Type" fails with 0x20 at 7.
            if (c <= ' ' || c > '~') {
                throw new IllegalArgumentException(String.format(
                    "Unexpected char 0x%02x at %d in header name: %s", (int)c, i, name));
            }
        }
    }

    /** A value holds only tabs and printable ASCII. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Tab is the only control char allowed, and an empty value passes, unlike an empty
            // name.
            if (c != '\t' && (c < ' ' || c > '~')) {
                throw new IllegalArgumentException(String.format(
                    "Unexpected char 0x%02x at %d in %s value", (int)c, i, name));
            }
        }
    }
}
