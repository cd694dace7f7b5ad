/*
 * Builds a ContactCache for dependency injection: each get() call reads a Context, a
 * ContactPhotoLoader and a BitmapLoader from the three held providers and passes them in that
 * order to the ContactCache constructor.
 */
package co.eltaria.recorder.data.support;

import android.content.Context;

import co.eltaria.recorder.data.db.ContactPhotoLoader;
import co.eltaria.recorder.utils.BitmapLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactCacheFactory implements Factory<ContactCache> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactPhotoLoader> photoStoreProvider;

  private final Provider<BitmapLoader> photoDecoderProvider;

  public ContactCacheFactory(
      Provider<Context> contextProvider,
      Provider<ContactPhotoLoader> photoStoreProvider,
      Provider<BitmapLoader> photoDecoderProvider) {  
    this.contextProvider = contextProvider;
    this.photoStoreProvider = photoStoreProvider;
    this.photoDecoderProvider = photoDecoderProvider;
  }

  @Override
  public ContactCache get() {  
    // A new ContactCache, with an empty number cache, is built on every call, and the providers
    // are read at call time rather than when the factory is created.
    return new ContactCache(
        contextProvider.get(), photoStoreProvider.get(), photoDecoderProvider.get());
  }

  public static ContactCacheFactory create(
      Provider<Context> contextProvider,
      Provider<ContactPhotoLoader> photoStoreProvider,
      Provider<BitmapLoader> photoDecoderProvider) {  
    return new ContactCacheFactory(contextProvider, photoStoreProvider, photoDecoderProvider);
  }
}
