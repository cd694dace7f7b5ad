package co.eltaria.recorder.data.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordPreferencesTest {

    @Test
    public void firstConstructionChoosesMethodOnceAndFlagsReadTrueUntilSet() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(context);
        RecordPreferences first = new RecordPreferences(prefs);
        assertEquals(1, first.getRecordMethod());
        assertTrue(first.isIncoming());
        assertTrue(first.isFirstAppSettings());

        first.setRecordMethod(0);
        first.setIncoming(false);
        RecordPreferences again = new RecordPreferences(new AppPreferences(context));
        assertEquals(0, again.getRecordMethod());
        assertFalse(again.isIncoming());
        assertTrue(again.isOutgoing());
    }
}
