/*
 * Keeps local call records and the /ACR Dropbox folder in step. select() and sync() both go
 * through connect, which takes the stored token or a sign-in result; a sync saves the token,
 * builds the client and, unless a run is active, calls runSync. runSync lists the folder (finding
 * or creating the acr property template first) alongside the local records, compareFiles sorts
 * them into a DropboxDiff, and execute runs downloads, uploads and deletions together before the
 * merged records replace the stored ones. Each file's acr_ property group carries the call data
 * and file name, which is how a remote file maps to a local path.
 */
package co.eltaria.recorder.features.cloud.sync;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import co.eltaria.recorder.actions.ActionCreator;
import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.features.cloud.model.CloudDiff;
import co.eltaria.recorder.features.cloud.model.DropboxDiff;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import com.crashlytics.android.Crashlytics;
import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.fileproperties.DbxUserFilePropertiesRequests;
import com.dropbox.core.v2.fileproperties.GetTemplateResult;
import com.dropbox.core.v2.fileproperties.PropertyField;
import com.dropbox.core.v2.fileproperties.PropertyFieldTemplate;
import com.dropbox.core.v2.fileproperties.PropertyGroup;
import com.dropbox.core.v2.fileproperties.PropertyType;
import com.dropbox.core.v2.fileproperties.TemplateFilterBase;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.DeleteArg;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropboxSync extends AbstractCloudSync {

  /**
   * Built by createClient on each startSync and null before that; every Dropbox request reads this
   * field.
   */
  private DbxClientV2 client;

  private final SyncTokenStore repository;

  /**
   * Set when connect(false) dispatched a sign-in request, so a later connect may read
   * Auth.getOAuth2Token(); cleared on the next token-less select or when handleError sees an
   * invalid token.
   */
  boolean pendingSignIn;

  public DropboxSync(Context context, UpgradeManager userSession, ActionCreator router,
      CallStore dataStore, SyncTokenStore repository, SyncListener syncListener) {
    super(context, router, dataStore, syncListener, userSession);
    this.repository = repository;
  }

  /**
   * select() passes false and sync() passes true; with a token, select only sets sync mode 2 while
   * sync starts a run, and without one sync sets mode 0.
   */
  @Override protected final void connect(boolean sync) {
    String token = repository.getToken();
    // The stored token wins; Auth.getOAuth2Token() is asked only after a sign-in was requested
    // here.
    if (token == null && pendingSignIn) {
      token = Auth.getOAuth2Token();
    }

    if (token != null) {
      if (!sync) {
        listener.setSyncMode(2);
      } else {
        startSync(token);
      }
    } else {
      // no token yet: the first call requests a sign-in, the next one clears the request
      if (!sync) {
        if (!pendingSignIn) {
          pendingSignIn = true;
          router.dispatchKeyValue("dropbox_sign_in", true);
        } else {
          pendingSignIn = false;
        }
      } else {
        listener.setSyncMode(0);
      }
    }
  }

  private void startSync(String token) {
    // Saved before createClient because createClient reads the token back from the repository, not
    // from this argument.
    repository.saveToken(token);

    // The client is rebuilt even when a run is already active; only the start of a new run is
    // skipped.
    createClient();

    if (!running) {
      running = true;
      runSync();
    } else {
      Timber.d("CLOUD/ DROPBOX/ SYNC ALREADY RUNNING");
    }
  }

  private void createClient() {
    // Logs request and response headers of every Dropbox call through OkHttp.
    HttpLoggingInterceptor requestOptions = new HttpLoggingInterceptor();
    requestOptions.setLevel(HttpLoggingInterceptor.Level.HEADERS);
    OkHttpClient okHttpClient =
        OkHttp3Requestor.defaultOkHttpClientBuilder().addInterceptor(requestOptions).build();
    OkHttp3Requestor httpClient = new OkHttp3Requestor(okHttpClient);

    // Auto retry lets the SDK repeat requests it treats as retryable before an error reaches the
    // sync chain.
    DbxRequestConfig appConfig =
        DbxRequestConfig.newBuilder("AcrAndroid")
            .withHttpRequestor(httpClient)
            .withAutoRetryEnabled()
            .build();
    client = new DbxClientV2(appConfig, repository.getToken());
  }

  private void runSync() {
    // Whether the chain succeeds or fails, it ends in finishSync through onComplete or
    // handleError, which clears running.
    listener.onSyncStarted();
    // Remote listing and local records feed compareFiles; execute's merged list then goes to
    // dataStore.replaceAll through saveRecords.
    syncDisposable = Single.zip(listRemoteFiles(), dataStore.loadAll(),
        (stringListPair, list) -> compareFiles(stringListPair, list))
        .flatMap(this::execute)
        .flatMapCompletable(this::saveRecords)
        .subscribe(this::onComplete, this::handleError);
  }

  @NonNull private String getRemoteFolder() {
    return "/ACR";
  }

  /**
   * Runs on the io scheduler; lists the user's templates, fetches each until a full acr one is
   * found, and creates one when none matches.
   */
  private Single<String> loadTemplateId() {
    return Single.just(client)
        .subscribeOn(Schedulers.io())
        .map(DbxClientV2Base::fileProperties)
        .map(this::findMetaInfoId)
        .map(this::resolveTemplateId);
  }

  /**
   * Returns "not_found" unless a group named "acr"/"acr metainfo" contains all five acr_ fields;
   * resolveTemplateId depends on that exact string.
   */
  @NonNull private String findMetaInfoId(DbxUserFilePropertiesRequests dbxPropertyGroupResult)
      throws DbxException {
    String idToReturn = "not_found";
    for (String curId : dbxPropertyGroupResult.templatesListForUser().getTemplateIds()) {
      GetTemplateResult entry = dbxPropertyGroupResult.templatesGetForUser(curId);
      // Name and description must both match exactly; a match lacking some fields is skipped and
      // the loop keeps looking.
      if (entry.getName().equals("acr")
          && entry.getDescription().equals("acr metainfo")) {
        if (hasAllFields(entry.getFields())) {
          idToReturn = curId;
          break;
        }
      }
    }
    return idToReturn;
  }

  /**
   * Fresh templates are built here so they compare equal to the ones the server returns.
   */
  private boolean hasAllFields(List<PropertyFieldTemplate> fields) {
    PropertyFieldTemplate numberField = numberField();
    PropertyFieldTemplate dateField = dateField();
    PropertyFieldTemplate durationField = durationField();
    PropertyFieldTemplate typeField = typeField();
    PropertyFieldTemplate nameField = nameField();
    // contains relies on PropertyFieldTemplate.equals, so extra fields are allowed and field order
    // does not matter.
    return fields.contains(numberField)
        && fields.contains(dateField)
        && fields.contains(durationField)
        && fields.contains(typeField)
        && fields.contains(nameField);
  }

  @NonNull private String resolveTemplateId(String id) throws DbxException {
    // Because the created template has the name, description and fields findMetaInfoId looks for,
    // later runs reuse its id instead of creating another.
    return id.equals("not_found") ? createTemplate() : id;
  }

  @NonNull private String createTemplate() throws DbxException {
    List<PropertyFieldTemplate> fields = buildRequiredFields();
    String id = client.fileProperties()
        .templatesAddForUser("acr", "acr metainfo", fields)
        .getTemplateId();
    Timber.d("CLOUD/ DROPBOX/ ID CREATED %s", id);
    return id;
  }

  @NonNull private List<PropertyFieldTemplate> buildRequiredFields() {
    // Order differs from hasAllFields, which is harmless because that check uses contains.
    List<PropertyFieldTemplate> propFields = new ArrayList<>();
    propFields.add(numberField());
    propFields.add(durationField());
    propFields.add(dateField());
    propFields.add(typeField());
    propFields.add(nameField());
    return propFields;
  }

  /**
   * Single.just captures the client at assembly time, so createClient must run before this is
   * called. The template id is needed before listing, because the listing asks only for property
   * groups of that template.
   */
  private Single<Pair<String, List<FileMetadata>>> listRemoteFiles() {
    return Single.just(client)
        .subscribeOn(Schedulers.computation())
        .map(DbxClientV2Base::files)
        .zipWith(loadTemplateId(), this::listFolderContents)
        .map(this::filterFiles);
  }

  private Pair<String, List<Metadata>> listFolderContents(DbxUserFilesRequests filesClient,
      String templateId) throws DbxException {
    List<Metadata> entries = new ArrayList<>();
    Pair<String, List<Metadata>> pair = new Pair<>(templateId, entries);
    List<String> templates = new ArrayList<>();
    templates.add(templateId);
    TemplateFilterBase filter = TemplateFilterBase.filterSome(templates);

    ListFolderResult result;
    // For example, on a first run without /ACR the listing throws, the folder is created and the
    // empty folder is listed again; a failure in createFolder or in the second listing reaches
    // handleError.
    try {
      result = filesClient.listFolderBuilder(getRemoteFolder())
          .withIncludePropertyGroups(filter)
          .start();
    } catch (ListFolderErrorException e) {
      // create the folder and list it again
      filesClient.createFolder(getRemoteFolder());
      result = filesClient.listFolderBuilder(getRemoteFolder())
          .withIncludePropertyGroups(filter)
          .start();
      Timber.e(e, "CLOUD/ DROPBOX/ Folder created");
    }

    // Pages accumulate into entries, which the returned pair already holds, while
    // result.getHasMore() is true; result.getCursor() feeds the next request.
    while (true) {
      entries.addAll(result.getEntries());
      if (!result.getHasMore()) {
        break;
      }

      String cursor = result.getCursor();
      result = filesClient.listFolderContinue(cursor);
    }
    return pair;
  }

  /**
   * pair.first, the template id, is passed through unchanged for compareFiles and execute.
   */
  private Pair<String, List<FileMetadata>> filterFiles(Pair<String, List<Metadata>> pair) {
    List<FileMetadata> files = new ArrayList<>();
    Pair<String, List<FileMetadata>> valid = new Pair<>(pair.first, files);

    for (Metadata metadata : pair.second) {
      // Only entries of type FileMetadata that carry a property group with the template id survive.
      if (metadata instanceof FileMetadata) {
        FileMetadata fileMetadata = (FileMetadata) metadata;
        if (hasTemplate(fileMetadata, pair.first)) {
          files.add(fileMetadata);
        }
      }
    }
    return valid;
  }

  /**
   * Null or empty property groups mean the file has no template data and is not part of the sync.
   */
  private boolean hasTemplate(FileMetadata fileMetadata, String templateId) {
    List<PropertyGroup> groups = fileMetadata.getPropertyGroups();
    if (groups == null || groups.size() == 0) {
      return false;
    }

    for (PropertyGroup group : groups) {
      if (group.getTemplateId().equals(templateId)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Cloud and local records are matched by path: a remote file's acr_name is joined to the records
   * directory and compared with the local file path. For example, acr_name "call1" maps to
   * recordsDir + "/call1"; with no local record at that path the file is downloaded, and with an
   * unsynced one the record is only flagged as synced.
   */
  private DropboxDiff compareFiles(Pair<String, List<FileMetadata>> pair, List<CallDb> local) {
    String templateId = pair.first;
    List<FileMetadata> cloudFiles = pair.second;

    Timber.d("CLOUD/ DROPBOX/ cloud: %s local %s", cloudFiles.size(), local.size());

    List<CallDb> toUpload = new ArrayList<>();
    List<CallDb> toUpdate = new ArrayList<>();
    List<FileMetadata> toDownload = new ArrayList<>();
    List<Pair<FileMetadata, CallDb>> toDelete = new ArrayList<>();

    //add missing records from dropbox
    for (FileMetadata dropFile : cloudFiles) {
      // A group without acr_name yields the file name "not_found", so such files all map to one
      // path.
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
      // Records already synced and not marked for deletion were settled in the first loop or
      // earlier runs.
      if (!call.isSyncedDropbox() || call.isDeleteFromCloud()) {
        FileMetadata remoteFile =
            findRemoteFile(cloudFiles, templateId, call.getFilePath());
        // Uploads need the audio file on disk; an unsynced record whose file is missing and has no
        // remote copy falls through every branch and stays as it is.
        if (remoteFile == null && !call.isDeleteFromCloud() && fileExists(call.getFilePath())) {
          toUpload.add(call);
        } else if (remoteFile != null && call.isDeleteFromCloud()) {
          toDelete.add(new Pair<FileMetadata, CallDb>(remoteFile, call));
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

  private String localPathFor(FileMetadata dropFile, String templateId) {
    PropertyGroup groupVal = findPropertyGroup(dropFile, templateId);
    String fileName = getStringProp(groupVal, "acr_name", "not_found");

    // Every downloaded file lands directly in the records directory under its acr_name.
    return StoragePaths.getRecordsDir().getPath() + "/" + fileName;
  }

  private PropertyGroup findPropertyGroup(FileMetadata metadata, String templateId) {
    for (PropertyGroup group : metadata.getPropertyGroups()) {
      if (group.getTemplateId().equals(templateId)) {
        return group;
      }
    }
    // empty group, so every property lookup falls back to its default
    return new PropertyGroup("ptid:default", new ArrayList<>());
  }

  private String getStringProp(PropertyGroup group, String fieldKey, String defaultValue) {
    for (PropertyField prop : group.getFields()) {
      if (prop.getName().equals(fieldKey)) {
        return prop.getValue();
      }
    }
    return defaultValue;
  }

  /**
   * Integer.valueOf parses the text written by String.valueOf in uploadOne.
   */
  private int getIntProp(PropertyGroup group, String fieldKey, int defaultValue) {
    for (PropertyField prop : group.getFields()) {
      if (prop.getName().equals(fieldKey)) {
        return Integer.valueOf(prop.getValue());
      }
    }
    return defaultValue;
  }

  /**
   * Same lookup as getIntProp, parsed with Long.valueOf for values such as the date.
   */
  private long getLongProp(PropertyGroup group, String fieldKey, long defaultValue) {
    for (PropertyField prop : group.getFields()) {
      if (prop.getName().equals(fieldKey)) {
        return Long.valueOf(prop.getValue());
      }
    }
    return defaultValue;
  }

  /**
   * Maps each remote file through localPathFor and returns the first whose mapped path equals the
   * local path, or null.
   */
  private FileMetadata findRemoteFile(List<FileMetadata> cloudFiles, String templateId,
      String path) {
    for (FileMetadata cloudFile : cloudFiles) {
      String cloudFilePath = localPathFor(cloudFile, templateId);
      if (cloudFilePath.equals(path)) {
        return cloudFile;
      }
    }
    return null;
  }

  /**
   * zip waits for all four branches, so each must emit; downloads and uploads report failures
   * inside their records and deletions recover through onErrorResumeNext, which lets the run
   * finish instead of erroring. Updates need no network and pass through as they are.
   */
  @Override protected final Single<List<CallDb>> execute(CloudDiff cloudDiff) {
    DropboxDiff dropCloudDiff = (DropboxDiff) cloudDiff;
    return Single.zip(
        Single.just(dropCloudDiff.getUpdates()), downloadAll(dropCloudDiff.getDownloads(),
            dropCloudDiff.getTemplateId()), uploadAll(dropCloudDiff.getUploads(),
            dropCloudDiff.getTemplateId()), deleteFiles(dropCloudDiff.getDeletions()),
        (updatedList, downloadedList, uploadedList, deletedList) -> mergeLists(updatedList,
            downloadedList, uploadedList, deletedList));
  }

  /**
   * Every record returned here is written back through dataStore.replaceAll, so records absent
   * from the four lists are not rewritten.
   */
  @NonNull
  private List<CallDb> mergeLists(List<CallDb> updated, List<CallDb> downloaded,
      List<CallDb> uploaded, List<CallDb> deleted) {
    List<CallDb> callRecords = new ArrayList<>();
    callRecords.addAll(updated);
    callRecords.addAll(downloaded);
    callRecords.addAll(uploaded);
    callRecords.addAll(deleted);
    Timber.d("CLOUD/ DROPBOX/ merged list %s : %s", callRecords.size(),
        Arrays.toString(callRecords.toArray()));
    return callRecords;
  }

  private Single<List<CallDb>> downloadAll(List<FileMetadata> toDownload, String templateId) {
    Timber.d("CLOUD/ DROPBOX/ Download with %s", toDownload.size());
    // flatMapSingle runs downloads concurrently, so the list order follows completion, not input
    // order.
    return Observable.fromIterable(toDownload)
        .flatMapSingle(s -> downloadOne(s, templateId))
        .toList()
        .map(this::filterValid)
        .observeOn(Schedulers.io());
  }

  /**
   * Emits the local path on success or the "path error" marker on any failure; buildCallRecord
   * turns either into a record and filterValid later drops the marker ones.
   */
  private Single<CallDb> downloadOne(FileMetadata file, String templateId) {
    return Single.just(file)
        .subscribeOn(Schedulers.io())
        .flatMap((FileMetadata remote) -> Single.<String>create(emitter -> {
          File localFile = new File(localPathFor(file, templateId));
          // acr_name comes from remote metadata, so the canonical path must stay under the records
          // directory; a name like ../x resolves elsewhere and is refused before any file is
          // opened.
          if (!isInRecordsDir(localFile)) {
            emitter.onSuccess("path error");
            return;
          }
          FileOutputStream outputStream = new FileOutputStream(localFile);
          try {
            // Download is pinned to the listed revision of the file's lowercase path.
            client.files().download(file.getPathLower(), file.getRev()).download(outputStream);
            scanMedia(localFile);
            emitter.onSuccess(localFile.getPath());
          } catch (IOException | DbxException e) {
            Timber.e(e);
            Crashlytics.logException(e);
            // Removes the partly written file so a retry on the next sync starts clean.
            localFile.delete();
            emitter.onSuccess("path error");
          } finally {
            closeQuietly(outputStream);
          }
        }))
        .observeOn(Schedulers.computation())
        .map(filePath -> buildCallRecord(filePath, file, templateId));
  }

  private boolean isInRecordsDir(File file) throws IOException {
    String base = StoragePaths.getRecordsDir().getCanonicalPath();
    // The trailing separator stops a sibling such as /rec2/x from passing as being inside /rec.
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  /**
   * Missing properties fall back to "Private number", type 1, duration 0 and the current time.
   * Each downloaded record credits its duration through userSession.addCoins, so a 30 second call
   * adds 30.
   */
  private CallDb buildCallRecord(String filePath, FileMetadata fileMetadata, String templateId) {
    CallDb record = new CallDb();
    record.setFilePath(filePath);

    if (filePath.equals("path error")) {
      return record;
    }

    PropertyGroup groupVal = findPropertyGroup(fileMetadata, templateId);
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

    userSession.addCoins(duration);

    return record;
  }

  /**
   * Like downloads, uploads run concurrently and the list follows completion order.
   */
  private Single<List<CallDb>> uploadAll(List<CallDb> toUpload, String templateId) {
    Timber.d("CLOUD/ Upload with %s", Arrays.toString(toUpload.toArray()));
    return Observable.fromIterable(toUpload)
        .subscribeOn(Schedulers.io())
        .flatMapSingle(record -> uploadOne(record, templateId))
        .toList()
        .observeOn(Schedulers.io());
  }

  /**
   * Never emits an error: a failed upload returns the record with its synced flag untouched, so
   * compareFiles lists it for upload again on the next sync if its file still exists.
   */
  private Single<CallDb> uploadOne(CallDb record, String templateId) {
    return Single.<CallDb>create(emitter -> {
      FileInputStream is = null;
      try {
        String path = record.getFilePath();
        is = new FileInputStream(new File(path));

        String name = StoragePaths.getFileName(path);

        // Keys must match the PropertyFieldTemplate definitions and the getXProp lookups; numbers go
        // through String.valueOf so they parse back on download.
        List<PropertyField> properties = new ArrayList<>();
        properties.add(new PropertyField("acr_number", record.getNumber()));
        properties.add(new PropertyField("acr_duration", String.valueOf(record.getDuration())));
        properties.add(new PropertyField("acr_date", String.valueOf(record.getDate())));
        properties.add(new PropertyField("acr_type", String.valueOf(record.getType())));
        properties.add(new PropertyField("acr_name", name));

        PropertyGroup propGroupVal = new PropertyGroup(templateId, properties);
        List<PropertyGroup> propGroup = new ArrayList<>();
        propGroup.add(propGroupVal);

        // The remote name equals acr_name, so localPathFor maps the uploaded file back to this
        // record's path when the records directory holds it; OVERWRITE replaces a remote file of
        // the same name.
        FileMetadata metadata = client.files()
            .uploadBuilder(getRemoteFolder() + "/" + name)
            .withPropertyGroups(propGroup)
            .withMode(WriteMode.OVERWRITE)
            .uploadAndFinish(is);

        closeQuietly(is);
        // Only a returned metadata marks the record as synced.
        if (metadata != null) {
          Timber.d("CLOUD/ DROPBOX/ " + "Uploaded %s", metadata.toString());
          record.setSyncedDropbox(true);
        }

        emitter.onSuccess(record);
      } catch (DbxException | IOException e) {
        closeQuietly(is);
        Timber.e(e,
            (e instanceof DbxApiException ? "" + ((DbxApiException) e).getUserMessage() : ""));
        emitter.onSuccess(record);
      }
    });
  }

  private Single<List<CallDb>> deleteFiles(List<Pair<FileMetadata, CallDb>> filesToMark) {
    // On success each record's deleteFromCloud flag is cleared; on any error the flags stay set so
    // the next sync tries again. With nothing marked the result is an empty list either way.
    Timber.d("CLOUD/ Delete with %s", Arrays.toString(filesToMark.toArray()));
    // All marked remote files go to client.files().deleteBatch in one batch call.
    return Observable.fromIterable(filesToMark)
        .subscribeOn(Schedulers.computation())
        .map(pair -> pair.first)
        .map(FileMetadata::getPathLower)
        .map(DeleteArg::new)
        .toList()
        .doOnSuccess(deleteArgs -> {
          client.files().deleteBatch(deleteArgs);
        })
        .flatMap((List<DeleteArg> deleted) -> updateFlags(filesToMark, false))
        .onErrorResumeNext(error -> updateFlags(filesToMark, true))
        .observeOn(Schedulers.io());
  }

  /**
   * Sets the flag on each record in place and returns those same records for saving.
   */
  private Single<List<CallDb>> updateFlags(List<Pair<FileMetadata, CallDb>> filesToMark,
      boolean deleteFromCloud) {
    return Observable.fromIterable(filesToMark)
        .subscribeOn(Schedulers.computation())
        .map(pair -> pair.second)
        .doOnNext(call -> call.setDeleteFromCloud(deleteFromCloud))
        .toList();
  }

  /**
   * All five fields are typed as strings, so numbers are stored as text and parsed by getIntProp
   * and getLongProp.
   */
  @NonNull private PropertyFieldTemplate typeField() {
    return new PropertyFieldTemplate("acr_type", "call type", PropertyType.STRING);
  }

  @NonNull private PropertyFieldTemplate nameField() {
    return new PropertyFieldTemplate("acr_name", "call path", PropertyType.STRING);
  }

  @NonNull private PropertyFieldTemplate dateField() {
    return new PropertyFieldTemplate("acr_date", "call date", PropertyType.STRING);
  }

  @NonNull private PropertyFieldTemplate durationField() {
    return new PropertyFieldTemplate("acr_duration", "call duration", PropertyType.STRING);
  }

  @NonNull private PropertyFieldTemplate numberField() {
    return new PropertyFieldTemplate("acr_number", "call number", PropertyType.STRING);
  }

  @Override public void select() {
    connect(false);
  }

  @Override public void sync() {
    connect(true);
  }

  /**
   * Runs for any error in the sync chain, including a failure to create the folder or template.
   */
  @Override protected void handleError(Throwable throwable) {
    if (throwable instanceof InvalidAccessTokenException) {
      // drop the stored token so the user has to sign in again
      repository.saveToken(null);
      pendingSignIn = false;
      // Same mode as the no-token branch of connect.
      listener.setSyncMode(0);
    }
    super.handleError(throwable);
  }

  /**
   * Success path of runSync; finishSync(true) clears running before the listener is told the run
   * completed.
   */
  public void onComplete() {
    super.finishSync(true);
    Timber.d("CLOUD/ DROPBOX/ Completed");
  }
}
