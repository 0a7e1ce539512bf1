/*
 * Pairs a MultiRoleRecord with an int id, both fixed at construction.
 */
package unnamed;

public final class ResultCallback {
    public final MultiRoleRecord record;
    public final int id;

    public ResultCallback(MultiRoleRecord record, int id) {
        this.record = record;
        this.id = id;
    }
}
