/*
 * Converts stored ignored numbers into list entries and adds the contact's name and photo from
 * ContactCache. When the cache lacks a number, it is refreshed first. Input order is kept with one
 * entry per number, duplicates included.
 */
package co.eltaria.recorder.mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import co.eltaria.recorder.models.ThumbnailItem;

public class IgnoreListMapper {

    private final ContactCache contactCache;

    @Inject
    public IgnoreListMapper(final ContactCache contactCache) {
        this.contactCache = contactCache;
    }

    /**
     * An empty input gives an empty list. Each entry starts from the stored number and name, and
     * contact data is added on top.
     */
    public List<ContactEntry> mapAll(List<IgnoredNumber> ignoredNumbers) {
        List<ContactEntry> entries = new ArrayList<>();
        for (IgnoredNumber number : ignoredNumbers) {
            ContactEntry entry = new ContactEntry(number.getNumber(), number.getName());
            fillIgnoreDetails(entry);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * The refresh runs only for numbers the cache does not hold yet; both paths then apply the
     * same lookup.
     */
    private void fillIgnoreDetails(ContactEntry entry) {
        if (contactCache.hasContact(entry.getNumber())) {
            applyContactDetails(entry);
        } else {
            contactCache.refresh(entry.getNumber());
            applyContactDetails(entry);
        }
    }

    private void applyContactDetails(ContactEntry entry) {
        ThumbnailItem contact = contactCache.getContact(entry.getNumber());
        // A number with no contact even after the refresh keeps the entry as it was built.
        if (contact == null) return;
        // Only fields that are still null are filled, so values already set on the entry take
        // precedence over the contact data.
        if (entry.getContactName() == null && contact.name != null) {
            entry.setContactName(contact.name);
        }
        if (entry.getPhotoUri() == null && contact.uri != null) {
            entry.setPhotoUri(contact.uri);
        }
        if (entry.getPhotoBitmap() == null && contact.thumbnail != null) {
            entry.setPhotoBitmap(contact.thumbnail);
        }
    }

}
