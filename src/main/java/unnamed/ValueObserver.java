/*
 * Receives values one at a time through onValue and returns nothing.
 */
package unnamed;

public interface ValueObserver {
    void onValue(Object value);
}
