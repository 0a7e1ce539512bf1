/*
 * Holds one mutable Wrapper target, which stays null until a caller sets it.
 */
package unnamed;

public final class CallbackChain {
    public Wrapper target;
}
