// Adapter: pb.b_2 is a class merged from several libraries' helpers under one name; each member
// hands on to the one it stands for: W is Room's DBUtil.query, x a view's look-up of a child by
// id, F Hilt's fragment view-model factory.
package pb;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class b_2 {
    private b_2() {}

    public static Cursor W(RoomDatabase database, SupportSQLiteQuery query) { return DBUtil.query(database, query, false, null); }

    public static View x(View root, int id) { return root.findViewById(id); }

    public static ViewModelProvider.Factory F(Fragment fragment, ViewModelProvider.Factory factory) { return DefaultViewModelFactories.getFragmentFactory(fragment, factory); }
}
