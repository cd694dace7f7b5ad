/*
 * Checks Dropbox sync end to end against the store under the files dir, where "files/" holds
 * uploaded contents and "props/" their property groups. The first test uploads a recording, and a
 * second client on the same account then uploads another with the app's template. It then deletes
 * the first recording also from the cloud and awaits both directions. The second test deletes the
 * store's tokens so the next sync is rejected, then checks that sync falls back to no provider and
 * that choosing Dropbox again yields a new token.
 */
package co.eltaria.recorder.features.cloud.sync;

import static co.eltaria.recorder.features.cloud.CloudScreens.await;
import static co.eltaria.recorder.features.cloud.CloudScreens.findCall;
import static co.eltaria.recorder.features.cloud.CloudScreens.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.eltaria.recorder.R;
import co.eltaria.recorder.data.preferences.AppPreferences;
import co.eltaria.recorder.data.preferences.CloudPreferences;
import co.eltaria.recorder.features.cloud.CloudScreens;
import co.eltaria.recorder.features.cloud.presentation.ui.CloudSettingsFragment;
import co.eltaria.recorder.utils.StoragePaths;

import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.fileproperties.PropertyField;
import com.dropbox.core.v2.fileproperties.PropertyGroup;
import com.dropbox.core.v2.files.WriteMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DropboxSyncTest {

    /** Upload with metadata, download what only the cloud has, delete "also from the cloud". */
    @Test
    public void syncsRecordingsBothWaysAndDeletesFromTheCloud() throws Exception {
        CloudScreens.prepare(false);
        // Recorded before Dropbox is chosen, so the first sync uploads it.
        File a = CloudScreens.record("a.mp3", "+100", 30);
        CloudScreens.syncWith(R.id.btn_dropbox);

        File store = CloudScreens.dropboxStore();
        File uploaded = new File(store, "files/acr/a.mp3");
        // The uploaded bytes equal what record() wrote.
        assertEquals("audio of +100", new String(Files.readAllBytes(uploaded.toPath()), "UTF-8"));
        Properties meta = new Properties();
        try (FileInputStream in = new FileInputStream(new File(store, "props/acr/a.mp3.properties"))) {
            meta.load(in);
        }
        // Only values are checked, so the check holds whatever the property names are.
        assertTrue(meta.containsValue("+100") && meta.containsValue("30") && meta.containsValue("a.mp3"));
        assertTrue(findCall("+100").isSyncedDropbox());

        // Another device signed in to the same account uploads b.mp3 with the app's template.
        DbxClientV2 other = new DbxClientV2(null, Auth.getOAuth2Token());
        // The token the app holds reaches the account's templates; the first one is taken as the
        // app's.
        String template = other.fileProperties().templatesListForUser().getTemplateIds().get(0);
        // The property names acr_number, acr_duration, acr_date, acr_type and acr_name are the
        // ones assertDownloaded checks on the local row.
        other.files().uploadBuilder("/ACR/b.mp3")
                .withPropertyGroups(Collections.singletonList(new PropertyGroup(template, Arrays.asList(
                        new PropertyField("acr_number", "+200"), new PropertyField("acr_duration", "40"),
                        new PropertyField("acr_date", "1600000000000"), new PropertyField("acr_type", "2"),
                        new PropertyField("acr_name", "b.mp3")))))
                .withMode(WriteMode.OVERWRITE)
                .uploadAndFinish(new ByteArrayInputStream("audio of +200".getBytes("UTF-8")));

        // The delete comes after b.mp3 is in the cloud, so the awaits cover both the removal of
        // a.mp3 from the store and the download of b.mp3.
        CloudScreens.deleteAlsoFromCloud("+100");
        File b = new File(StoragePaths.getRecordsDir(), "b.mp3");
        // The conditions are checked together because the background work finishes them in no
        // fixed order.
        await(() -> !uploaded.exists() && b.exists() && findCall("+200") != null);
        await(() -> status() == 3);

        assertFalse(a.exists());
        // The +100 row is still found through loadAll, with its delete-from-cloud flag cleared.
        assertFalse(findCall("+100").isDeleteFromCloud());
        // assertDownloaded checks b's row against the uploaded properties; the row must also be
        // marked synced to Dropbox.
        assertTrue(CloudScreens.assertDownloaded(b).isSyncedDropbox());
    }

    /** Access revoked on the server: the sync falls back to None and choosing Dropbox signs in anew. */
    @Test
    public void revokedAccessAsksForSignInAgain() throws Exception {
        Application app = CloudScreens.prepare(false);
        CloudSettingsFragment settings = CloudScreens.syncWith(R.id.btn_dropbox);
        // Kept to compare with the token after the new sign-in.
        String firstToken = Auth.getOAuth2Token();
        // Deleting the tokens file makes the store reject the current token; assertTrue ensures
        // the file existed.
        assertTrue(new File(CloudScreens.dropboxStore(), "tokens").delete());

        // Sync now, with the rejected token.
        settings.getView().findViewById(R.id.btn_sync).performClick();
        // Storage type 0 marks the fallback to no provider.
        await(() -> new CloudPreferences(new AppPreferences(app)).getCloudStorageType() == 0);
        CloudScreens.choose(settings, R.id.btn_dropbox);
        await(() -> status() == 3);
        assertEquals(2, new CloudPreferences(new AppPreferences(app)).getCloudStorageType());
        // The new sign-in yields a different token.
        assertNotEquals(firstToken, Auth.getOAuth2Token());
    }
}
