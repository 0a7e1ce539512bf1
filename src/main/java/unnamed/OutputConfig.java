/*
 * Describes one camera output: its surface, a raw list of shared surfaces, a boxed mirror mode and
 * surface group id that may be null, and a ColorRange.
 */
package unnamed;

import java.util.List;

public final class OutputConfig {
    public final OutputSurface surface;
    public final List sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final ColorRange dynamicRange;

    public OutputConfig(OutputSurface surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId,
            ColorRange dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
