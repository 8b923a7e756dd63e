/*
 * Splits a document's items into pages and draws one page at a time. paginate must run first: it
 * measures the header, footer and blocks, then walks the items once to fill pages. Each page holds
 * its items and the horizontal offset in effect when it began. renderPage draws the header and
 * footer, then replays a page's items with a cursor. release frees the layouts and drops the
 * pages.
 */
package app.render

import android.graphics.Rect
import util.MutableInt
import pdf.PdfDefinition
import layout.LayoutStrategy
import layout.PdfBlock
import layout.PdfOffset
import layout.PdfSpacer
import elements.Element
import java.util.LinkedList
import kotlin.math.min

class DocumentRenderer(val width: Int, val height: Int, document: PdfDefinition) {
    val header: Element? = document.header
    val footer: Element? = document.footer
    val items: List<layout.Element> = document.items
    val margins: Rect = document.margins

    /**
     * Null until paginate runs, and null again after release; renderPage throws while it is null.
     */
    var pages: Array<Page>? = null


    fun release() {
        header?.release()
        footer?.release()
        for (item in items) {
            if (item is PdfBlock) {
                item.layout.release()
            }
        }
        pages = null
    }

    fun renderPage(canvas: DrawTarget, index: Int) {
        val pages = pages ?: throw IllegalArgumentException("DocumentRenderer should be initialized first")

        val headerHeight = header?.measuredHeight() ?: 0
        val footerHeight = footer?.measuredHeight() ?: 0
        if (header != null) {
            (canvas as CursorDrawTarget).moveTo(margins.left.toFloat(), margins.top.toFloat())
            header.draw(canvas, false, true)
        }

        if (footer != null) {
            (canvas as CursorDrawTarget).moveTo(margins.left.toFloat(), (height - margins.bottom - footerHeight).toFloat())
            footer.draw(canvas, false, true)
        }

        val page = pages[index]
        val cursor = canvas as CursorDrawTarget
        // The body starts below the header, indented by the offset in effect when this page began.
        cursor.moveTo((margins.left + page.xOffset).toFloat(), (margins.top + headerHeight).toFloat())

        for (item in page.lineItems) {
            if (item is PdfBlock) {
                val el = item.layout
                val elHeight = el.measuredHeight()
                val x = cursor.x
                val y = cursor.y

                el.draw(canvas, false, true)
                // The cursor returns to the block's starting x, one block height lower, so the
                // next block stacks under it whatever drawing did to the cursor.
                cursor.moveTo(x, y + elHeight)

            } else if (item is PdfOffset) {
                cursor.translate(item.size.toFloat(), 0f)
            } else if (item is PdfSpacer) {
                cursor.translate(0f, item.size.toFloat())
            }
        }
    }

    // This does a dumb layout. Blocks will be laid out in order with no possible backtracking.
    fun paginate() {
        val availableWidth = width - margins.left - margins.right
        val availableHeight = height - margins.top - margins.bottom

        val constraint = Element.Constraint(availableWidth, availableHeight)
        header?.measure(constraint)
        val headerHeight = header?.measuredHeight() ?: 0
        footer?.measure(constraint)
        val footerHeight = footer?.measuredHeight() ?: 0

        // Example: height 800, margins of 40 top and bottom, header 60 and footer 30 leave 720 -
        // 90 = 630 for the body.
        val pageHeight = availableHeight - headerHeight - footerHeight

        // Width left for blocks; each PdfOffset takes its size plus flex from it, and nothing adds
        // it back.
        val flexSpace = MutableInt().apply { value = availableWidth }
        val freeVerticalSpace = MutableInt()

        // Mutable lists for page creation
        val pages = LinkedList<Page>()
        val pageElements = ArrayList<layout.Element>()
        val currentHorizontalOffset = MutableInt().apply { value = 0 }
        val lineStartOffset = MutableInt()

        // Closes the current page with the offset that held when it began, then starts the next
        // page at the present offset with full height.
        fun addPage() {
            pages.add(Page(pageElements.toTypedArray(), lineStartOffset.value))
            lineStartOffset.value = currentHorizontalOffset.value
            pageElements.clear()
            freeVerticalSpace.value = pageHeight
        }

        fun layoutItem(item: layout.Element) {
            if (item is PdfBlock) {
                val blockLayout = item.layout
                // A negative width means use all the remaining flex width; otherwise the width is
                // capped by it. Height follows the same rule against the page height.
                val elementWidth = item.width.let { width ->
                    if (width < 0) {
                        flexSpace.value
                    } else {
                        min(width, flexSpace.value)
                    }
                }
                val elementHeight = item.height.let { height ->
                    if (height < 0) {
                        pageHeight
                    } else {
                        min(height, pageHeight)
                    }
                }
                blockLayout.measure(Element.Constraint(elementWidth, elementHeight))
                val measuredHeight = blockLayout.measuredHeight()

                // A block that does not fit starts a new page and is placed at its top.
                if (freeVerticalSpace.value < measuredHeight) {
                    addPage()
                }

                freeVerticalSpace.value -= measuredHeight
            } else if (item is PdfOffset) {
                currentHorizontalOffset.value += item.size
                flexSpace.value -= item.size + item.flex
            } else if (item is PdfSpacer) {
                val space = item.size
                // A spacer that does not fit breaks the page and is dropped, so the new page
                // starts without the gap.
                if (freeVerticalSpace.value < space) {
                    addPage()
                    return
                }

                freeVerticalSpace.value -= space
            } else {
                // Other kinds are ignored and never reach a page.
                return
            }

            pageElements.add(item)
        }

        freeVerticalSpace.value = pageHeight

        for (item in items) {
            if (item is LayoutStrategy) {
                // The strategy is expanded using the width and height still free at this point,
                // and its results are laid out in order like plain items.
                val alternatives = item.layout(flexSpace.value, freeVerticalSpace.value, pageHeight)
                for (alternative in alternatives) {
                    layoutItem(alternative)
                }
            } else {
                layoutItem(item)
            }
        }

        // Flushes the last page; it is added even when no item went on it.
        addPage()
        this.pages = pages.toTypedArray()
    }

    /**
     * Holds the items of one page in drawing order, with the horizontal indent its body starts at.
     */
    class Page(val lineItems: Array<layout.Element>, val xOffset: Int)
}
