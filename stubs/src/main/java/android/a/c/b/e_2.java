// Adapter: android.a.c.b.e_2 = android.arch.persistence.room.Room (Room 1.1.1).
package android.a.c.b;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public class e_2 {
    /** databaseBuilder(Context, Class, String) */
    public static <T extends RoomDatabase> f_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new f_2.a_2<>(Room.databaseBuilder(context, klass, name));
    }
}
