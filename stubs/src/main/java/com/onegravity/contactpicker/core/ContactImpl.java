// Replacement: a contact as the picker returns it (onegravity contactpicker ContactImpl), unserved.
package com.onegravity.contactpicker.core;

import com.onegravity.contactpicker.contact.a_2;

import java.util.ArrayList;
import java.util.List;

public class ContactImpl implements a_2 {
    private final String displayName;
    private final ArrayList<String> phones = new ArrayList<>();

    public ContactImpl(String displayName, List<String> phones) {
        this.displayName = displayName;
        this.phones.addAll(phones);
    }

    @Override
    public String b(int index) {
        return index >= 0 && index < phones.size() ? phones.get(index) : null;
    }

    @Override
    public String toString() {
        return displayName + "\n" + String.join(", ", phones);
    }
}
