// Adapter: androidx.lifecycle.u0_2 is a class merged from several libraries' helpers under one
// name; f is Room's CursorUtil.getColumnIndexOrThrow.
package androidx.lifecycle;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class u0_2 {
    private u0_2() {}

    public static int f(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
