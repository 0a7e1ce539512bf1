/*
 * Bundles what one call step carries: the request, the client config, an index, request and
 * response header maps, the connection holder, batch settings and a usable flag, all set once in
 * the constructor.
 */
package unnamed;

import java.util.Map;

public final class CallChain {
    public final CallRequest request;
    public final ClientConfig client;
    public final int index;
    /**
     * Both maps are raw, and their references are stored, so later changes by their owner show
     * through.
     */
    public final Map requestHeaders;
    public final Map responseHeaders;
    public final ConnectionHolder connectionHolder;
    public final BatchSettings batchSettings;
    public final boolean usable;

    public CallChain(CallRequest request, ClientConfig client, int index, Map requestHeaders, Map responseHeaders,
            ConnectionHolder connectionHolder, BatchSettings batchSettings, boolean usable) {
        this.request = request;
        this.client = client;
        this.index = index;
        this.requestHeaders = requestHeaders;
        this.responseHeaders = responseHeaders;
        this.connectionHolder = connectionHolder;
        this.batchSettings = batchSettings;
        this.usable = usable;
    }
}
