/*
 * Collects options in a map; build copies the map, so later puts don't change options already
 * built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class OptionsBuilder {
    public final Map<Object, Object> options = new HashMap<>();

    public ConfigOptions build() {
        return new ConfigOptions(options);
    }
}
