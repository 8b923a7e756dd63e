package elements;

import java.util.List;

import app.render.DrawTarget;
import kotlin.Pair;

/**
 * Lays its cells out one after another, in a column or in a row. Each cell is an element with the
 * insets that size it on each axis.
 */
public final class ColumnGroup extends Element {

    /**
     * How a cell is sized on one axis: an {@link Alignment} or a fixed {@link Padding}.
     */
    public interface Spec {
    }

    /**
     * A fixed size on one axis, whatever the element measures.
     */
    public static final class Padding implements Spec {
        public final int size;

        public Padding(int size) {
            this.size = size;
        }
    }

    public enum Alignment implements Spec {
        /** As large as the element measures. */
        WRAP_CONTENT,
        /** As large as the group across it; along the group it takes the room left, as FILL. */
        MATCH_PARENT,
        /** Takes the room left along the group, shared with the other FILL cells. */
        FILL;

        /**
         * These are aliases, not new constants: START is WRAP_CONTENT, CENTER is MATCH_PARENT and
         * END is FILL. They compare equal to those and size cells as those do.
         */
        public static final Alignment START = WRAP_CONTENT;
        public static final Alignment CENTER = MATCH_PARENT;
        public static final Alignment END = FILL;
    }

    /**
     * The sizing of a cell, horizontally and vertically.
     */
    public static final class Insets {
        public final Spec horizontal;
        public final Spec vertical;

        public Insets(Spec horizontal, Spec vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
    }

    public final List<Pair<Element, Insets>> cells;
    /** 1 lays the cells out in a row, anything else in a column. */
    public final int orientation;
    /** Where a cell sits in its room: 1 start, 2 centre, 3 end. */
    public final int horizontalGravity;
    public final int verticalGravity;

    private final int[] main;
    private final int[] cross;

    /**
     * @param mask as in Kotlin's default arguments: bit 2 takes the column for the orientation,
     *             bits 4 and 8 take start for the horizontal and vertical gravities.
     */
    public ColumnGroup(List cells, int orientation, int horizontalGravity, int verticalGravity,
                       int mask) {
        // Example: mask 12 keeps the orientation and sets both gravities to 1. Mask 0 keeps all
        // three.
        this(cells, (mask & 2) != 0 ? 2 : orientation, (mask & 4) != 0 ? 1 : horizontalGravity,
                (mask & 8) != 0 ? 1 : verticalGravity);
    }

    public ColumnGroup(List cells, int orientation, int horizontalGravity, int verticalGravity) {
        this.cells = cells;
        this.orientation = orientation;
        this.horizontalGravity = horizontalGravity;
        this.verticalGravity = verticalGravity;
        // The arrays are sized once from the list. The cells list must not grow after
        // construction, or measuring runs past them.
        this.main = new int[cells.size()];
        this.cross = new int[cells.size()];
    }

    private boolean isRow() {
        return orientation == 1;
    }

    private Spec mainSpec(Insets insets) {
        return isRow() ? insets.horizontal : insets.vertical;
    }

    private Spec crossSpec(Insets insets) {
        return isRow() ? insets.vertical : insets.horizontal;
    }

    private static boolean takesRoom(Spec spec) {
        return spec == Alignment.MATCH_PARENT || spec == Alignment.FILL;
    }

    private void measureCell(int index, int mainRoom, int crossRoom) {
        Pair<Element, Insets> cell = cells.get(index);
        Spec mainSpec = mainSpec(cell.getSecond());
        Spec crossSpec = crossSpec(cell.getSecond());
        int mainSize = mainSpec instanceof Padding ? ((Padding) mainSpec).size : mainRoom;
        int crossSize = crossSpec instanceof Padding ? ((Padding) crossSpec).size : crossRoom;
        Element element = cell.getFirst();
        element.measure(isRow() ? new Constraint(mainSize, crossSize)
                : new Constraint(crossSize, mainSize));
        int measuredMain = isRow() ? element.getMeasuredWidth() : element.getMeasuredHeight();
        int measuredCross = isRow() ? element.getMeasuredHeight() : element.getMeasuredWidth();
        // Along the group, Padding, MATCH_PARENT and FILL take the room given, while WRAP_CONTENT
        // takes what the element measured. Across, only Padding overrides the measured size.
        main[index] = mainSpec instanceof Padding || takesRoom(mainSpec) ? mainSize : measuredMain;
        cross[index] = crossSpec instanceof Padding ? crossSize : measuredCross;
    }

    @Override
    protected void onMeasure(int width, int height) {
        int mainRoom = isRow() ? width : height;
        int crossRoom = isRow() ? height : width;
        int fillCount = 0;
        boolean crossFills = false;
        int left = mainRoom;
        // The first pass handles fixed and wrapping cells in order. Each is offered what the
        // earlier ones left, never below 0.
        for (int i = 0; i < cells.size(); i++) {
            Insets insets = cells.get(i).getSecond();
            crossFills |= takesRoom(crossSpec(insets));
            if (takesRoom(mainSpec(insets))) {
                fillCount++;
            } else {
                measureCell(i, Math.max(left, 0), crossRoom);
                left -= main[i];
            }
        }
        // left goes negative when cells overflow, so used may exceed mainRoom.
        int used = mainRoom - left;
        // FILL and MATCH_PARENT cells share what is left equally, and the remainder is dropped.
        // Example: left 100 with 3 such cells gives 33 each, 99 used.
        for (int i = 0; i < cells.size() && fillCount > 0; i++) {
            if (takesRoom(mainSpec(cells.get(i).getSecond()))) {
                measureCell(i, Math.max(left, 0) / fillCount, crossRoom);
                used += main[i];
            }
        }
        int crossSize = 0;
        for (int i = 0; i < cells.size(); i++) {
            crossSize = Math.max(crossSize, cross[i]);
        }
        // One cell that takes room across makes the whole group take the full cross room.
        if (crossFills) {
            crossSize = crossRoom;
        }
        if (isRow()) {
            setMeasuredSize(used, crossSize);
        } else {
            setMeasuredSize(crossSize, used);
        }
    }

    private static float offset(int gravity, int room, int size) {
        // Gravity 2 centres, 3 ends, and anything else starts. Example: room 100 and size 40 give
        // 30 for 2 and 60 for 3.
        return gravity == 2 ? (room - size) / 2f : gravity == 3 ? room - size : 0;
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        int crossRoom = isRow() ? getMeasuredHeight() : getMeasuredWidth();
        int position = 0;
        for (int i = 0; i < cells.size(); i++) {
            Pair<Element, Insets> cell = cells.get(i);
            // A cell that takes room across is given the full room, so its offset is 0.
            int crossSize = takesRoom(crossSpec(cell.getSecond())) ? crossRoom : cross[i];
            float across = offset(isRow() ? verticalGravity : horizontalGravity, crossRoom, crossSize);
            if (isRow()) {
                drawChild(target, cell.getFirst(), position, across, outline, clip);
            } else {
                drawChild(target, cell.getFirst(), across, position, outline, clip);
            }
            // Cells sit back to back along the group, with no gap.
            position += main[i];
        }
    }

    @Override
    public void release() {
        for (Pair<Element, Insets> cell : cells) {
            cell.getFirst().release();
        }
    }
}
