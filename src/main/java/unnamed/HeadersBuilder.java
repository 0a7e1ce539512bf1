/*
 * Collects header pairs in one flat list, with the name at an even index and its value right after
 * it. add validates through HeaderChecks, addUnchecked skips that step, and build copies the list
 * into a HeaderList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Header names and values in the order added, repeats kept. */
public final class HeadersBuilder {
    public final int id;
    public final boolean flag;
    public final List<String> namesAndValues = new ArrayList<>();

    public HeadersBuilder(int id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public void add(String name, String value) {
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        addUnchecked(name, value);
    }

    public void addUnchecked(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
    }

    /** Drops every value of name, whatever its case. */
    public void removeAll(String name) {
        // Walks backwards in pairs from the last name, so clearing a pair never shifts a pair not
        // yet checked; for example, [A,1,b,2,a,3] with "a" leaves [b,2], and an empty list skips
        // the loop.
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.subList(i, i + 2).clear();
            }
        }
    }

    public HeaderList build() {
        return new HeaderList(namesAndValues);
    }
}
