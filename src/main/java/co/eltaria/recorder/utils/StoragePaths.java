/*
 * Builds timestamped recording file names, finds or creates the Records folder under an ACR folder
 * on external storage, and splits path strings into file name, base name and extension. The path
 * helpers treat both '/' and '\\' as separators and return null for a null path.
 */
package co.eltaria.recorder.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

import org.joda.time.DateTime;
import timber.log.Timber;

public class StoragePaths {

    @NonNull
    public static String withTimestampPrefix(String extension) {
        // Result looks like "acr[DD-MM-YYYY, HH_MM_SS]." + extension, with the day first.
        return "acr[" + currentTimestamp() + "]." + extension;
    }

    private static String currentTimestamp() {
        // DD-MM-YYYY, HH_MM_SS
        DateTime now = new DateTime();
        int year = now.getYear();
        String month = padTwoDigits(now.getMonthOfYear());
        // Month, day, hour, minute and second are zero-padded to two digits; the year is used as
        // is.
        String day = padTwoDigits(now.getDayOfMonth());
        String hour = padTwoDigits(now.getHourOfDay());
        String minute = padTwoDigits(now.getMinuteOfHour());
        String second = padTwoDigits(now.getSecondOfMinute());
        String time = hour + "_" + minute + "_" + second;
        return day + "-" + month + "-" + year + ", " + time;
    }

    private static String padTwoDigits(int num) {
        // 7 becomes "07", while 12 stays "12".
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    public static File getRecordsDir() {
        File recordsDir = new File(getExternalDir(), "Records");
        if (!recordsDir.exists()) {
            recordsDir.mkdirs();
        }
        return recordsDir;
    }

    private static File getExternalDir() {
        File dir;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The ACR folder sits at the external storage root and is created on first use.
            dir = new File(Environment.getExternalStorageDirectory(), "ACR");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            Timber.e("External storage is not mounted READ/WRITE.");
            dir = null;
        }
        return dir;
    }

    /**
     * Returns everything after the last separator, so "dir/rec.amr" gives "rec.amr"; with no
     * separator, the index is -1 and the whole string is returned.
     */
    public static String getFileName(final String filename) {
        if (filename == null) {
            return null;
        }
        int index = StoragePaths.lastSeparatorIndex(filename);
        return filename.substring(index + 1);
    }

    /**
     * Strips both the directory and the last extension: "dir/rec.amr" gives "rec", and
     * "dir.v2/rec" gives "rec" because that dot belongs to the directory.
     */
    public static String getBaseName(final String filename) {
        if (filename == null) {
            return null;
        }
        int index = StoragePaths.lastDotIndex(filename);
        int lastSeparator = StoragePaths.lastSeparatorIndex(filename);
        if (index == -1) {
            return filename.substring(lastSeparator + 1);
        }
        return filename.substring(lastSeparator + 1, index);
    }

    /**
     * The returned extension keeps its dot: "rec.amr" gives ".amr", and a name without one gives
     * an empty string.
     */
    public static String getExtension(final String filename) {
        if (filename == null) {
            return null;
        }
        int index = StoragePaths.lastDotIndex(filename);
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index);
        }
    }

    public static int lastDotIndex(final String fileName) {
        if (fileName == null) {
            return -1;
        }
        int extensionPos = fileName.lastIndexOf('.');
        int lastSeparator = lastSeparatorIndex(fileName);
        // A dot before the last separator belongs to a directory name, so it does not count as an
        // extension.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    public static int lastSeparatorIndex(final String filename) {
        if (filename == null) {
            return -1;
        }
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        // Takes the later of the two separator kinds; the result is -1 when neither is present.
        return Math.max(lastUnixPos, lastWindowsPos);
    }

}
