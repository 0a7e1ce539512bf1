/*
 * Wraps an int status code fixed at construction, with no range check.
 */
package unnamed;

public final class StatusCode {
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
