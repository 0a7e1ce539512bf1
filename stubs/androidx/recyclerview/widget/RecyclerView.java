/*
 * Items are a bare position array sized by the constructor, unlike the real widget, which is built
 * from a Context and gets its items from an adapter.
 */
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RecyclerView widget, which is not rebuilt here: it holds only the members that
 * unnamed.MultiRoleHolder and unnamed.OpCallback use, under the widget's names, public here since
 * the published widget keeps them package-private. Each laid-out item keeps its adapter
 * position (-1 once removed) and a changed mark; layoutOps is the text of each op the layout was
 * told of.
 */
public class RecyclerView {
    public static final int NO_POSITION = -1;

    public final int[] positions;
    public final boolean[] changed;
    public final List<String> layoutOps = new ArrayList<>();
    /** Set once item positions were offset. */
    public boolean mItemsAddedOrRemoved;
    public final State mState = new State();

    public RecyclerView(int itemCount) {
        positions = new int[itemCount];
        changed = new boolean[itemCount];
        for (int i = 0; i < itemCount; i++) {
            positions[i] = i;
        }
    }

    /**
     * Offsets the items after a removal of count items at start; those inside it are removed.
     * The stand-in keeps one position per item, so applyToPreLayout changes nothing.
     */
    public void offsetPositionRecordsForRemove(int start, int count, boolean applyToPreLayout) {
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] >= start + count) {
                positions[i] -= count;
            } else if (positions[i] >= start) {
                positions[i] = NO_POSITION;
            }
        }
    }

    public static class State {
        /** The number of items removed in this layout. */
        public int mDeletedInvisibleItemCountSincePreviousLayout;
    }
}
