/*
 * Reads the tail of a list; an empty list throws NoSuchElementException instead of
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class ListUtil {
    /** The last element of list. */
    public static Object elementOf(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
