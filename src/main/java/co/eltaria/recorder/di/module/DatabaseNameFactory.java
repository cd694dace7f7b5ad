/*
 * Supplies the database name from AppModule.provideDatabaseName on every get(). No value is
 * cached, so the module alone decides whether the name stays the same.
 */
package co.eltaria.recorder.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory implements Factory<String> {
    private final AppModule module;

    public DatabaseNameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A null name passes the AppModule constructor unchecked and only throws
        // NullPointerException here.
        return Preconditions.checkNotNull(module.provideDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor.
     */
    public static DatabaseNameFactory create(AppModule module) {
        return new DatabaseNameFactory(module);
    }
}
