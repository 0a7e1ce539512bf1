/*
 * An OutputSurface carrying an Android Surface, its size and its format; the inherited close only
 * completes closeFuture.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class CaptureSurface extends OutputSurface {
    public final Surface surface;
    public final Size size;
    public final int format;

    public CaptureSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
