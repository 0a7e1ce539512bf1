/*
 * Allows a body for every method except GET and HEAD, matched case-sensitively.
 */
package unnamed;

public final class HttpMethods {
    public static boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
