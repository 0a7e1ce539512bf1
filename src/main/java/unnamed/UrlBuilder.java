/*
 * Parses and checks a URL, then wraps it in a ParsedUrl; calling build before any parse gives a
 * ParsedUrl with a null URI.
 */
package unnamed;

import java.net.URI;

public final class UrlBuilder {
    public final int id;
    private URI uri;

    public UrlBuilder(int id) {
        this.id = id;
    }

    /** Parses input against base; with no base, input must be an absolute http or https URL. */
    public void parse(ParsedUrl base, String input) {
        URI parsed = base == null ? URI.create(input) : base.uri.resolve(input);
        String scheme = parsed.getScheme();
        // Input with no scheme reports its scheme as 'null'.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
        }
        this.uri = parsed;
    }

    public ParsedUrl build() {
        return new ParsedUrl(uri);
    }
}
