// Adapter: android.a.c.b.h = android.arch.persistence.room.RoomOpenHelper (Room 1.1.1), with its Delegate (a_2).
package android.a.c.b;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;

public class h extends RoomOpenHelper {

    public h(android.a.c.b.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.real, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        /** dropAllTables */
        protected abstract void a(android.a.c.a.b_2 db);

        /** createAllTables */
        protected abstract void b(android.a.c.a.b_2 db);

        /** onOpen */
        protected abstract void c(android.a.c.a.b_2 db);

        /** onCreate */
        protected abstract void d(android.a.c.a.b_2 db);

        /** validateMigration */
        protected abstract void e(android.a.c.a.b_2 db);

        @Override
        protected final void dropAllTables(SupportSQLiteDatabase db) {
            a(new android.a.c.a.b_2(db));
        }

        @Override
        protected final void createAllTables(SupportSQLiteDatabase db) {
            b(new android.a.c.a.b_2(db));
        }

        @Override
        protected final void onOpen(SupportSQLiteDatabase db) {
            c(new android.a.c.a.b_2(db));
        }

        @Override
        protected final void onCreate(SupportSQLiteDatabase db) {
            d(new android.a.c.a.b_2(db));
        }

        @Override
        protected final void validateMigration(SupportSQLiteDatabase db) {
            e(new android.a.c.a.b_2(db));
        }
    }
}
