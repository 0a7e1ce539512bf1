/*
 * Wraps a java.net.URI from UrlBuilder; toString gives the URI's own text.
 */
package unnamed;

import java.net.URI;

public final class ParsedUrl {
    public final URI uri;

    public ParsedUrl(URI uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
