package co.eltaria.recorder.data.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import co.eltaria.recorder.data.db.ContactPhotoLoader;
import co.eltaria.recorder.models.ThumbnailItem;
import co.eltaria.recorder.utils.BitmapLoader;
import co.eltaria.recorder.utils.PhoneNumberFormatter;

import timber.log.Timber;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Contain cache of contacts, keyed by normalized phone number;
 * a single number can be refreshed from the contacts provider.
 */
@Singleton
public class ContactCache {

    /**
     * Keys are normalized numbers. refresh always stores a non-null item, so hasContact separates
     * "never looked up" from "looked up, no contact found".
     */
    private Map<String, ThumbnailItem> contactCache = new HashMap<>();

    private final Context context;
    private final ContactPhotoLoader photoStore;
    private final BitmapLoader photoDecoder;

    /**
     * readContact reads columns by index into this array, so reordering it changes which field
     * each column fills. STARRED is requested but never read.
     */
    private String[] projection = new String[]{ContactsContract.Data._ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.STARRED};

    /**
     * Default constructor with dependencies injection
     * @param context need for query ContactsProvider
     * @param photoStore need for get a photo of contact
     * @param photoDecoder need for decode a photo of contact
     */
    @Inject
    public ContactCache(Context context, ContactPhotoLoader photoStore, BitmapLoader photoDecoder) {
        this.context = context;
        this.photoStore = photoStore;
        this.photoDecoder = photoDecoder;
    }

    /**
     * Return the cached ThumbnailItem of passed number, or null if it is not cached.
     * A cached ThumbnailItem may have no contact info.
     */
    public ThumbnailItem getContact(String number) {
        // Normalizes the same way refresh does, so differently formatted copies of one number hit
        // the same entry.
        return contactCache.get(PhoneNumberFormatter.normalize(number));
    }

    public boolean hasContact(String number) {
        return contactCache.containsKey(PhoneNumberFormatter.normalize(number));
    }

    /**
     * Force update a cache of specific number from the contacts provider
     * @param number want to refresh
     */
    public void refresh(String number) {
        String normalizedNumber = PhoneNumberFormatter.normalize(number);
        ThumbnailItem thumbnailItem = null;

        // The number is encoded so characters such as '+' or '#' stay inside one path segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(normalizedNumber));
        Cursor contactLookupCursor = null;
        try {
            contactLookupCursor = context.getContentResolver().query(lookupUri,
                    projection,
                    null, // selection
                    null, // selectionArgs
                    null);
        } catch (Exception e) {
            // A failed query is logged and then handled like no match: a number-only item is still
            // cached.
            Timber.e(e, "updateFromDisk for %s", normalizedNumber);
            com.crashlytics.android.Crashlytics.logException(e);
        }

        if (contactLookupCursor != null) {
            // Passes the caller's raw number, not the normalized key, so the item keeps the
            // original formatting.
            thumbnailItem = readContact(contactLookupCursor, number);
        } else {
            // no contact with this phone number
            thumbnailItem = new ThumbnailItem(number);
        }
        contactCache.put(normalizedNumber, thumbnailItem);
    }

    /**
     * Each field takes the first non-null value across all matching rows. An empty cursor yields
     * an item with only the number. Closes the cursor, so the caller must not use it afterwards.
     */
    private ThumbnailItem readContact(Cursor contactLookupCursor, String number) {
        ThumbnailItem thumbnailItem;
        thumbnailItem = new ThumbnailItem(number);
        long contactProviderId = 0;
        while(contactLookupCursor.moveToNext()) {
            // Zero marks "not read yet"; a row with id 0 would let a later row's id replace it.
            if (contactProviderId == 0) {
                contactProviderId = contactLookupCursor.getLong(contactLookupCursor.getColumnIndex(projection[0]));
            }

            if (thumbnailItem.name == null) {
                thumbnailItem.name = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(projection[1]));
            }

            if (thumbnailItem.uri == null) {
                String thumbnailUri = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(projection[2]));
                thumbnailItem.uri = thumbnailUri != null ? Uri.parse(thumbnailUri) : null;
            }
        }

        // The provider photo is only a fallback when no row gave a photo URI and a contact id was
        // found. A decode failure is logged and leaves thumbnail unset.
        if (thumbnailItem.uri == null && contactProviderId != 0) {
            InputStream contactPhotoStream = photoStore.openContactPhoto(contactProviderId);
            if (contactPhotoStream != null) {
                try (InputStream stream = contactPhotoStream) {
                    thumbnailItem.thumbnail = photoDecoder.decodeScaled(stream);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

        contactLookupCursor.close();
        return thumbnailItem;
    }
}
