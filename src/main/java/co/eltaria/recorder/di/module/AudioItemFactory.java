package co.eltaria.recorder.di.module;

import co.eltaria.recorder.models.AudioItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioItemFactory implements Factory<AudioItem> {
    private final AudioItemModule module;

    public AudioItemFactory(AudioItemModule module) {
        this.module = module;
    }

    @Override
    public AudioItem get() {
        // A module built with a null AudioItem is accepted, but every request then throws
        // NullPointerException here.
        return Preconditions.checkNotNull(module.provideAudioItem(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AudioItemFactory create(AudioItemModule module) {
        return new AudioItemFactory(module);
    }
}
