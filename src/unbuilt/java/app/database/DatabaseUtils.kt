/*
 * Static helpers with no state shared between methods: precondition checks that throw when a
 * condition fails, reads of SQLite schema details (triggers, foreign keys, index columns) through
 * cursors, a four-byte read from a raw database file header, view helpers for hint text and view
 * tags, a renderer choice by wheel type, and a text check through a prediction call. Cursors and
 * file channels are closed by use blocks inside each method, so callers only pass in an open
 * database or file.
 */
package app.database

import android.database.Cursor
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvanor.prescriptionmaker.R
import d1.n_2
import h1.c_2
import h1.f_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.TreeMap
import x2.e

/** Helpers for argument checks, Room database schema reads, input views and wheel renderers. */
object TestUtil {
    /**
     * Plain Java fields; no method of this object reads or writes either flag.
     */
    @JvmField
    var firstFlag = false

    @JvmField
    var secondFlag = false

    /**
     * errorMessage is turned into text only when the check fails, and a null message becomes the
     * text "null".
     */
    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    /**
     * Returns the value unchanged so the check can sit inline in an expression; 0 passes, while -1
     * throws with no message.
     */
    @JvmStatic
    fun checkArgumentNonnegative(value: Int): Int {
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    @JvmStatic
    fun checkArgumentNonnegative(value: Int, errorMessage: String?): Int {
        if (value < 0) {
            throw IllegalArgumentException(errorMessage)
        }
        return value
    }

    /**
     * The return type drops nullability, so a caller gets a non-null reference or a
     * NullPointerException whose message is errorMessage as text.
     */
    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: Any?): Any {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String?) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    /** Drops every trigger whose name starts with `room_fts_content_sync_`. */
    @JvmStatic
    fun dropFtsSyncTriggers(db: c_2) {
        val database = db as i1.c_2
        // All trigger names are collected and the cursor closed before any DROP runs, so no
        // statement changes sqlite_master while it is still being read.
        val existingTriggers = buildList<String> {
            database.f("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }
        for (triggerName in existingTriggers) {
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps the drop from failing when the trigger is already gone.
                database.l("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    /** Type 0 stands for a missing type, 1 and 2 select the renderer. */
    @JvmStatic
    fun getRenderer(wheelType: Int): x2.c_2 {
        if (wheelType == 0) {
            throw NullPointerException()
        }
        // Worked cases: wheelType 1 gives index 0 and x2.d_2, 2 gives index 1 and e, while 3 or -1
        // throws the IllegalArgumentException.
        val index = wheelType - 1
        if (index != 0) {
            if (index != 1) {
                throw IllegalArgumentException("wrong WHEEL_TYPE")
            }
            return e()
        }
        return x2.d_2()
    }

    /**
     * Every bit of source must be set in the event's source, so a multi-bit mask needs all its
     * bits, and a source of 0 always yields true.
     */
    @JvmStatic
    fun isFromSource(event: MotionEvent, source: Int): Boolean = (event.source and source) == source

    /** Fills in a missing hint text from the nearest parent that supplies one. */
    @JvmStatic
    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo, view: View): InputConnection? {
        // The connection is returned unchanged on every path; the loop climbs parents while they
        // are Views and stops at the first WithHint, so the nearest one wins.
        if (connection != null && info.hintText == null) {
            var parent: ViewParent? = view.parent
            while (parent is View) {
                if (parent is WithHint) {
                    info.hintText = parent.hint
                    return connection
                }
                parent = parent.parent
            }
            return connection
        }
        return connection
    }

    @JvmStatic
    fun query(db: n_2, sqLiteQuery: f_2): Cursor = db.n(sqLiteQuery, null)

    /** Reads the rows of a foreign key list query and returns them sorted. */
    @JvmStatic
    fun readForeignKeyFieldMappings(cursor: Cursor): List<f1.a_2.c_2> {
        // Column positions are looked up once by name, before any row is read.
        val idColumnIndex = cursor.getColumnIndex("id")
        val seqColumnIndex = cursor.getColumnIndex("seq")
        val fromColumnIndex = cursor.getColumnIndex("from")
        val toColumnIndex = cursor.getColumnIndex("to")
        // sorted() uses the compareTo of the row type, so the returned order does not depend on
        // the cursor's row order.
        return buildList<f1.a_2.c_2> {
            while (cursor.moveToNext()) {
                add(
                        f1.a_2.c_2(
                                cursor.getInt(idColumnIndex),
                                cursor.getInt(seqColumnIndex),
                                cursor.getString(fromColumnIndex),
                                cursor.getString(toColumnIndex)
                        )
                )
            }
        }.sorted()
    }

    /** Reads the columns and sort orders of the given index, or null if the pragma lacks a column. */
    @JvmStatic
    fun readIndex(database: c_2, name: String, unique: Boolean): f1.a_2.d_2? {
        (database as i1.c_2).f("PRAGMA index_xinfo(`$name`)").use { cursor ->
            val seqnoColumnIndex = cursor.getColumnIndex("seqno")
            val cidColumnIndex = cursor.getColumnIndex("cid")
            val nameColumnIndex = cursor.getColumnIndex("name")
            val descColumnIndex = cursor.getColumnIndex("desc")
            // getColumnIndex gives -1 for an absent column; any single absence makes the whole
            // result null.
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null
            }
            // Keying both maps by seqno keeps columns and orders aligned and ascending; rows with
            // seqno 1 then 0 give [name0, name1]. A repeated seqno keeps its last row.
            val columnsMap = TreeMap<Int, String>()
            val ordersMap = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // entries with a negative column id are skipped
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue
                }
                val seq = cursor.getInt(seqnoColumnIndex)
                val columnName = cursor.getString(nameColumnIndex)
                // A desc value of 1 gives DESC; 0 gives ASC.
                val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                columnsMap[seq] = columnName
                ordersMap[seq] = order
            }
            val columns = columnsMap.values.toList()
            val orders = ordersMap.values.toList()
            return f1.a_2.d_2(name, unique, columns, orders)
        }
    }

    /** Reads the 4-byte value stored at offset 60 of the database file header. */
    @JvmStatic
    fun readVersion(databaseFile: File): Int {
        // The use block closes the channel on every path, which also releases the shared lock
        // taken on bytes 60 to 63.
        FileInputStream(databaseFile).channel.use { input ->
            val buffer = ByteBuffer.allocate(4)
            input.tryLock(60L, 4L, true)
            input.position(60L)
            val read = input.read(buffer)
            // A file shorter than 64 bytes reads fewer than 4 bytes, or -1 at its end, and so
            // throws.
            if (read != 4) {
                throw IOException("Bad database header, unable to read 4 bytes at offset 60")
            }
            (buffer as Buffer).rewind()
            return buffer.int
        }
    }

    @JvmStatic
    fun setViewTreeViewModelStoreOwner(view: View, viewModelStoreOwner: ViewModelStoreOwner?) {
        // The owner is stored as a tag under a fixed id, so passing null clears it.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
    }

    /** Returns true when the integrity model predicts anything other than "none" for [text]. */
    fun hasIntegrityIssue(text: String): Boolean {
        if (o2.a_2.b(this)) {
            return false
        }
        try {
            var prediction: String? = null
            if (!o2.a_2.b(this)) {
                try {
                    // The 30 dense features are always zero, so only the text varies between
                    // calls; a null result counts as "none".
                    val denseFeatures = FloatArray(30) { 0.0F }
                    val result = e2.c_2.f(e2.c_2.a_2.MTML_INTEGRITY_DETECT, arrayOf(denseFeatures), arrayOf(text))
                    prediction = result?.get(0) ?: "none"
                } catch (t: Throwable) {
                    o2.a_2.a(t, this)
                }
            }
            // True only when a prediction other than "none" was obtained.
            return "none" != prediction
        } catch (t: Throwable) {
            o2.a_2.a(t, this)
            return false
        }
    }
}
