/*
 * An empty policy type; ServiceBundle holds two, for batching and for delay.
 */
package unnamed;

public final class SchedulingPolicy {
}
