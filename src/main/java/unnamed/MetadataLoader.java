/*
 * An empty type that ServiceBundle carries as its metadata loader.
 */
package unnamed;

public final class MetadataLoader {
}
