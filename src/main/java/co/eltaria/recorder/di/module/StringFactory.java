package co.eltaria.recorder.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
    private final StringModule module;

    public StringFactory(StringModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A null value passes the StringModule constructor and only throws NullPointerException
        // here, with this message.
        return Preconditions.checkNotNull(module.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StringFactory create(StringModule module) {
        return new StringFactory(module);
    }
}
