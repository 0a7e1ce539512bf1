/*
 * Drives MultiRoleHolder's adapter-op queue against a RecyclerView with ten item positions. The
 * tests check dispatch order, position rewrites, deleted counts, reuse of op objects, and the type
 * and duplicate checks.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdapterOpsTest {
    private final RecyclerView recyclerView = new RecyclerView(10);
    private final MultiRoleHolder ops = new MultiRoleHolder(new OpCallback(recyclerView));
    private final ArrayList<PendingOp> pending = (ArrayList<PendingOp>)ops.secondary;
    /**
     * tertiary is checked as the postponed list that addUpdate fills.
     */
    private final ArrayList<PendingOp> postponed = (ArrayList<PendingOp>)ops.tertiary;

    @Test
    public void dispatchesAndRecyclesQueuedOps() {
        // The assertion on layoutOps index 2 expects this postponed update to be logged before the
        // four pending ops, which puts the remove third.
        ops.addUpdate(ops.obtainOp(4, 9, 1));
        List<PendingOp> queued = List.of(ops.obtainOp(1, 2, 1), ops.obtainOp(2, 5, 2), ops.obtainOp(4, 0, 1),
            ops.obtainOp(8, 0, 2));
        pending.addAll(queued);
        assertTrue(ops.hasPendingOps());

        ops.dispatchLayoutOps();
        assertEquals(5, recyclerView.layoutOps.size());
        assertEquals("PendingOp{type=2, start=5, count=2}", recyclerView.layoutOps.get(2));
        // An add of 1 at 2 gives [0,1,3,4,5,6,7,8,9,10], and the remove of 2 at 5 clears 5 and 6
        // and pulls later items down by 2. The update flags index 0, and the move from 0 to 2
        // sends 0 to 2 and 1 down to 0.
        assertArrayEquals(new int[] {2, 0, 3, 4, -1, -1, 5, 6, 7, 8}, recyclerView.positions);
        assertTrue(recyclerView.changed[0] && recyclerView.changed[9] && !recyclerView.changed[1]);
        assertTrue(recyclerView.mItemsAddedOrRemoved);
        // Only the two items the pending remove took out are counted.
        assertEquals(2, recyclerView.mState.mDeletedInvisibleItemCountSincePreviousLayout);
        assertFalse(ops.hasPendingOps());
        assertTrue(postponed.isEmpty());
        // PendingOp has no equals, so this holds only if obtainOp handed back one of the recycled
        // objects.
        assertTrue(queued.contains(ops.obtainOp(1, 0, 1)));
    }

    @Test
    public void mapsPositionsThroughPostponedOps() {
        ops.addUpdate(ops.obtainOp(2, 3, 2));
        // With 3 and 4 removed, 6 maps to 4 and 4 itself maps to -1.
        assertEquals(4, ops.applyOpsFrom(6, 0));
        assertEquals(-1, ops.applyOpsFrom(4, 0));
        assertEquals(-1, recyclerView.positions[4]);
        assertEquals(0, recyclerView.mState.mDeletedInvisibleItemCountSincePreviousLayout);

        MultiRoleHolder moved = new MultiRoleHolder(new OpCallback(new RecyclerView(10)));
        moved.addUpdate(moved.obtainOp(8, 2, 5));
        // 4 lies between the move's start 2 and target 5, so it slides down to 3.
        assertEquals(3, moved.applyOpsFrom(4, 0));
        assertTrue(moved.isPositionChanged(5));
        assertFalse(moved.isPositionChanged(4));

        // A move whose target meets its start is dropped.
        MultiRoleHolder shrunk = new MultiRoleHolder(new OpCallback(new RecyclerView(10)));
        shrunk.addUpdate(shrunk.obtainOp(8, 2, 3));
        assertEquals(4, shrunk.adjustPostponed(3, 2));
        assertTrue(((ArrayList)shrunk.tertiary).isEmpty());

        // The postponed add at 3 splits a remove of three at 2 into two runs.
        RecyclerView split = new RecyclerView(10);
        MultiRoleHolder splitOps = new MultiRoleHolder(new OpCallback(split));
        splitOps.addUpdate(splitOps.obtainOp(1, 3, 1));
        splitOps.dispatchUpdate(splitOps.obtainOp(2, 2, 3));
        assertEquals(List.of("PendingOp{type=2, start=2, count=1}", "PendingOp{type=2, start=1, count=2}"),
            split.layoutOps);
        // All three removed items are counted across both split runs.
        assertEquals(3, split.mState.mDeletedInvisibleItemCountSincePreviousLayout);
    }

    @Test
    public void refusesOpsOfTheWrongType() {
        // dispatchUpdate refuses adds and moves, dispatchFirstPass refuses adds, and addUpdate
        // refuses type 3, which is not one of PendingOp's four types.
        assertThrows(IllegalArgumentException.class, () -> ops.dispatchUpdate(ops.obtainOp(1, 0, 1)));
        assertThrows(IllegalArgumentException.class, () -> ops.dispatchUpdate(ops.obtainOp(8, 0, 1)));
        assertThrows(IllegalArgumentException.class, () -> ops.dispatchFirstPass(ops.obtainOp(1, 0, 1), 0));
        assertThrows(IllegalArgumentException.class, () -> ops.addUpdate(ops.obtainOp(3, 0, 1)));
        PendingOp op = ops.obtainOp(2, 0, 1);
        // The same op listed twice is refused rather than recycled twice.
        assertThrows(IllegalStateException.class, () -> ops.recycleOps(new ArrayList<>(List.of(op, op))));
    }
}
