/*
 * Checks Google Drive sync. After a recording is uploaded, a Drive client for the signed-in
 * account plays a second device: it reads the "ACR" folder, checks the custom properties and
 * creates b.mp3 with the same property keys. Deleting the first recording also from the cloud must
 * then leave only b.mp3 in the folder, plus a downloaded b.mp3 with its row. Drive tasks are read
 * with getResult() right after each call, so they must already be complete when returned.
 */
package co.eltaria.recorder.features.cloud.sync;

import static co.eltaria.recorder.features.cloud.CloudScreens.await;
import static co.eltaria.recorder.features.cloud.CloudScreens.findCall;
import static co.eltaria.recorder.features.cloud.CloudScreens.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.eltaria.recorder.R;
import co.eltaria.recorder.features.cloud.CloudScreens;
import co.eltaria.recorder.utils.StoragePaths;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveSyncTest {

    /** Upload with metadata, download what only Drive has, delete "also from the cloud". */
    @Test
    public void syncsRecordingsBothWaysAndDeletesFromTheCloud() throws Exception {
        Application app = CloudScreens.prepare(false);
        File a = CloudScreens.record("a.mp3", "+100", 30);
        // Choosing Google signs in, and syncWith waits for status 3.
        CloudScreens.syncWith(R.id.btn_google);

        // Drive as another device signed in to the same account sees it.
        DriveResourceClient drive = Drive.getDriveResourceClient(app, GoogleSignIn.getLastSignedInAccount(app));
        // The first child of the root titled "ACR" is taken as the app's folder.
        DriveFolder acr = drive.queryChildren(drive.getRootFolder().getResult(), new Query.Builder()
                .addFilter(Filters.eq(SearchableField.TITLE, "ACR")).build()).getResult().get(0)
                .getDriveId().asDriveFolder();
        // Only a.mp3 has been uploaded, so the first child is that file.
        Metadata uploaded = drive.queryChildren(acr, new Query.Builder().build()).getResult().get(0);
        assertEquals("a.mp3", uploaded.getTitle());
        // Custom properties are keyed by name and visibility, so these keys must match the ones
        // the app wrote, or the lookups return null.
        assertEquals("+100", uploaded.getCustomProperties().get(new CustomPropertyKey("acr_number", 1)));
        assertEquals("30", uploaded.getCustomProperties().get(new CustomPropertyKey("acr_duration", 1)));
        // The row is marked synced to Google.
        assertTrue(findCall("+100").isSyncedGoogle());

        // That device uploads b.mp3 with the app's properties.
        DriveContents contents = drive.createContents().getResult();
        // The content is written before createFile commits it.
        contents.getOutputStream().write("audio of +200".getBytes("UTF-8"));
        drive.createFile(acr, new MetadataChangeSet.Builder().setTitle("b.mp3").setMimeType("audio/*")
                .setCustomProperty(new CustomPropertyKey("acr_number", 1), "+200")
                .setCustomProperty(new CustomPropertyKey("acr_duration", 1), "40")
                .setCustomProperty(new CustomPropertyKey("acr_date", 1), "1600000000000")
                .setCustomProperty(new CustomPropertyKey("acr_type", 1), "2")
                .setCustomProperty(new CustomPropertyKey("acr_name", 1), "b.mp3").build(), contents);

        CloudScreens.deleteAlsoFromCloud("+100");
        File b = new File(StoragePaths.getRecordsDir(), "b.mp3");
        // A cleared isDeleteFromCloud on the +100 row marks the cloud delete as done; it is
        // awaited with the download because the two finish in no fixed order.
        await(() -> b.exists() && findCall("+200") != null && !findCall("+100").isDeleteFromCloud());
        await(() -> status() == 3);

        List<String> titles = new ArrayList<>();
        for (Metadata item : drive.queryChildren(acr, new Query.Builder().build()).getResult()) {
            titles.add(item.getTitle());
        }
        // Listing the folder again shows a.mp3 gone from Drive and only b.mp3 left.
        assertEquals(Collections.singletonList("b.mp3"), titles);
        assertFalse(a.exists());
        // Checks b's duration, type, date, content and the record limit, and that the row is
        // marked synced to Google.
        assertTrue(CloudScreens.assertDownloaded(b).isSyncedGoogle());
    }
}
