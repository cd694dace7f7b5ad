package co.eltaria.recorder.features.cloud.sync;

import a.b.j_2;
import a.b.p;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import c.v;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.model.CloudDiff;
import co.eltaria.recorder.features.cloud.model.DropboxDiff;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import com.crashlytics.android.Crashlytics;
import com.dropbox.core.e.d.e_2;
import com.dropbox.core.e.d.k;
import com.dropbox.core.e.d.l;
import com.dropbox.core.e.d.m;
import com.dropbox.core.e.d.o;
import com.dropbox.core.e.d.r;
import com.dropbox.core.e.f.ae;
import com.dropbox.core.e.f.aj;
import com.dropbox.core.e.f.av;
import com.dropbox.core.e.f.g;
import com.dropbox.core.e.f.s;
import com.dropbox.core.h;
import com.dropbox.core.j;
import com.dropbox.core.u;
import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropboxSync extends AbstractCloudSync {

  private com.dropbox.core.e.a_2 client;

  private final SyncTokenStore repository;

  boolean pendingSignIn;

  public DropboxSync(Context context, UpgradeManager userSession, ActionCreator settings,
      CallStore dataStore, SyncTokenStore repository, SyncListener syncListener) {
    super(context, settings, dataStore, syncListener, userSession);
    this.repository = repository;
  }

  @Override protected final void setSyncEnabled(boolean on) {
    String token = repository.getToken();
    // The stored token wins; com.dropbox.core.android.a_2.a() is asked only after a sign-in was
    // requested here.
    if (token == null && pendingSignIn) {
      token = com.dropbox.core.android.a_2.a();
    }

    if (token != null) {
      if (!on) {
        listener.setSyncMode(2);
      } else {
        startSync(token);
      }
    } else {
      // no token yet: the first call requests a sign-in, the next one clears the request
      if (!on) {
        if (!pendingSignIn) {
          pendingSignIn = true;
          settings.dispatchKeyValue("dropbox_sign_in", true);
        } else {
          pendingSignIn = false;
        }
      } else {
        listener.setSyncMode(0);
      }
    }
  }

  private void startSync(String token) {
    // Must be saved before createClient, which reads the token back from the repository.
    repository.saveToken(token);

    createClient();

    // Guard against overlapping runs; running is cleared again only by cancelSync.
    if (!running) {
      running = true;
      runSync();
    } else {
      Timber.d("CLOUD/ DROPBOX/ SYNC ALREADY RUNNING");
    }
  }

  private void createClient() {
    c.b.a_2 requestOptions = new c.b.a_2();
    requestOptions.a(c.b.a_2.a_3.HEADERS);
    v okHttpClient = com.dropbox.core.a.b_2.a().a(requestOptions).a();
    com.dropbox.core.a.b_2 httpClient = new com.dropbox.core.a.b_2(okHttpClient);

    j appConfig =
        j.a("AcrAndroid").a(httpClient).a().b();
    // A new client is built on every startSync, using the token just stored.
    client = new com.dropbox.core.e.a_2(appConfig, repository.getToken());
  }

  private void runSync() {
    listener.startSync();
    // Remote listing and local records feed compareFiles; execute's merged list then goes to
    // dataStore.replaceAll through wrapInSingle.
    syncDisposable = p.a(listRemoteFiles(), dataStore.loadAll(),
        (stringListPair, list) -> compareFiles(stringListPair, list))
        .a(this::execute)
        .c(this::wrapInSingle)
        .a(this::onComplete, this::handleError);
  }

  @NonNull private String getRemoteFolder() {
    return "/ACR";
  }

  private p<String> loadToken() {
    return p.a(client)
        .b(a.b.i.a_2.b())
        .d(com.dropbox.core.e.b_2::a)
        .d(this::findMetaInfoId)
        .d(this::resolveFolderId);
  }

  /**
   * Returns "not_found" unless a group named "acr"/"acr metainfo" contains all five acr_ fields;
   * resolveFolderId depends on that exact string.
   */
  @NonNull private String findMetaInfoId(com.dropbox.core.e.d.c_2 dbxPropertyGroupResult)
      throws h {
    String idToReturn = "not_found";
    for (String curId : dbxPropertyGroupResult.a().a()) {
      e_2 entry = dbxPropertyGroupResult.a(curId);
      if (entry.a().equals("acr")
          && entry.b().equals("acr metainfo")) {
        if (hasAllFields(entry.c())) {
          idToReturn = curId;
          break;
        }
      }
    }
    return idToReturn;
  }

  private boolean hasAllFields(List<l> fields) {
    l numberField = numberField();
    l dateField = dateField();
    l durationField = durationField();
    l typeField = typeField();
    l nameField = nameField();
    // contains relies on l.equals, so extra fields are allowed and field order does not matter.
    return fields.contains(numberField)
        && fields.contains(dateField)
        && fields.contains(durationField)
        && fields.contains(typeField)
        && fields.contains(nameField);
  }

  @NonNull private String resolveFolderId(String id) throws h {
    return id.equals("not_found") ? createAcrFolder() : id;
  }

  @NonNull private String createAcrFolder() throws h {
    List<l> fields = buildRequiredFields();
    // Registers the "acr"/"acr metainfo" group with the five required fields and returns its new
    // id.
    String id = client.a()
        .a("acr", "acr metainfo", fields)
        .a();
    Timber.d("CLOUD/ DROPBOX/ ID CREATED %s", id);
    return id;
  }

  @NonNull private List<l> buildRequiredFields() {
    List<l> propFields = new ArrayList<>();
    propFields.add(numberField());
    propFields.add(durationField());
    propFields.add(dateField());
    propFields.add(typeField());
    propFields.add(nameField());
    return propFields;
  }

  private p<Pair<String, List<s>>> listRemoteFiles() {
    return p.a(client)
        .b(a.b.i.a_2.a())
        .d(com.dropbox.core.e.b_2::b)
        .a(loadToken(), this::listFolderContents)
        .d(this::filterFiles);
  }

  private Pair<String, List<aj>> listFolderContents(com.dropbox.core.e.f.f_2 filesClient,
      String templateId) throws h {
    List<aj> entries = new ArrayList<>();
    Pair<String, List<aj>> pair = new Pair<>(templateId, entries);
    List<String> templates = new ArrayList<>();
    templates.add(templateId);
    r filter = r.a(templates);

    // Listing is limited to the template id, so files uploaded without it are never seen.
    com.dropbox.core.e.f.af result;
    try {
      result = filesClient.b(getRemoteFolder()).a(filter).a();
    } catch (ae e) {
      // create the folder and list it again
      filesClient.a(getRemoteFolder());
      // Only one retry: if listing fails again after creating the folder, the exception
      // propagates.
      result = filesClient.b(getRemoteFolder()).a(filter).a();
      Timber.e(e, "CLOUD/ DROPBOX/ Folder created");
    }

    // Pages accumulate into entries, which the returned pair already holds, while result.c() is
    // true; result.b() feeds the next request.
    while (true) {
      entries.addAll(result.a());
      if (!result.c()) {
        break;
      }

      String cursor = result.b();
      result = filesClient.c(cursor);
    }
    return pair;
  }

  private Pair<String, List<s>> filterFiles(Pair<String, List<aj>> pair) {
    List<s> files = new ArrayList<>();
    Pair<String, List<s>> valid = new Pair<>(pair.first, files);

    for (aj aj : pair.second) {
      // Only entries of type s that carry a property group with the template id survive.
      if (aj instanceof s) {
        s fileMetadata = (s) aj;
        if (hasPath(fileMetadata, pair.first)) {
          files.add(fileMetadata);
        }
      }
    }
    return valid;
  }

  private boolean hasPath(s fileMetadata, String templateId) {
    List<m> groups = fileMetadata.c();
    // A file with null or empty groups never matches.
    if (groups == null || groups.size() == 0) {
      return false;
    }

    for (m group : groups) {
      if (group.a().equals(templateId)) {
        return true;
      }
    }

    return false;
  }

  private DropboxDiff compareFiles(Pair<String, List<s>> pair, List<CallDb> local) {
    String templateId = pair.first;
    List<s> cloudFiles = pair.second;

    Timber.d("CLOUD/ DROPBOX/ cloud: %s local %s", cloudFiles.size(), local.size());

    List<CallDb> toUpload = new ArrayList<>();
    List<CallDb> toUpdate = new ArrayList<>();
    List<s> toDownload = new ArrayList<>();
    List<Pair<s, CallDb>> toDelete = new ArrayList<>();

    //add missing records from dropbox
    for (s dropFile : cloudFiles) {
      String path = localPathFor(dropFile, templateId);
      CallDb call = findByPath(local, path);
      if (call == null) {
        toDownload.add(dropFile);
      } else if (call != null && !call.isSyncedDropbox()) {
        //update local call
        call.setSyncedDropbox(true);
        toUpdate.add(call);
      }
    }

    //add new or deleted records to dropbox
    for (CallDb call : local) {
      // Only unsynced records or ones marked for cloud deletion are considered.
      if (!call.isSyncedDropbox() || call.isDeleteFromCloud()) {
        s remoteFile =
            findRemoteFile(cloudFiles, templateId, call.getFilePath());
        // Upload needs no remote copy, no delete mark and a file still present on disk; otherwise
        // the record is left unchanged.
        if (remoteFile == null && !call.isDeleteFromCloud() && fileExists(call.getFilePath())) {
          toUpload.add(call);
        } else if (remoteFile != null && call.isDeleteFromCloud()) {
          toDelete.add(new Pair<s, CallDb>(remoteFile, call));
        } else if (call.isDeleteFromCloud() && remoteFile == null) {
          call.setDeleteFromCloud(false);
          toUpdate.add(call);
        }
      }
    }

    Timber.d(
        "CLOUD/ DROPBOX/ " + "compare: update %s upload %s, download %s templateId %s",
        toUpdate.size(), toUpload.size(), toDownload.size(), templateId);

    return new DropboxDiff(toUpload, toUpdate, toDownload, toDelete, templateId);
  }

  private String localPathFor(s dropFile, String templateId) {
    m groupVal = findPropertyGroup(dropFile, templateId);
    String fileName = getStringProp(groupVal, "acr_name", "not_found");

    // Remote files map to the local records dir by acr_name alone, e.g. acr_name "a.m4a" gives
    // <records dir>/a.m4a; a missing name gives .../not_found.
    return StoragePaths.getRecordsDir().getPath() + "/" + fileName;
  }

  private m findPropertyGroup(s metadata, String templateId) {
    for (m group : metadata.c()) {
      if (group.a().equals(templateId)) {
        return group;
      }
    }
    // empty group, so every property lookup falls back to its default
    return new m("ptid:default", new ArrayList<>());
  }

  private String getStringProp(m group, String fieldKey, String defaultValue) {
    for (k prop : group.b()) {
      if (prop.a().equals(fieldKey)) {
        return prop.b();
      }
    }
    return defaultValue;
  }

  private int getIntProp(m group, String fieldKey, int defaultValue) {
    for (k prop : group.b()) {
      if (prop.a().equals(fieldKey)) {
        return Integer.valueOf(prop.b());
      }
    }
    return defaultValue;
  }

  private long getLongProp(m group, String fieldKey, long defaultValue) {
    for (k prop : group.b()) {
      if (prop.a().equals(fieldKey)) {
        return Long.valueOf(prop.b());
      }
    }
    return defaultValue;
  }

  private s findRemoteFile(List<s> cloudFiles, String templateId, String path) {
    for (s cloudFile : cloudFiles) {
      String cloudFilePath = localPathFor(cloudFile, templateId);
      if (cloudFilePath.equals(path)) {
        return cloudFile;
      }
    }
    return null;
  }

  @Override protected final p<List<CallDb>> execute(CloudDiff cloudDiff) {
    // Any other CloudDiff subtype throws ClassCastException here.
    DropboxDiff dropCloudDiff = (DropboxDiff) cloudDiff;
    return p.a(
        p.a(dropCloudDiff.getRemoved()), downloadAll(dropCloudDiff.getDropboxFiles(),
            dropCloudDiff.getCursor()), uploadAll(dropCloudDiff.getAdded(),
            dropCloudDiff.getCursor()), deleteFiles(dropCloudDiff.getRenamedFiles()),
        (removedList, downloadedList, uploadedList, indices) -> mergeLists(removedList,
            downloadedList, uploadedList, indices));
  }

  @NonNull
  private List<CallDb> mergeLists(List<CallDb> removed, List<CallDb> downloaded,
      List<CallDb> uploaded, List<CallDb> indices) {
    // Plain concatenation; no duplicate check across the four lists.
    List<CallDb> callRecords = new ArrayList<>();
    callRecords.addAll(removed);
    callRecords.addAll(downloaded);
    callRecords.addAll(uploaded);
    callRecords.addAll(indices);
    Timber.d("CLOUD/ DROPBOX/ merged list %s : %s", callRecords.size(),
        Arrays.toString(callRecords.toArray()));
    return callRecords;
  }

  private p<List<CallDb>> downloadAll(List<s> toDownload, String templateId) {
    Timber.d("CLOUD/ DROPBOX/ Download with %s", toDownload.size());
    return j_2.a(toDownload)
        .c(s -> downloadOne(s, templateId))
        .g()
        .d(this::filterValid)
        .a(a.b.i.a_2.b());
  }

  private p<CallDb> downloadOne(s file, String templateId) {
    return p.a(file)
        .b(a.b.i.a_2.b())
        .a((s remote) -> p.<String>a((p.OnSubscribe<String>) emitter -> {
          File localFile = new File(localPathFor(file, templateId));
          // The canonical target must stay inside the records dir, so a remote acr_name with ".."
          // segments is rejected before any file is opened.
          if (!isInRecordsDir(localFile)) {
            emitter.a("path error");
            return;
          }
          FileOutputStream outputStream = new FileOutputStream(localFile);
          try {
            client.b().a(file.a(), file.b()).a(outputStream);
            scanMedia(localFile);
            emitter.a(localFile.getPath());
          } catch (IOException | h e) {
            Timber.e(e);
            Crashlytics.logException(e);
            // The partial file is removed and the sentinel emitted, so one failed download does
            // not fail the whole batch.
            localFile.delete();
            emitter.a("path error");
          } finally {
            closeQuietly(outputStream);
          }
        }))
        .a(a.b.i.a_2.a())
        .d(filePath -> buildCallRecord(filePath, file, templateId));
  }

  private boolean isInRecordsDir(File file) throws IOException {
    String base = StoragePaths.getRecordsDir().getCanonicalPath();
    // The trailing separator stops a sibling such as "/x/rec2/a" from matching base "/x/rec".
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  private CallDb buildCallRecord(String filePath, s fileMetadata, String templateId) {
    CallDb record = new CallDb();
    record.setFilePath(filePath);

    // Failed downloads keep only the sentinel path so filterValid can drop them.
    if (filePath.equals("path error")) {
      return record;
    }

    m groupVal = findPropertyGroup(fileMetadata, templateId);
    // Missing properties fall back to defaults; a present but non-numeric type, duration or date
    // throws NumberFormatException.
    String number = getStringProp(groupVal, "acr_number", "Private number");
    int type = getIntProp(groupVal, "acr_type", 1);
    int duration = getIntProp(groupVal, "acr_duration", 0);
    long date = getLongProp(groupVal, "acr_date", System.currentTimeMillis());

    record.setNumber(number);
    record.setType(type);
    record.setDuration(duration);
    record.setSyncedDropbox(true);
    record.setDate(date);

    Timber.d("CLOUD/ DROPBOX/ created call %s %s", record, duration);

    // Each downloaded record's duration is passed to userSession.addCoins.
    userSession.addCoins(duration);

    return record;
  }

  private p<List<CallDb>> uploadAll(List<CallDb> toUpload, String templateId) {
    Timber.d("CLOUD/ Upload with %s", Arrays.toString(toUpload.toArray()));
    return j_2.a(toUpload)
        .b(a.b.i.a_2.b())
        .c(record -> uploadOne(record, templateId))
        .g()
        .a(a.b.i.a_2.b());
  }

  private p<CallDb> uploadOne(CallDb record, String templateId) {
    return p.a((p.OnSubscribe<CallDb>) emitter -> {
      FileInputStream is = null;
      try {
        String path = record.getFilePath();
        is = new FileInputStream(new File(path));

        String name = StoragePaths.getFileName(path);

        // Keys must match the l field definitions and the getXProp lookups; numbers go through
        // String.valueOf so they parse back on download.
        List<k> properties = new ArrayList<>();
        properties.add(new k("acr_number", record.getNumber()));
        properties.add(new k("acr_duration", String.valueOf(record.getDuration())));
        properties.add(new k("acr_date", String.valueOf(record.getDate())));
        properties.add(new k("acr_type", String.valueOf(record.getType())));
        properties.add(new k("acr_name", name));

        m propGroupVal = new m(templateId, properties);
        List<m> propGroup = new ArrayList<>();
        propGroup.add(propGroupVal);

        s metadata = client.b()
            .d(getRemoteFolder() + "/" + name)
            .a(propGroup)
            .a(av.b)
            .a(is);

        closeQuietly(is);
        if (metadata != null) {
          Timber.d("CLOUD/ DROPBOX/ " + "Uploaded %s", metadata.toString());
          record.setSyncedDropbox(true);
        }

        // The record is emitted even when the upload failed; it stays unsynced, so the next
        // compareFiles retries it.
        emitter.a(record);
      } catch (h | IOException e) {
        closeQuietly(is);
        Timber.e(e, (e instanceof u ? "" + ((u) e).a() : ""));
        emitter.a(record);
      }
    });
  }

  private p<List<CallDb>> deleteFiles(List<Pair<s, CallDb>> filesToMark) {
    Timber.d("CLOUD/ Delete with %s", Arrays.toString(filesToMark.toArray()));
    // All marked remote files go to client.b().a in one batch call.
    return j_2.a(filesToMark)
        .b(a.b.i.a_2.a())
        .d(pair -> pair.first)
        .d(s::a)
        .d(g::new)
        .g()
        .a((a.b.d.e_2<List<g>>) ids -> {
          client.b().a(ids);
        })
        .a((List<g> deleted) -> updateFlags(filesToMark, false))
        .f(o -> updateFlags(filesToMark, true))
        .a(a.b.i.a_2.b());
  }

  /**
   * Mutates the CallDb objects in place and returns those same instances.
   */
  private p<List<CallDb>> updateFlags(List<Pair<s, CallDb>> filesToMark, boolean status) {
    return j_2.a(filesToMark)
        .b(a.b.i.a_2.a())
        .d(pair -> pair.second)
        .b(call -> call.setDeleteFromCloud(status))
        .g();
  }

  /**
   * These five keys must match the ones written in uploadOne and read in the getXProp lookups.
   */
  @NonNull private l typeField() {
    return new l("acr_type", "call type", o.STRING);
  }

  @NonNull private l nameField() {
    return new l("acr_name", "call path", o.STRING);
  }

  @NonNull private l dateField() {
    return new l("acr_date", "call date", o.STRING);
  }

  @NonNull private l durationField() {
    return new l("acr_duration", "call duration", o.STRING);
  }

  @NonNull private l numberField() {
    return new l("acr_number", "call number", o.STRING);
  }

  @Override public void startSync() {
    setSyncEnabled(false);
  }

  @Override public void stop() {
    setSyncEnabled(true);
  }

  @Override protected void handleError(Throwable throwable) {
    if (throwable instanceof com.dropbox.core.o) {
      // drop the stored token so the user has to sign in again
      repository.saveToken(null);
      pendingSignIn = false;
      // Same mode as the no-token branch of setSyncEnabled.
      listener.setSyncMode(0);
    }
    super.handleError(throwable);
  }

  public void onComplete() {
    super.finishSync(true);
    Timber.d("CLOUD/ DROPBOX/ Completed");
  }
}
