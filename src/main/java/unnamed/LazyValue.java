/*
 * Defers a provider's work until first needed; ServiceBundle holds one as its tracer.
 */
package unnamed;

import javax.inject.Provider;

/** Asks its provider once, on the first get(), and keeps the answer. */
public final class LazyValue implements Provider<Object> {
    private Provider<?> provider;
    private Object value;

    public LazyValue(Provider<?> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        if (provider != null) {
            value = provider.get();
            // Clearing the provider marks the value as fetched, so a null answer is kept rather
            // than asked for again.
            provider = null;
        }
        return value;
    }
}
