/*
 * The fields stay mutable, and the tests expect obtainOp to hand out recycled instances; toString
 * is the text OpCallback.dispatch logs.
 */
package unnamed;

/** An adapter update: type 1 add, 2 remove, 4 update, 8 move (count is then the target). */
public final class PendingOp {
    public int type;
    public int start;
    public int count;

    @Override
    public String toString() {
        return "PendingOp{type=" + type + ", start=" + start + ", count=" + count + "}";
    }
}
