/*
 * Pairs an int id with a MultiRoleHolder, both fixed at construction.
 */
package unnamed;

public final class StoreHandle {
    public final int id;
    public final MultiRoleHolder holder;

    public StoreHandle(int id, MultiRoleHolder holder) {
        this.id = id;
        this.holder = holder;
    }
}
