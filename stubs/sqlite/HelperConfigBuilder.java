// Adapter: sqlite.HelperConfigBuilder is androidx.sqlite's SupportSQLiteOpenHelper.Configuration
// .Builder with its name and callback set as fields; build() hands them on to it.
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class HelperConfigBuilder {
    private final Context context;
    public String name;
    public SupportSQLiteOpenHelper.Callback callback;

    public HelperConfigBuilder(Context context) { this.context = context; }

    public SupportSQLiteOpenHelper.Configuration build() {
        return new SupportSQLiteOpenHelper.Configuration.Builder(context).name(name).callback(callback).build();
    }
}
