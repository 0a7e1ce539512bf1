/*
 * A pipeline stage that pairs an int id with a MultiRoleRecord.
 */
package unnamed;

public final class CaptureTask implements Pipeline {
    public final int id;
    public final MultiRoleRecord record;

    public CaptureTask(int id, MultiRoleRecord record) {
        this.id = id;
        this.record = record;
    }
}
