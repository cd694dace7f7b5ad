/*
 * Stored form of an ignored number: a final number marked non-null and a name, both set only
 * through the constructor.
 */
package co.eltaria.recorder.features.ignore.model;

import android.support.annotation.NonNull;

public class IgnoredNumber {

    @NonNull
    private final String number;
    private String name;

    public IgnoredNumber(@NonNull String number, String name) {
        this.number = number;
        this.name = name;
    }

    @NonNull
    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

}
