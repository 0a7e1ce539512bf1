/*
 * Tests MultiRoleHolder(7) in its role as a request builder. The builder maps ws and wss schemes
 * to http and https regardless of case, and keeps headers in insertion order. addHeader appends
 * duplicates, while checkAndAddHeader first drops every name that matches case-insensitively. The
 * tests also check which methods need a body, and that tags are fixed at build time.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RequestBuilderTest {
    @Test
    public void buildsACheckedRequest() {
        MultiRoleHolder builder = new MultiRoleHolder(7);
        builder.setUrl("ws://example.test/chat?x=1");
        builder.addHeader("Accept", "a");
        builder.addHeader("X-Id", "1");
        builder.addHeader("accept", "b");
        BodyContent body = new BodyContent("hi".getBytes());
        builder.setMethod("POST", body);
        builder.putIntTag(5);

        MultiRoleRecord request = builder.build();
        // A tag put after build leaves the built request's tags unchanged.
        builder.putIntTag(6);
        assertEquals("http://example.test/chat?x=1", request.url.toString());
        assertEquals("POST", request.method);
        assertSame(body, request.body);
        // Names and values alternate in one flat list, in insertion order, with case kept.
        assertEquals(List.of("Accept", "a", "X-Id", "1", "accept", "b"), request.headers.namesAndValues);
        assertEquals(Map.of(Object.class, 5), request.tags);

        // Both "Accept" and "accept" are removed before "ACCEPT" is appended, so X-Id moves to the
        // front.
        builder.checkAndAddHeader("ACCEPT", "c");
        assertEquals(List.of("X-Id", "1", "ACCEPT", "c"), builder.build().headers.namesAndValues);

        MultiRoleHolder plain = new MultiRoleHolder(7);
        // An uppercase scheme is accepted; with no method set the request is GET, and no tags
        // gives the shared EmptyMap.INSTANCE.
        plain.setUrl("WSS://example.test/");
        MultiRoleRecord get = plain.build();
        assertEquals("https://example.test/", get.url.toString());
        assertEquals("GET", get.method);
        assertSame(EmptyMap.INSTANCE, get.tags);
    }

    @Test
    public void refusesBadUrlsHeadersAndMethods() {
        MultiRoleHolder builder = new MultiRoleHolder(7);
        // build refuses to run before a URL is set.
        assertEquals("url == null", assertThrows(IllegalStateException.class, builder::build).getMessage());
        // Only http and ws style schemes are accepted, and a bare path is refused.
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("ftp://example.test/"));
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("/chat"));

        // A name with a space, an empty name and a value with a newline are all refused; the
        // messages name the header.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> builder.addHeader("Bad Name", "v"))
            .getMessage().contains("Bad Name"));
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("", "v"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> builder.checkAndAddHeader("X-Id", "a\nb"))
            .getMessage().contains("X-Id"));

        // An empty byte array still counts as a body: GET and HEAD refuse it, and the five listed
        // methods refuse a null body.
        BodyContent body = new BodyContent(new byte[0]);
        builder.setMethod("PUT", body);
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("GET", body));
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("HEAD", body));
        for (String method : List.of("POST", "PUT", "PATCH", "PROPPATCH", "REPORT")) {
            assertThrows(IllegalArgumentException.class, () -> builder.setMethod(method, null));
        }
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("", null));
        builder.setUrl("http://example.test/");
        MultiRoleRecord request = builder.build();
        // Refused calls leave the earlier PUT and its body in place, and no header was added by
        // the failed attempts.
        assertEquals("PUT", request.method);
        assertSame(body, request.body);
        assertTrue(request.headers.namesAndValues.isEmpty());
    }
}
