/*
 * Holds the string key named for a target-name option.
 */
package unnamed;

public final class TargetKeys {
    public static final String TARGET_NAME = "targetName";
}
