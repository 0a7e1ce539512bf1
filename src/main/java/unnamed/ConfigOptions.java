/*
 * Keeps capture options in a copy of the map it is given, so later changes to that map or to an
 * OptionsBuilder don't reach it.
 */
package unnamed;

import android.graphics.ImageFormat;

import java.util.HashMap;
import java.util.Map;

/** The options a capture node is configured with. */
public final class ConfigOptions {
    public static final String CAPTURE_FORMAT = "captureFormat";
    public static final String INPUT_FORMAT = "inputFormat";
    public static final String UNSUPPORTED_OPTION = "unsupportedOption";

    public final Map<Object, Object> options;

    public ConfigOptions(Map<Object, Object> options) {
        this.options = new HashMap<>(options);
    }

    public Object retrieve(Object key, Object valueIfMissing) {
        return options.getOrDefault(key, valueIfMissing);
    }

    /** The format the surfaces are made in, JPEG when unset. */
    public int getCaptureFormat() {
        // A non-Integer stored value throws ClassCastException, and a key stored with null throws
        // NullPointerException on unboxing.
        return (Integer)retrieve(CAPTURE_FORMAT, ImageFormat.JPEG);
    }

    @Override
    public String toString() {
        // Lists keys only, never their values.
        return "ConfigOptions" + options.keySet();
    }
}
