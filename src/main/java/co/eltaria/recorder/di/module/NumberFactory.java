/*
 * Hands out the String held by NumberModule on each get(). The factory holds only the module, so
 * the value never changes after the module is built.
 */
package co.eltaria.recorder.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NumberFactory implements Factory<String> {
    private final NumberModule module;

    public NumberFactory(NumberModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // A null number passes the NumberModule constructor and only throws NullPointerException
        // here, with this message.
        return Preconditions.checkNotNull(module.provideNumber(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor.
     */
    public static NumberFactory create(NumberModule module) {
        return new NumberFactory(module);
    }
}
