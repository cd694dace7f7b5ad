// Adapter: android.a.c.a.b_2 = android.arch.persistence.db.SupportSQLiteDatabase (Room 1.1.1), wrapping the real database.
package android.a.c.a;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class b_2 {
    public final SupportSQLiteDatabase real;

    public b_2(SupportSQLiteDatabase real) {
        this.real = real;
    }

    /** execSQL */
    public void c(String sql) {
        real.execSQL(sql);
    }
}
