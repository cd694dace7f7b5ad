// Replacement: picked contact (onegravity contactpicker Contact), unserved.
package com.onegravity.contactpicker.contact;

import java.io.Serializable;

public interface Contact extends Serializable {
    /** The contact's phone number at this index (0 is the first), or null. */
    String getPhone(int index);
}
