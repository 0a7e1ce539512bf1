/*
 * Wraps a Source; CallbackChain holds one as its target.
 */
package unnamed;

public final class Wrapper {
    public final Source source;

    public Wrapper(Source source) {
        this.source = source;
    }
}
