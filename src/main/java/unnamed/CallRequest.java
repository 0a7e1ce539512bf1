/*
 * An empty request type that CallChain carries as its request.
 */
package unnamed;

public final class CallRequest {
}
