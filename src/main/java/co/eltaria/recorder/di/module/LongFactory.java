package co.eltaria.recorder.di.module;

import dagger.internal.Factory;

public final class LongFactory implements Factory<Long> {
    private final AppModule module;

    public LongFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        // Boxes the primitive, so the result is never null and needs no null check.
        return module.provideTimestamp();
    }

    public static LongFactory create(AppModule module) {
        return new LongFactory(module);
    }
}
