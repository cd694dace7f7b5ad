/*
 * Dagger factory for ContactPhotoLoader. Each get() builds a new loader, taking the
 * ContentResolver from the provider at that moment, and create() simply wraps the given provider.
 */
package co.eltaria.recorder.data.db;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPhotoLoaderFactory implements Factory<ContactPhotoLoader> {
  private final Provider<ContentResolver> resolverProvider;

  public ContactPhotoLoaderFactory(Provider<ContentResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public ContactPhotoLoader get() {
    return new ContactPhotoLoader(resolverProvider.get());
  }

  public static ContactPhotoLoaderFactory create(Provider<ContentResolver> resolverProvider) {
    return new ContactPhotoLoaderFactory(resolverProvider);
  }
}
