/*
 * Chains pipelines pairwise into a tree; combine always makes a new node and takes either argument
 * as given, null included.
 */
package unnamed;

/** Two pipelines combined into one. */
public final class Pipelines implements Pipeline {
    public final Pipeline first;
    public final Pipeline second;

    private Pipelines(Pipeline first, Pipeline second) {
        this.first = first;
        this.second = second;
    }

    public static Pipeline combine(Pipeline first, Pipeline second) {
        return new Pipelines(first, second);
    }
}
