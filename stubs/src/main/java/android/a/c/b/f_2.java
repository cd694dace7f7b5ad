// Adapter: android.a.c.b.f_2 = android.arch.persistence.room.RoomDatabase (Room 1.1.1), with its Callback (b_2) and Builder (a_2).
package android.a.c.b;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;

import java.util.List;

public abstract class f_2 extends RoomDatabase {
    /** mDatabase, as the subclass sees it. */
    protected volatile android.a.c.a.b_2 a_5;
    /** mCallbacks; the app adds none. */
    protected List<b_2> b;

    /** createOpenHelper(DatabaseConfiguration) */
    protected abstract android.a.c.a.c_2 b(android.a.c.b.a_2 configuration);

    /** createInvalidationTracker() */
    protected abstract d_2 c();

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return b(new android.a.c.b.a_2(configuration)).real;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return c();
    }

    /** internalInitInvalidationTracker(db); the real mDatabase is set too, as isOpen() and the tracker read it. */
    protected void a(android.a.c.a.b_2 db) {
        mDatabase = db.real;
        internalInitInvalidationTracker(db.real);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : ((d_2) getInvalidationTracker()).tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** RoomDatabase.Callback: a = onCreate, b = onOpen. */
    public abstract static class b_2 {
        public void a(android.a.c.a.b_2 db) {
        }

        public void b(android.a.c.a.b_2 db) {
        }
    }

    /** RoomDatabase.Builder */
    public static class a_2<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> real;

        a_2(RoomDatabase.Builder<T> real) {
            this.real = real;
        }

        /** fallbackToDestructiveMigration() */
        public a_2<T> a() {
            real.fallbackToDestructiveMigration();
            return this;
        }

        /** build() */
        public T b() {
            return real.build();
        }
    }
}
