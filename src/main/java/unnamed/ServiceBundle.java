/*
 * Bundles a worker executor, a metadata loader, a lazily built tracer and two scheduling policies,
 * one for batching and one for delay, all fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceBundle {
    public final Executor workerExecutor;
    public final MetadataLoader metadataLoader;
    /**
     * The tracer's provider runs on the first get, not when the bundle is built.
     */
    public final LazyValue tracer;
    public final SchedulingPolicy batchPolicy;
    public final SchedulingPolicy delayPolicy;

    public ServiceBundle(Executor workerExecutor, MetadataLoader metadataLoader, LazyValue tracer,
            SchedulingPolicy batchPolicy, SchedulingPolicy delayPolicy) {
        this.workerExecutor = workerExecutor;
        this.metadataLoader = metadataLoader;
        this.tracer = tracer;
        this.batchPolicy = batchPolicy;
        this.delayPolicy = delayPolicy;
    }
}
