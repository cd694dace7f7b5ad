/*
 * Row model for the ignore list. It holds a number and a name set at construction, plus a contact
 * name, a photo URI and a bitmap that are filled in through setters.
 */
package co.eltaria.recorder.features.ignore.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Identity is the number alone; name, contact name and photo can change after construction.
 */
public class ContactEntry {

    private final String number;
    private String name;

    /**
     * The contact's name; null for a number without one (IgnoreInteractor then sorts by the number).
     */
    private String contactName;

    private Uri photoUri;
    private Bitmap photoBitmap;

    public ContactEntry(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactEntry entry = (ContactEntry) o;

        // Two entries with the same number are equal even if their names or photos differ, and two
        // null numbers are also equal. The getClass check keeps subclasses unequal to this class.
        return number != null ? number.equals(entry.number) : entry.number == null;

    }

    @Override
    public int hashCode() {
        // A null number hashes to 0, which matches equals, so equal entries always share a hash.
        return number != null ? number.hashCode() : 0;
    }
}
