/*
 * An empty client configuration type carried by CallChain.
 */
package unnamed;

public final class ClientConfig {
}
