/*
 * Wraps a time text that toString returns unchanged and unparsed.
 */
package unnamed;

public final class TimePoint {
    public final String text;

    public TimePoint(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
