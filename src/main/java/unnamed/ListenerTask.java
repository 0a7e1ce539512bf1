/*
 * Pairs an int id with a MultiRoleHolder, both fixed at construction.
 */
package unnamed;

public final class ListenerTask {
    public final int id;
    public final MultiRoleHolder holder;

    public ListenerTask(int id, MultiRoleHolder holder) {
        this.id = id;
        this.holder = holder;
    }
}
