package co.eltaria.recorder.di.module;

import co.eltaria.recorder.models.AudioItem;

import dagger.Module;
import dagger.Provides;

@Module
public class AudioItemModule {

    public final AudioItem audioItem;

    public AudioItemModule(AudioItem audioItem) {
        this.audioItem = audioItem;
    }

    /**
     * Unscoped; every request returns the AudioItem given to the constructor.
     */
    @Provides
    public AudioItem provideAudioItem() {
        return audioItem;
    }
}
