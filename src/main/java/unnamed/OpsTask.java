/*
 * Pairs an int id with a MultiRoleHolder, both set once.
 */
package unnamed;

public final class OpsTask {
    public final int id;
    public final MultiRoleHolder holder;

    public OpsTask(int id, MultiRoleHolder holder) {
        this.id = id;
        this.holder = holder;
    }
}
