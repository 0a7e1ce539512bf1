/*
 * An empty connection holder type carried by CallChain.
 */
package unnamed;

public final class ConnectionHolder {
}
