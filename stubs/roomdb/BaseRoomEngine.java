// Adapter: roomdb.BaseRoomEngine is Room's androidx.room.RoomDatabase under another name; it
// extends z4.b0_2, the same class under the name the DAOs hold it by.
package roomdb;

public abstract class BaseRoomEngine extends z4.b0_2 {
}
