/*
 * String keys naming the capture-type and output-format options.
 */
package unnamed;

public final class CaptureKeys {
    public static final String CAPTURE_TYPE = "captureType";
    public static final String OUTPUT_FORMAT = "outputFormat";
}
