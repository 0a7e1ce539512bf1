/*
 * A Provider that ScopedStore.subscribe returns; it reads its source on every get.
 */
package unnamed;

import javax.inject.Provider;

public interface Listener extends Provider<Object> {
}
