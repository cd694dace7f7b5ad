package co.eltaria.recorder.di.module;

import dagger.Module;
import dagger.Provides;

@Module
public class StringModule {

    public final String value;

    public StringModule(String value) {
        this.value = value;
    }

    /**
     * Unscoped, unqualified String; conflicts with AppModule's String if both are installed.
     */
    @Provides
    public String provideString() {
        return value;
    }
}
