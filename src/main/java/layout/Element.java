package layout;

/**
 * An item of the document flow: a block, a spacer, an offset or a strategy that expands into them.
 */
public abstract class Element {
}
