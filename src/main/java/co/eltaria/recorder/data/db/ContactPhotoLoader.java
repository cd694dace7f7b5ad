/*
 * Opens the photo stream for one device contact. It builds the contact's content URI from its
 * numeric id and asks ContactsContract for the high-resolution photo where available, otherwise
 * the thumbnail, or null when none exists.
 */
package co.eltaria.recorder.data.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactPhotoLoader {
  private final ContentResolver resolver;

  @Inject
  public ContactPhotoLoader(ContentResolver resolver) {
    this.resolver = resolver;
  }

  public InputStream openContactPhoto(long contactId) {
    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
    return ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true);
  }
}
