// Adapter: android.a.c.b.a_2 = android.arch.persistence.room.DatabaseConfiguration (Room 1.1.1), a view of the real configuration.
package android.a.c.b;

import android.arch.persistence.room.DatabaseConfiguration;
import android.content.Context;

public class a_2 {
    /** sqliteOpenHelperFactory */
    public final android.a.c.a.c_2.c_3 a;
    /** context */
    public final Context b;
    /** name */
    public final String c;
    public final DatabaseConfiguration real;

    public a_2(DatabaseConfiguration real) {
        this.real = real;
        this.a = new android.a.c.a.c_2.c_3(real.sqliteOpenHelperFactory);
        this.b = real.context;
        this.c = real.name;
    }
}
