/*
 * Supplies the ad interval from AppModule on every get(), with no caching. create() builds the
 * factory around a module in the same way as the constructor.
 */
package co.eltaria.recorder.di.module;

import dagger.internal.Factory;

public final class AdIntervalFactory implements Factory<Long> {
    private final AppModule module;

    public AdIntervalFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        // Boxes the primitive, so the result is never null and needs no null check.
        return module.provideAdInterval();
    }

    public static AdIntervalFactory create(AppModule module) {
        return new AdIntervalFactory(module);
    }
}
