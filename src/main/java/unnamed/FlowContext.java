/*
 * A mutable holder of an untyped handler and a CacheStore, both null until set.
 */
package unnamed;

public final class FlowContext {
    public Object handler;
    public CacheStore cacheStore;
}
