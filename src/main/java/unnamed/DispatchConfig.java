/*
 * Holds two node references, a capture format and a format list, all fixed at construction;
 * MultiRoleRecord and CameraCaptureNode each keep one.
 */
package unnamed;

import java.util.List;

public final class DispatchConfig {
    public final NodeRef primary;
    public final NodeRef secondary;
    public final int captureFormat;
    public final List<Integer> formats;

    public DispatchConfig(NodeRef primary, NodeRef secondary, int captureFormat, List<Integer> formats) {
        this.primary = primary;
        this.secondary = secondary;
        this.captureFormat = captureFormat;
        this.formats = formats;
    }
}
