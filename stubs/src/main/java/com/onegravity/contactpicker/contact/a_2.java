// Replacement: picked contact (onegravity contactpicker Contact), unserved.
package com.onegravity.contactpicker.contact;

import java.io.Serializable;

public interface a_2 extends Serializable {
    /** The contact's phone number at this index (0 is the first), or null. */
    String b(int index);
}
