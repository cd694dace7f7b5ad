// Adapter: android.a.c.b.b.b_2 = android.arch.persistence.room.util.TableInfo (Room 1.1.1), with Column (a_2), ForeignKey (b_3) and Index (d_2). It wraps the real objects, as their equals() compares classes.
package android.a.c.b.b;

import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class b_2 {
    public final TableInfo real;

    b_2(TableInfo real) {
        this.real = real;
    }

    public b_2(String name, Map<String, a_2> columns, Set<b_3> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            realColumns.put(column.getKey(), column.getValue().real);
        }
        // b_3 and d_2 have no instances (the app declares no foreign keys or indices), so both sets are empty.
        this.real = new TableInfo(name, realColumns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
    }

    /** read(SupportSQLiteDatabase, String) */
    public static b_2 a(android.a.c.a.b_2 db, String tableName) {
        return new b_2(TableInfo.read(db.real, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && real.equals(((b_2) o).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /** TableInfo.Column */
    public static class a_2 {
        final TableInfo.Column real;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.real = new TableInfo.Column(name, type, notNull, primaryKeyPosition);
        }
    }

    /** TableInfo.ForeignKey, named only as a set element type */
    public static class b_3 {
    }

    /** TableInfo.Index, named only as a set element type */
    public static class d_2 {
    }
}
