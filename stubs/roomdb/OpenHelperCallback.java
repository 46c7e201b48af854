// Adapter: roomdb.OpenHelperCallback is Room's androidx.room.RoomOpenHelper under another name.
package roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

public class OpenHelperCallback extends RoomOpenHelper {
    public OpenHelperCallback(DatabaseConfiguration configuration, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }
}
