/*
 * Lays out up to three elements by scoring three arrangements and returning the one with the
 * lowest score: all items in one column, one item beside a group of the others, or all items
 * stacked in a single group. Each item is first measured once per column count. The heights are
 * then fed through a SpaceTracker to give each arrangement a score, and the winner is turned into
 * PdfBlocks and PdfSpacers. On equal scores the one-column arrangement wins, then the split one.
 */
package layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elements.ColumnGroup;
import elements.Rule;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class PdfList extends LayoutStrategy {
    public final List<? extends elements.Element> layout;
    public final int offsetStep = 10;
    public final int spacing = 20;

    public PdfList(List<? extends elements.Element> layout) {
        super();
        // More than three items are rejected, so maxIndent below always equals the item count.
        if (!(layout.size() <= 3)) {
            throw new IllegalArgumentException("layouts should contain at most 3 elements");
        }
        this.layout = layout;
    }

    @Override
    public final Element[] layout(int width, int height, int lineHeight) {
        int n = layout.size();
        int maxIndent = Math.min(3, n);

        // sizes[c][j] holds the height of item j at column-count index c; every -1 is overwritten
        // during measuring.
        int[][] sizes = new int[maxIndent][];
        for (int i = 0; i < maxIndent; i++) {
            int[] row = new int[n];
            for (int j = 0; j < n; j++) {
                row[j] = -1;
            }
            sizes[i] = row;
        }

        elements.Element.Constraint[] constraints = new elements.Element.Constraint[maxIndent];
        for (int i = 0; i < maxIndent; i++) {
            // Constraint c gives a width share of (width - 10c)/(c+1) and c+1 lines of height;
            // width 200 yields 200, 95 and 60.
            constraints[i] = new elements.Element.Constraint((width - (offsetStep * i)) / (i + 1), lineHeight * (i + 1));
        }

        // For each item and column count, store the height of the narrowest fitting measurement
        int index = 0;
        for (elements.Element element : layout) {
            int itemIndex = index++;
            // The index turns negative only if the counter overflows, which the library call
            // reports by throwing.
            if (itemIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int bestWidth = Integer.MAX_VALUE;
            int bestHeight = 0;

            for (int columnIndex = 0; columnIndex < maxIndent; columnIndex++) {
                elements.Element.Constraint constraint = constraints[columnIndex];
                // Narrower constraints come later, so an item is measured again only when its last
                // measured width exceeds the new limit; otherwise the earlier height is reused.
                if (bestWidth > constraint.width) {
                    element.measure(constraint);
                    bestWidth = element.getMeasuredWidth();
                    bestHeight = element.getMeasuredHeight();
                    element.resetMeasurement();
                }
                sizes[columnIndex][itemIndex] = bestHeight;
            }
        }

        // The tracker pages over the given height and refills with lineHeight, so any item taller
        // than lineHeight makes that score Integer.MAX_VALUE.
        SpaceTracker mostlyOneColumnTracker = new SpaceTracker(height, lineHeight);

        for (int j = 0; j < layout.size(); j++) {
            if (j > 0) {
                mostlyOneColumnTracker.addGap(spacing);
            }
            mostlyOneColumnTracker.addItem(sizes[0][j]);
        }

        int mostlyOneColumnScore = mostlyOneColumnTracker.total;
        mostlyOneColumnTracker.reset();

        int bestTwoRowsIdx = 0;
        int bestTwoRowsScore = Integer.MAX_VALUE;
        // The split arrangement is scored only for three items; otherwise its score stays
        // Integer.MAX_VALUE and is never chosen.
        if (n > 2) {
            for (int candidate = 0; candidate < layout.size(); candidate++) {
                int oneColumnHeight = sizes[0][candidate];
                int otherColumnsHeight = 0;

                for (int other = 0; other < layout.size(); other++) {
                    if (other != candidate) {
                        // The other items share a group whose height is the tallest of their
                        // two-column measurements.
                        otherColumnsHeight = Math.max(otherColumnsHeight, sizes[maxIndent - 2][other]);
                    }
                }

                // The single item goes first only at index 0, which is the same order the result
                // uses below.
                mostlyOneColumnTracker.addItem(candidate > 0 ? otherColumnsHeight : oneColumnHeight);
                mostlyOneColumnTracker.addGap(spacing);
                mostlyOneColumnTracker.addItem(candidate > 0 ? oneColumnHeight : otherColumnsHeight);

                int score = mostlyOneColumnTracker.total;
                mostlyOneColumnTracker.reset();

                // The strict comparison keeps the earliest candidate when scores are equal.
                if (score < bestTwoRowsScore) {
                    bestTwoRowsScore = score;
                    bestTwoRowsIdx = candidate;
                }
            }
        }

        // The stacked arrangement is scored by the tallest item at the highest column count alone.
        int fullTwoColumnsLength = 0;
        for (int j = 0; j < layout.size(); j++) {
            fullTwoColumnsLength = Math.max(fullTwoColumnsLength, sizes[maxIndent - 1][j]);
        }

        mostlyOneColumnTracker.addItem(fullTwoColumnsLength);

        int fullTwoColumnsScore = mostlyOneColumnTracker.total;
        mostlyOneColumnTracker.reset();

        int bestScore = Math.min(mostlyOneColumnScore, Math.min(bestTwoRowsScore, fullTwoColumnsScore));
        if (bestScore == mostlyOneColumnScore) {
            // For an empty list every feasible score is 0, so columnCount is -1 and an empty array
            // is returned.
            int columnCount = n * 2 - 1;

            Element[] result = new Element[Math.max(0, columnCount)];

            for (int i = 0; i < columnCount; i++) {
                result[i] = (i % 2 == 0) ? new PdfBlock(layout.get(i / 2), 0, 0, 6, null) : new PdfSpacer(spacing);
            }

            return result;
        } else if (bestScore == bestTwoRowsScore) {
            ArrayList<Pair> leftColumn = new ArrayList<>();
            // Each remaining item is padded to the two-column width share.
            int leftColumnSize = constraints[maxIndent - 2].width;

            int cellIndex = 0;
            for (Object item : layout) {
                int currentIndex = cellIndex++;
                if (currentIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                if (currentIndex != bestTwoRowsIdx) {
                    if (!leftColumn.isEmpty()) {
                        leftColumn.add(new Pair(new Rule(), new ColumnGroup.Insets(new ColumnGroup.Padding(offsetStep), new ColumnGroup.Padding(0))));
                    }

                    leftColumn.add(new Pair((elements.Element) item, new ColumnGroup.Insets(new ColumnGroup.Padding(leftColumnSize), ColumnGroup.Alignment.START)));
                }
            }

            PdfBlock left = new PdfBlock(new ColumnGroup(leftColumn, 1, 0, 0, 12), 0, 0, 6, null);
            PdfBlock right = new PdfBlock(layout.get(bestTwoRowsIdx), 0, 0, 6, null);

            // The order matches the scoring: the group comes before the single item unless the
            // single item is at index 0.
            return new Element[]{
                    bestTwoRowsIdx > 0 ? left : right,
                    new PdfSpacer(spacing),
                    bestTwoRowsIdx > 0 ? right : left
            };
        } else if (bestScore == fullTwoColumnsScore) {
            // Every item goes into one group, with padded rules between items and each item padded
            // to the narrowest share, and the group is returned as a single block.
            int bigColumnSize = constraints[maxIndent - 1].width;
            ArrayList<Pair> cells = new ArrayList<>();
            for (Iterator<? extends elements.Element> it = layout.iterator(); it.hasNext(); ) {
                elements.Element item = it.next();

                if (!cells.isEmpty()) {
                    cells.add(new Pair(new Rule(), new ColumnGroup.Insets(new ColumnGroup.Padding(offsetStep), new ColumnGroup.Padding(0))));
                }

                cells.add(new Pair(item, new ColumnGroup.Insets(new ColumnGroup.Padding(bigColumnSize), ColumnGroup.Alignment.START)));
            }

            return new Element[]{new PdfBlock(new ColumnGroup(cells, 1, 0, 0, 12), 0, 0, 6, null)};
        } else {
            throw new IllegalArgumentException("Impossible!");
        }
    }
}
