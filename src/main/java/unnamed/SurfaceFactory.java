/*
 * Makes every FrameSource as a new FrameReader over an ImageReader.
 */
package unnamed;

public final class SurfaceFactory {
    public static FrameSource create(int width, int height, int format, int maxImages) {
        return new FrameReader(width, height, format, maxImages);
    }
}
