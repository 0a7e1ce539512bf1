/*
 * Exercises the other constructors of MultiRoleHolder, each of which gives it a different role.
 * The roles covered are an output-config builder, a listener registry, a keyed store, a service
 * provider, a call factory, an observed value map and a status line. The same fields primary,
 * secondary, tertiary, tertiaryValue and extra mean something different in each role, so the tests
 * set or read them by casting.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    @Test
    public void outputConfigNamesWhatIsMissing() {
        MultiRoleHolder holder = new MultiRoleHolder(3, false);
        // Missing properties are listed in a fixed order in one message.
        assertEquals("Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange",
            assertThrows(IllegalStateException.class, holder::buildOutput).getMessage());
        OutputSurface surface = new OutputSurface();
        holder.primary = surface;
        holder.tertiaryValue = List.of();
        holder.secondary = 1;
        // Setting primary, tertiaryValue and secondary clears the first three names;
        // surfaceGroupId comes from tertiary and dynamicRange from extra, as the built config
        // shows.
        assertEquals("Missing required properties: surfaceGroupId dynamicRange",
            assertThrows(IllegalStateException.class, holder::buildOutput).getMessage());
        holder.tertiary = 2;
        holder.extra = new ColorRange(1, 10);
        OutputConfig config = holder.buildOutput();
        assertSame(surface, config.surface);
        assertEquals(Integer.valueOf(2), config.surfaceGroupId);
        assertSame(holder.extra, config.dynamicRange);
    }

    @Test
    public void listenerRegistryRemovesTheOneGiven() {
        MultiRoleHolder registry = new MultiRoleHolder(0);
        ChangeListener first = new ChangeListener() {};
        ChangeListener second = new ChangeListener() {};
        // In this role secondary is the live listener list, so removing from the holder is seen
        // through it.
        ArrayList<ChangeListener> listeners = (ArrayList<ChangeListener>)registry.secondary;
        listeners.add(first);
        listeners.add(second);
        // Only the listener given is removed, and the rest keep their order.
        registry.removeListener(first);
        assertEquals(List.of(second), listeners);
        // tertiaryValue is a Handler bound to the main looper.
        assertEquals(Looper.getMainLooper(), ((Handler)registry.tertiaryValue).getLooper());
    }

    @Test
    public void keyedStoreWritesOnFlush() {
        ScopedStore outer = new ScopedStore();
        ScopedStore inner = new ScopedStore();
        StoreKey own = new StoreKey("own");
        StoreKey a = new StoreKey("a");
        StoreKey b = new StoreKey("b");
        StoreEntry last = new StoreEntry("last", null);
        // The last argument is a list of entries; on flush the last one is stored under own in
        // inner.
        MultiRoleHolder store = new MultiRoleHolder(outer, inner, own,
            new ArrayList<>(List.of(new StoreEntry("first", null), last)));
        KeyProvider provider = key -> key.name + "!";
        TagValue tag = new TagValue("t");

        store.putValue(a, 1);
        store.putTag(a, tag);
        // store records the provider's result for a, which is "a!", under b.
        store.store(b, provider, a);
        // Writes are only queued: before flushPending, lookup still gives an entry, but with a
        // null value.
        assertNull(store.lookup(a).value);
        store.flushPending();
        assertEquals(1, store.lookup(a).value);
        assertSame(tag, store.lookup(a).tag);
        assertEquals("a!", store.lookup(b).value);
        assertSame(last, inner.entries.get(own).entry);
        // subscribe gives a supplier that yields the provider's value for a.
        assertEquals("a!", store.subscribe(provider, a).get());

        MultiRoleHolder empty = new MultiRoleHolder(outer, inner, own, new ArrayList<>());
        // With no entries to take the last one from, flushPending throws NoSuchElementException.
        assertThrows(java.util.NoSuchElementException.class, empty::flushPending);
    }

    @Test
    public void serviceProviderAsksTheLazyValueOnce() {
        // Runs tasks inline on the calling thread.
        Executor executor = Runnable::run;
        MetadataLoader loader = new MetadataLoader();
        SchedulingPolicy batch = new SchedulingPolicy();
        LazyValue tracer = new LazyValue(() -> "trace");
        int[] calls = new int[1];
        LazyValue lazy = new LazyValue(() -> {
            calls[0]++;
            return tracer;
        });
        // Two get calls build two bundles, but the lazy supplier runs only once, and the bundle
        // holds the value it returned.
        MultiRoleHolder provider = new MultiRoleHolder(() -> executor, () -> loader, lazy, () -> batch, () -> null);
        provider.get();
        ServiceBundle bundle = (ServiceBundle)provider.get();
        assertEquals(1, calls[0]);
        assertSame(executor, bundle.workerExecutor);
        assertSame(loader, bundle.metadataLoader);
        assertSame(tracer, bundle.tracer);
        assertSame(batch, bundle.batchPolicy);
    }

    @Test
    public void callFactoryMarksCachedAddressesUsable() {
        CallConfig config = new CallConfig();
        config.index = 2;
        config.options = "opts";
        config.address = "example.test:443";
        FlowContext flow = new FlowContext();
        flow.handler = "handler";
        flow.cacheStore = new CacheStore();
        ClientConfig client = new ClientConfig();
        MultiRoleHolder factory = new MultiRoleHolder(client, config, null, flow, new BatchSettings());
        CallRequest request = new CallRequest();
        Map<String, String> headers = Map.of("a", "b");

        CallChain uncached = factory.newCall(request, headers, Map.of());
        // usable is true only when flow.cacheStore holds an entry for config.address.
        assertFalse(uncached.usable);
        assertSame(client, uncached.client);
        assertEquals(2, uncached.index);
        assertSame(headers, uncached.requestHeaders);
        flow.cacheStore.entries.put("example.test:443", new CacheEntry());
        // The cache is checked on each newCall, so an entry added later makes the next call
        // usable.
        assertTrue(factory.newCall(request, headers, Map.of()).usable);
        assertThrows(NullPointerException.class, () -> factory.newCall(null, headers, headers));
        // A null config is refused at construction, not at the first call.
        assertThrows(NullPointerException.class,
            () -> new MultiRoleHolder(client, null, null, flow, new BatchSettings()));
    }

    @Test
    public void observedValuesAreStoredThenObserved() {
        Map<String, Object> initial = new HashMap<>(Map.of("x", 0));
        MultiRoleHolder values = new MultiRoleHolder(initial);
        // The holder copied the map, so this later "y" never reaches stored.
        initial.put("y", 9);
        Map<String, Object> stored = (Map<String, Object>)values.primary;
        List<String> seen = new ArrayList<>();
        ((Map<String, ValueObserver>)values.secondary).put("x", v -> seen.add("bind " + v + stored.get("x")));
        ((Map<String, ValueObserver>)values.tertiary).put("x", v -> seen.add("unbind " + v));

        // The value is stored before bind observers run ("bind 11" reads the new value back), then
        // unbind observers run; a key with no observers, like "z", is just stored.
        values.notifyChanged("x", 1);
        values.notifyChanged("z", 2);
        assertEquals(List.of("bind 11", "unbind 1"), seen);
        assertEquals(Map.of("x", 1, "z", 2), stored);
        assertThrows(NullPointerException.class, () -> values.notifyChanged(null, 3));
    }

    @Test
    public void statusLineLeavesOutWhatIsNull() {
        TimePoint time = new TimePoint("T");
        ProtocolInfo protocol = new ProtocolInfo("P");
        StatusCode code = new StatusCode(500);
        // The tail "error 3: reason" is left out when both trailing arguments are null; a null
        // StatusCode is refused.
        assertEquals("since T P error 3: reason", new MultiRoleHolder(time, code, protocol, 3, "reason").toString());
        assertEquals("since T P", new MultiRoleHolder(time, code, protocol, null, null).toString());
        assertThrows(NullPointerException.class, () -> new MultiRoleHolder(time, null, protocol, 3, "reason"));
    }
}
