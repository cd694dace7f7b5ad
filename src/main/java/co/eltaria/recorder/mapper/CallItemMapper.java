/*
 * Turns a stored call record into a display model. It adds the contact's name and photo from
 * ContactCache, a synced flag, an mm:ss duration, an hh:mm time of day and a day label. When the
 * cache lacks the number, the cache is refreshed before the lookup. The day label rests on an
 * approximate day count and reads today, yesterday, or a date with a month name taken from string
 * resources.
 */
package co.eltaria.recorder.mapper;

import android.content.Context;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.models.ThumbnailItem;

import org.joda.time.DateTime;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallItemMapper {

    private final Context context;
    private final ContactCache contactCache;

    @Inject
    public CallItemMapper(Context context, ContactCache contactCache) {
        this.context = context;
        this.contactCache = contactCache;
    }

    /**
     * Contact data is filled first, and it supplies only the name, photo and thumbnail. Synced is
     * true when the call is synced to Google Drive or Dropbox.
     */
    public CallDetails map(CallDb item) {
        CallDetails details = new CallDetails(item.getNumber());
        fillDetails(details, item.getNumber());
        details.setId(item.getId());
        details.setSynced(item.isSyncedGoogle() || item.isSyncedDropbox());
        details.setDuration(formatClock(item.getDuration()));
        details.setFilePath(item.getFilePath());
        details.setType(item.getType());

        DateTime date = new DateTime(item.getDate());
        details.setTime(formatTimeOfDay(date));
        setDayLabel(details, date);
        return details;
    }

    /**
     * Minutes do not roll over into hours. Example: 125 gives "02:05", and 3725 gives "62:05".
     */
    private String formatClock(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return twoDigits(min) + ":" + twoDigits(sec);
    }

    private String formatTimeOfDay(DateTime time) {
        return twoDigits(time.getHourOfDay()) + ":" + twoDigits(time.getMinuteOfHour());
    }

    /**
     * Example: a call on day 365 of last year, seen on day 2 of this year, gives 1*365 + 2 - 365 =
     * 2, so the label is a formatted date. A leap year can shift the count by one, and a future
     * date gives a negative value, which also falls to the default label.
     */
    private void setDayLabel(CallDetails details, DateTime date) {
        DateTime now = DateTime.now();
        // approximate day difference, counting every year as 365 days
        int dayDiff = now.getYear() - date.getYear();
        dayDiff = dayDiff * 365;
        dayDiff = now.getDayOfYear() - date.getDayOfYear() + dayDiff;
        details.setDaysAgo(dayDiff);

        switch (details.getDaysAgo()) {
            case 0:
                details.setDayLabel(context.getString(R.string.today));
                break;
            case 1:
                details.setDayLabel(context.getString(R.string.yesterday));
                break;
            default:
                details.setDayLabel(formatDate(context, date));
                break;
        }
    }

    /**
     * Joda months run from 1 to 12, so one is subtracted to index the months array, which needs at
     * least twelve entries; the result reads like "<month> 5, <year>".
     */
    private static String formatDate(Context context, DateTime date) {
        int m = date.getMonthOfYear();
        int d = date.getDayOfMonth();
        int y = date.getYear();
        String[] ms = context.getResources().getStringArray(R.array.months);
        return ms[m - 1] + " " + d + ", " + y;
    }

    private String twoDigits(int n) {
        // Pads 0 to 9 with a leading zero; larger values keep all their digits, so 100 stays
        // "100".
        return (n < 10) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Both branches end in the same lookup; a refresh happens only for a number the cache does not
     * hold yet.
     */
    private void fillDetails(CallDetails details, String phone) {
        if (contactCache.hasContact(phone)) {
            applyContactDetails(details, phone);
        } else {
            contactCache.refresh(phone);
            applyContactDetails(details, phone);
        }
    }


    /**
     * Each field is set only while it is still null, so a value already present in details is
     * kept. When the contact has no name, its number is used as the name instead.
     */
    private void applyContactDetails(CallDetails details, String phone) {
        ThumbnailItem contact = contactCache.getContact(phone);
        if (details.getName() == null && contact.name != null) {
            details.setName(contact.name);
        } else if (details.getName() == null && contact.name == null) {
            details.setName(contact.number);
        }
        if (details.getPhotoUri() == null && contact.uri != null) {
            details.setPhotoUri(contact.uri);
        }
        if (details.getPhoto() == null && contact.thumbnail != null) {
            details.setPhoto(contact.thumbnail);
        }
    }

}
