/*
 * Holds the string key named for an executor option.
 */
package unnamed;

public final class ExecutorKeys {
    public static final String EXECUTOR = "executor";
}
