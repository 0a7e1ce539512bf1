/*
 * An empty settings type that CallChain carries as a field.
 */
package unnamed;

public final class BatchSettings {
}
