/*
 * Pairs an encoding with a bit depth; OutputConfig carries one as its dynamic range.
 */
package unnamed;

public final class ColorRange {
    public final int encoding;
    public final int bitDepth;

    public ColorRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
