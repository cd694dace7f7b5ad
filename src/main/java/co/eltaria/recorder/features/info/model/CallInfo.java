/*
 * Mutable screen model for one phone number, filled in by InfoLoader and read by the fragment.
 */
package co.eltaria.recorder.features.info.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CallInfo {
    public final String number;
    public String name;
    public Uri photoUri;
    public Bitmap photo;

    /**
     * Counts are kept as strings so they can be put into TextViews directly.
     */
    public String totalCount;
    public String outgoingCount;
    public String incomingCount;

    public List<InfoItem> items = new ArrayList<>();

    public CallInfo(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallInfo callInfo = (CallInfo) o;

        // Equality depends on the number alone; name, photo, counts and items are ignored.
        return number != null ? number.equals(callInfo.number) : callInfo.number == null;
    }
}
