/*
 * Packs two unrelated four-argument callbacks into one function object, and kind chooses the
 * branch. One branch asks the EventSink's loader for a typeface. The other reports a SQLite query
 * to a ResultSink and returns a cursor over it. The arguments come in untyped and are cast to what
 * each branch expects, so the wrong types fail with ClassCastException.
 */
package app.typeface

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import dbaccess.QueryListener
import fontcache.FontCacheEntry
import fonts.FontKey
import fonts.FontLoadRequest
import fonts.FontRequest
import fonts.FontSize
import fonts.FontStyle
import fonts.FontSuccess
import kotlin.jvm.internal.Lambda
import sqlquery.ResultSink

// kind 0 resolves a typeface, any other kind creates a cursor for a query
class FontCursorLambda(val target: Any, val kind: Int) : Lambda<Any>(4), Function4<Any, Any, Any, Any, Any> {
    override fun invoke(arg1: Any, arg2: Any, arg3: Any, arg4: Any): Any = when (kind) {
        0 -> {
            val request = arg1 as FontRequest
            val key = arg2 as FontKey
            val size = (arg3 as FontSize).size
            val style = (arg4 as FontStyle).style
            val sink = target as EventSink
            val loader = sink.loader
            val loadRequest = FontLoadRequest(request, loader.keyConverter.convert(key), size, style, null)
            val result = loader.load(loadRequest)
            // A result that is not a FontSuccess is not thrown. It is wrapped in a FontCacheEntry
            // that links to the sink's previous entry, becomes the new head, and its typeface is
            // returned.
            if (result !is FontSuccess) {
                val entry = FontCacheEntry(result, sink.cacheEntry)
                sink.cacheEntry = entry
                entry.typeface as Typeface
            } else {
                result.value as Typeface
            }
        }
        else -> {
            val databaseClient = arg1 as SQLiteDatabase
            val maybeCursor = arg2 as SQLiteCursorDriver
            val sql = arg3 as String
            val event = arg4 as SQLiteQuery
            (target as ResultSink).publish(QueryListener(event))
            SQLiteCursor(maybeCursor, sql, event)
        }
    }
}
