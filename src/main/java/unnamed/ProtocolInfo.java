/*
 * Wraps a protocol string that toString returns as is.
 */
package unnamed;

public final class ProtocolInfo {
    public final String text;

    public ProtocolInfo(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
