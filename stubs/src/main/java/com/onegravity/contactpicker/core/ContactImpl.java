// Replacement: a contact as the picker returns it (onegravity contactpicker ContactImpl), unserved.
package com.onegravity.contactpicker.core;

import com.onegravity.contactpicker.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactImpl implements Contact {
    private final String displayName;
    private final ArrayList<String> phones = new ArrayList<>();

    public ContactImpl(String displayName, List<String> phones) {
        this.displayName = displayName;
        this.phones.addAll(phones);
    }

    @Override
    public String getPhone(int index) {
        return index >= 0 && index < phones.size() ? phones.get(index) : null;
    }

    @Override
    public String toString() {
        return displayName + "\n" + String.join(", ", phones);
    }
}
