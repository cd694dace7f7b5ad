// Adapter: android.a.c.b.d_2 = android.arch.persistence.room.InvalidationTracker (Room 1.1.1).
package android.a.c.b;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;

public class d_2 extends InvalidationTracker {
    /** The observed tables, for f_2.clearAllTables(). */
    final String[] tables;

    public d_2(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
        this.tables = tableNames;
    }
}
