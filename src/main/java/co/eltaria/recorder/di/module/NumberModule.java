/*
 * Holds a String given at construction and provides it unchanged to the graph. The public final
 * field is the same value that provideNumber returns.
 */
package co.eltaria.recorder.di.module;

import dagger.Module;
import dagger.Provides;

@Module
public class NumberModule {

    public final String number;

    public NumberModule(String number) {
        this.number = number;
    }

    /**
     * Unscoped, unqualified String; conflicts with AppModule's String if both are installed.
     */
    @Provides
    public String provideNumber() {
        return number;
    }
}
