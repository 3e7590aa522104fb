package app.storage

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.chart.CanvasActionLambda
import database.BindableQuery

/**
 * Mode 0 binds the query's arguments before creating a plain cursor;
 * any other mode lets the delegate function create the cursor.
 */
class DelegatingCursorFactory(
    val delegate: Any,
    val mode: Int
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {

        // The delegate's type must match the mode, or the cast throws ClassCastException.
        return when (mode) {
            0 -> {
                // Mode 0 needs a non-null query. The arguments are bound before the cursor is
                // built, so the cursor runs with them.
                val dao = AnalysisDao(query!!)
                (delegate as BindableQuery).bindTo(dao)

                SQLiteCursor(masterQuery, editTable, query)
            }

            else -> (delegate as CanvasActionLambda).invoke(db, masterQuery, editTable, query) as Cursor?
        }
    }
}
