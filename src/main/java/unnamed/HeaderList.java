/*
 * HeadersBuilder builds these; List.copyOf also throws NullPointerException on a null element.
 */
package unnamed;

import java.util.List;

/** An unmodifiable copy of header names and values, alternating. */
public final class HeaderList {
    public final List<String> namesAndValues;

    public HeaderList(List<String> namesAndValues) {
        this.namesAndValues = List.copyOf(namesAndValues);
    }
}
