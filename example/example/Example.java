/*
 * Builds a POST request with one header and a body through a MultiRoleHolder and prints its
 * method, URL and header list. Then it queues two adapter ops on a second holder bound to a
 * RecyclerView through OpCallback, dispatches them, and prints what the layout was told and where
 * the items ended up.
 */
package example;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BodyContent;
import unnamed.MultiRoleHolder;
import unnamed.MultiRoleRecord;
import unnamed.OpCallback;
import unnamed.PendingOp;

/** Builds a request, then queues and dispatches adapter updates, printing what comes back. */
public class Example {
    public static void main(String[] args) {
        MultiRoleHolder builder = new MultiRoleHolder(7);
        builder.setUrl("wss://example.test/chat");
        builder.addHeader("Accept", "text/plain");
        builder.setMethod("POST", new BodyContent("hello".getBytes()));
        MultiRoleRecord request = builder.build();
        System.out.println(request.method + " " + request.url + " " + request.headers.namesAndValues);

        RecyclerView recyclerView = new RecyclerView(5);
        MultiRoleHolder updates = new MultiRoleHolder(new OpCallback(recyclerView));
        // Ops go straight into the pending queue held as secondary, which dispatchLayoutOps
        // drains.
        ArrayList<PendingOp> pending = (ArrayList<PendingOp>)updates.secondary;
        // By PendingOp's type codes, this adds two items at 0; the next op removes one at 3.
        pending.add(updates.obtainOp(1, 0, 2));
        pending.add(updates.obtainOp(2, 3, 1));
        updates.dispatchLayoutOps();
        System.out.println("layout was told: " + recyclerView.layoutOps);
        System.out.println("item positions: " + Arrays.toString(recyclerView.positions));
    }
}
