package unnamed;

/** A stage that frames pass through: a reader, a capture task, or several combined. */
public interface Pipeline {
}
