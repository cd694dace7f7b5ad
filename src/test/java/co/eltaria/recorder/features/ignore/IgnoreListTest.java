/*
 * Exercises the ignore list against a fake contacts provider registered before each test. The
 * first test goes from the drawer's ignore screen into the contact picker, feeds the picker's
 * result back, removes an entry, and then simulates broadcast phone calls while the recorder
 * service is bound, watching the `call_number` preference to see which calls get recorded. The
 * second test drives the interactor and mapper directly with an in-memory repository to check how
 * entries are sorted. The phone numbers go through the provider's digit-only matching, so
 * formatted and plain forms of the same number resolve to the same contact.
 */
package co.eltaria.recorder.features.ignore;

import io.reactivex.Observable;

import static co.eltaria.recorder.main.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.db.ContactPhotoLoader;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.RecordPreferences;
import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.data.support.PermissionChecker;
import co.eltaria.recorder.features.ignore.domain.IgnoreInteractor;
import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.features.record.data.AudioRecordService;
import co.eltaria.recorder.main.presentation.MainActivity;
import co.eltaria.recorder.mapper.IgnoreListMapper;
import co.eltaria.recorder.utils.BitmapLoader;

import com.onegravity.contactpicker.core.ContactPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The ignore list from the drawer, filled from the contact picker, and its effect on recording. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreListTest {

    /** The device's contacts: the phone list the picker reads and PhoneLookup by number. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row is id, display name and phone number as the contact stores it.
         */
        static final String[][] PEOPLE = {{"1", "Anna Smith", "+1 (555) 010-2030"}, {"2", "Bob Jones", "555-0199"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Serves phone lookup paths and the phone list; every other path gets a null cursor.
            boolean lookup = uri.getPath().startsWith("/phone_lookup");
            if (!lookup && !uri.getPath().equals("/data/phones")) return null;
            // `MatrixCursor.addRow` needs exactly one value per requested column, so callers must
            // ask for three columns from the phone list and four from a lookup.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] person : PEOPLE) {
                // Phone list rows copy id, name and number in the order of the requested columns.
                if (!lookup) cursor.addRow(new Object[]{person[0], person[1], person[2]});
                else if (digits(person[2]).equals(digits(uri.getLastPathSegment()))) cursor.addRow(new Object[]{person[0], person[1], null, 0});
            }
            return cursor;
        }

        private static String digits(String s) { return s.replaceAll("\\D", ""); }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerContacts() {
        // Registered before every test so both the picker and the app's lookups read `PEOPLE`.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void pickedContactsAreListedRemovableAndNotRecorded() throws Exception {
        shadowOf(app).grantPermissions(PermissionChecker.permissions);
        // Skips the first-run setup so the main screen opens directly.
        new RecordPreferences(new AppPreferences(app)).setFirstAppSettings(false);
        call(TelephonyManager.EXTRA_STATE_IDLE, null); // the recorder is up and watching the list

        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_ignore).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.list);
        // The empty label shows until the list has rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_text).getVisibility());

        // Add: the picker lists the contacts; both are picked and the result comes back to the screen.
        main.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        // The intent the ignore screen started for a result is reused to start the picker and to
        // deliver its answer.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick).setup().get();
        // In the picker's layout the list is child 0 and the confirm button child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).setItemChecked(0, true);
        ((ListView) root.getChildAt(0)).setItemChecked(1, true);
        root.getChildAt(1).performClick();
        // Robolectric does not return results between activities by itself, so the picker's result
        // is handed to the main activity here.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The list fills asynchronously after the result arrives.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.empty_text).getVisibility());
        assertEquals(app.getString(R.string.contacts_added), ShadowToast.getTextOfLatestToast());
        assertEquals("Anna Smith", text(list, 0, R.id.name));
        // The number is listed as the contact stores it, formatting included.
        assertEquals("+1 (555) 010-2030", text(list, 0, R.id.number));
        assertEquals("Bob Jones", text(list, 1, R.id.name));

        // Remove Bob.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(app.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Anna Smith", text(list, 0, R.id.name));

        // Anna (ignored) calls, then Bob (removed from the list) calls: only Bob's call is recorded.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecordService.class),
                Robolectric.buildService(AudioRecordService.class).create().get().onBind(null));
        PreferenceManager.getDefaultSharedPreferences(app).registerOnSharedPreferenceChangeListener(recorded);
        // Anna's number in plain digits; it is matched to her list entry only through the digit
        // comparison in `Contacts`.
        incomingCall("+15550102030");
        incomingCall("5550199");
        waitFor(() -> !recordedNumbers.isEmpty());
        // Only Bob's call writes `call_number`, so the list holds just his number.
        assertEquals(Arrays.asList("5550199"), recordedNumbers);
    }

    @Test
    public void numbersWithoutContactNameAreListedSortedByNumber() {
        // Insert and delete are stubbed out; only `getAll` feeds the interactor.
        IgnoreRepository store = new IgnoreRepository() {
            public int insertAll(List<IgnoredNumber> contacts) { return 0; }
            public int deleteNumber(String number) { return 0; }
            public Observable<List<IgnoredNumber>> getAll() {
                // The three numbers come out of order, and only "+15550102030" belongs to a
                // contact in `PEOPLE`.
                return Observable.just(Arrays.asList(new IgnoredNumber("5550300", "555-0300"),
                        new IgnoredNumber("+15550102030", "+1 (555) 010-2030"), new IgnoredNumber("5550100", "555-0100")));
            }
        };
        // The real contact cache resolves names through the provider registered in
        // `registerContacts`.
        IgnoreListMapper mapper = new IgnoreListMapper(new ContactCache(app,
                new ContactPhotoLoader(app.getContentResolver()), new BitmapLoader(app)));
        // Blocks until the interactor emits its first list.
        List<ContactEntry> entries = new IgnoreInteractor(store, mapper).getIgnoredContacts().blockingFirst();
        List<String> numbers = new ArrayList<>();
        for (ContactEntry entry : entries) numbers.add(entry.getNumber());
        // The two numbers without a contact come first in number order, and the one the provider
        // names comes last.
        assertEquals(Arrays.asList("5550100", "5550300", "+15550102030"), numbers);
        assertEquals("Anna Smith", entries.get(2).getContactName());
    }

    private void call(String state, String number) {
        // The broadcast carries the state and number as the platform's phone-state broadcast does;
        // a null number is allowed.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Receivers run only when the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    private void incomingCall(String number) {
        // Ringing, answered, hung up: one complete incoming call.
        call(TelephonyManager.EXTRA_STATE_RINGING, number);
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        call(TelephonyManager.EXTRA_STATE_IDLE, number);
    }

    /**
     * Every number the recorder stored, in order of storage.
     */
    private final List<String> recordedNumbers = new ArrayList<>();
    /**
     * Kept in a field because `SharedPreferences` holds its change listeners only weakly; a lambda
     * passed inline could be collected and miss changes.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener recorded = (prefs, key) -> {
        if ("call_number".equals(key)) recordedNumbers.add(prefs.getString(key, null));
    };

    private static String text(RecyclerView list, int row, int id) {
        // The row index counts laid-out child views, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
