/*
 * Rewrites the RecyclerView's positions array in place for each kind of op, and dispatch logs each
 * op's text to layoutOps. Adds and moves also set mItemsAddedOrRemoved, while markChanged only
 * flags entries in changed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Applies adapter update ops to a RecyclerView's items and tells its layout of them. */
public final class OpCallback {
    public final RecyclerView recyclerView;

    public OpCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void dispatch(PendingOp op) {
        recyclerView.layoutOps.add(op.toString());
    }

    public void offsetForAdd(int start, int count) {
        int[] positions = recyclerView.positions;
        for (int i = 0; i < positions.length; i++) {
            // Positions at or past start shift up; for example, an add of 2 at 0 turns [0,1,2]
            // into [2,3,4].
            if (positions[i] >= start) {
                positions[i] += count;
            }
        }
        recyclerView.mItemsAddedOrRemoved = true;
    }

    public void offsetForMove(int from, int to) {
        int[] positions = recyclerView.positions;
        for (int i = 0; i < positions.length; i++) {
            int pos = positions[i];
            // The moved item takes the target position and the items between close the gap; moving
            // 2 to 5 sends 2 to 5 and 3, 4, 5 down to 2, 3, 4.
            if (pos == from) {
                positions[i] = to;
            } else if (from < to && pos > from && pos <= to) {
                positions[i]--;
            } else if (to < from && pos >= to && pos < from) {
                positions[i]++;
            }
        }
        recyclerView.mItemsAddedOrRemoved = true;
    }

    public void markChanged(int start, int count) {
        int[] positions = recyclerView.positions;
        for (int i = 0; i < positions.length; i++) {
            // Index i of changed matches index i of positions, so changed must be at least as
            // long.
            if (positions[i] >= start && positions[i] < start + count) {
                recyclerView.changed[i] = true;
            }
        }
    }
}
