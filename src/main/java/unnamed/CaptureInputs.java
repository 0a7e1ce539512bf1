/*
 * Gathers what a capture is set up from: output size, capture format, a format list, a
 * stream-access flag and two node references, all fixed at construction. The pipeline and surface
 * slots start null and are filled afterwards.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public final class CaptureInputs {
    public final Size size;
    public final int captureFormat;
    public final List<Integer> formats;
    public final boolean isStreamAccess;
    public final NodeRef nodeEvent;
    public final NodeRef captureResult;

    public Pipeline primaryPipeline;
    public Pipeline secondaryPipeline;
    public OutputSurface primarySurface;
    public OutputSurface secondarySurface;
    public OutputSurface extraSurface;

    public CaptureInputs(Size size, int captureFormat, List<Integer> formats, boolean isStreamAccess,
            NodeRef nodeEvent, NodeRef captureResult) {
        this.size = size;
        this.captureFormat = captureFormat;
        this.formats = formats;
        this.isStreamAccess = isStreamAccess;
        this.nodeEvent = nodeEvent;
        this.captureResult = captureResult;
    }
}
