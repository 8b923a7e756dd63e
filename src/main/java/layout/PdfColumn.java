/*
 * Packs measured elements left to right into groups that fit the given width, then returns each
 * group as a block with zero-size spacers between the blocks.
 */
package layout;

import java.util.ArrayList;
import java.util.List;

import elements.ColumnGroup;
import elements.Rule;
import kotlin.Pair;

public final class PdfColumn extends LayoutStrategy {
    public final List<elements.Element> layouts;
    public final int offset = 20;
    public final int spacing = 0;

    public PdfColumn(List<elements.Element> layouts) {
        super();
        this.layouts = layouts;
    }

    @Override
    public final Element[] layout(int width, int height, int lineHeight) {
        int remainingWidth = width;
        ArrayList<ColumnGroup> columns = new ArrayList<>();
        ArrayList<Pair> cells = new ArrayList<>();
        elements.Element.Constraint constraint = new elements.Element.Constraint(width, lineHeight);
        for (elements.Element first : layouts) {

            // Each item is measured against the full width and one line height, and only its width
            // is kept.
            first.measure(constraint);
            int allocatedWidth = first.getMeasuredWidth();
            first.resetMeasurement();
            // The 20-unit offset counts only when the group already holds an item. With width 100
            // and items 40, 30 and 50: 40 leaves 60, 20+30 leaves 10, and 20+50 exceeds 10, so 50
            // starts a new group and leaves 50.
            int consumed = (cells.isEmpty() ? 0 : offset) + allocatedWidth;
            if (consumed > remainingWidth) {
                // An item wider than the whole width, arriving at an empty group, closes nothing
                // and drives remainingWidth negative, so the next item starts a new group.
                if (!cells.isEmpty()) {
                    columns.add(new ColumnGroup(cells, 1, 0, 0, 12));
                }

                cells = new ArrayList<>();
                remainingWidth = width;
            } else {
                allocatedWidth = consumed;
            }

            remainingWidth -= allocatedWidth;

            if (!cells.isEmpty()) {
                cells.add(new Pair(new Rule(), new ColumnGroup.Insets(new ColumnGroup.Padding(offset), new ColumnGroup.Padding(0))));
            }

            cells.add(new Pair(first, new ColumnGroup.Insets(ColumnGroup.Alignment.START, ColumnGroup.Alignment.START)));
        }

        if (!cells.isEmpty()) {
            columns.add(new ColumnGroup(cells, 1, 0, 0, 12));
        }

        // Interleave PdfBlocks and PdfSpacers
        Element[] result = new Element[Math.max(columns.size() * 2 - 1, 0)];

        for (int i = 0; i < result.length; i ++) {
            if (i % 2 == 0) {
                // Groups land on even slots and spacers on odd ones; mask 6 gives each block a
                // width and height of -1.
                result[i] = new PdfBlock(columns.get(i / 2), 0, 0, 6, null);
            } else {
                result[i] = new PdfSpacer(spacing);
            }
        }

        return result;
    }
}
