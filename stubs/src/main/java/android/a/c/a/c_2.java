// Adapter: android.a.c.a.c_2 = android.arch.persistence.db.SupportSQLiteOpenHelper (Room 1.1.1), with its Configuration (b_2), Configuration.Builder (b_2.a_2) and Factory (c_3).
package android.a.c.a;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;

public class c_2 {
    public final SupportSQLiteOpenHelper real;

    public c_2(SupportSQLiteOpenHelper real) {
        this.real = real;
    }

    /** SupportSQLiteOpenHelper.Configuration */
    public static class b_2 {
        public final SupportSQLiteOpenHelper.Configuration real;

        b_2(SupportSQLiteOpenHelper.Configuration real) {
            this.real = real;
        }

        /** Configuration.builder(Context) */
        public static a_2 a(Context context) {
            return new a_2(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        /** Configuration.Builder */
        public static class a_2 {
            private final SupportSQLiteOpenHelper.Configuration.Builder real;

            a_2(SupportSQLiteOpenHelper.Configuration.Builder real) {
                this.real = real;
            }

            /** name(String) */
            public a_2 a(String name) {
                real.name(name);
                return this;
            }

            /** callback(Callback) */
            public a_2 a(SupportSQLiteOpenHelper.Callback callback) {
                real.callback(callback);
                return this;
            }

            /** build() */
            public b_2 a() {
                return new b_2(real.build());
            }
        }
    }

    /** SupportSQLiteOpenHelper.Factory */
    public static class c_3 {
        public final SupportSQLiteOpenHelper.Factory real;

        public c_3(SupportSQLiteOpenHelper.Factory real) {
            this.real = real;
        }

        /** create(Configuration) */
        public c_2 a(b_2 configuration) {
            return new c_2(real.create(configuration.real));
        }
    }
}
