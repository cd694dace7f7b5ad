/*
 * Google Drive provider for AbstractCloudSync. select() checks the last signed-in account for the
 * file and app-folder scopes and either reports mode 1 or asks the app to sign in. sync() builds
 * the Drive clients, finds or creates a root folder titled "ACR", and queries its audio files. It
 * then filters the ones carrying all five acr_* properties, zips them with dataStore.loadAll(),
 * and builds a DriveDiff in compareFiles. execute runs downloads, uploads and deletions together,
 * and their merged records go to saveRecords before onSyncComplete. The clients and acrFolder are
 * shared state set during connection, and every later step reads them, so they depend on
 * findAcrFolder having finished.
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
import co.eltaria.recorder.features.cloud.model.DriveDiff;
import co.eltaria.recorder.features.user.UpgradeManager;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.utils.StoragePaths;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Task;
import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleDriveSync extends AbstractCloudSync {

  /**
   * Replaced on every connectDrive, and null until the first sync connects.
   */
  private DriveClient driveClient;
  private DriveResourceClient driveResourceClient;
  /**
   * Set by handleFolderQuery or onFolderCreated, then read by queryAudioFiles and uploadFile.
   */
  private DriveFolder acrFolder;

  public GoogleDriveSync(Context context, UpgradeManager userManager, ActionCreator router,
      CallStore callStore, SyncListener listener) {
    super(context, router, callStore, listener, userManager);
  }

  @Override protected final void connect(boolean sync) {
    // Both scopes are required; an account missing either is handled as if no one were signed in.
    Set<Scope> requiredScopes = new HashSet<>(2);
    requiredScopes.add(Drive.SCOPE_FILE);
    requiredScopes.add(Drive.SCOPE_APPFOLDER);

    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
    // With sync=true and no suitable account nothing happens: no callback, no dispatch and no
    // listener call.
    if (account != null && account.getGrantedScopes().containsAll(requiredScopes)) {
      if (!sync) {
        listener.setSyncMode(1);
      } else {
        connectDrive(account);
      }
    } else if (!sync) {
      router.dispatch("google_sign_in", true);
    }
  }

  /**
   * Rebuilds both clients for this account and clears the cached folder when a sync starts. The
   * running flag stops a second call from starting an overlapping sync.
   */
  private void connectDrive(GoogleSignInAccount account) {
    Timber.d("CLOUD/ GOOGLE/ SIGNED IN %s", account.getEmail());
    driveClient = Drive.getDriveClient(context, account);
    driveResourceClient = Drive.getDriveResourceClient(context, account);
    if (!running) {
      running = true;
      acrFolder = null;
      findAcrFolder();
    } else {
      Timber.d("CLOUD/ GOOGLE/ SYNC ALREADY RUNNING");
    }
  }

  private void queryAudioFiles() {
    listener.onSyncStarted();
    Query filesQuery = new Query.Builder().addFilter(
        Filters.eq(SearchableField.MIME_TYPE, "audio/*")).build();
    getResourceClient().queryChildren(getAcrFolder(), filesQuery)
        .addOnSuccessListener(this::syncWithCloud)
        .addOnFailureListener(this::handleError);
  }

  private void syncWithCloud(MetadataBuffer metadatas) {
    // The Metadata items come from this buffer and are used through comparison and download, so
    // the buffer is released only in doFinally, after success, error or disposal.
    syncDisposable = Single.just(metadatas)
        .subscribeOn(Schedulers.computation())
        .map(this::filterAcrFiles)
        .zipWith(dataStore.loadAll(), this::compareFiles)
        .flatMap(this::execute)
        .flatMapCompletable(this::saveRecords)
        .doFinally(MetadataBufferReleaser.wrap(metadatas))
        .subscribe(this::onSyncComplete, this::handleError);
  }

  /**
   * Keeps only files that carry all five custom properties checked by hasAcrProperties; other
   * files in the folder take no part in the sync.
   */
  private List<Metadata> filterAcrFiles(MetadataBuffer metadataList) {
    List<Metadata> filteredList = new ArrayList<>();
    for (Metadata metadata : metadataList) {
      if (hasAcrProperties(metadata.getCustomProperties())) {
        filteredList.add(metadata);
      }
    }
    return filteredList;
  }

  private boolean hasAcrProperties(Map<CustomPropertyKey, String> properties) {
    return properties != null &&
        properties.containsKey(nameKey()) &&
        properties.containsKey(numberKey()) &&
        properties.containsKey(typeKey()) &&
        properties.containsKey(dateKey()) &&
        properties.containsKey(durationKey());
  }

  /**
   * Cloud items are matched to local records by full local path, and local records to cloud items
   * by file name only. Example: an unsynced local record whose file exists and has no cloud match
   * is uploaded. A record pending deletion with a match is removed from the cloud; one pending
   * deletion without a match has its flag cleared and is saved. Local records are mutated here,
   * before execute runs.
   */
  private DriveDiff compareFiles(List<Metadata> cloudList, List<CallDb> localList) {
    Timber.d("CLOUD/ GOOGLE/ cloud: %s local %s", cloudList.size(), localList.size());
    List<CallDb> updateLocalList = new ArrayList<>();
    List<CallDb> uploadLocalList = new ArrayList<>();
    List<Metadata> downloadCloudList = new ArrayList<>();
    List<Pair<DriveResource, CallDb>> removeCloudList = new ArrayList<>();

    for (Metadata cloudItem : cloudList) {
      String cloudPath = localPathFor(cloudItem);
      CallDb local = findByPath(localList, cloudPath);
      if (local == null) {
        //not found in local db - add to download list
        downloadCloudList.add(cloudItem);
      } else {
        if (!local.isSyncedGoogle()) {
          //but marked in local db as not uploaded
          local.setSyncedGoogle(true);
          updateLocalList.add(local);
        }
      }
    }
    for (CallDb localItem : localList) {
      // Synced records that are not pending deletion need no work and skip the cloud lookup.
      if (localItem.isSyncedGoogle() && !localItem.isDeleteFromCloud()) {
        //already synced
        continue;
      }
      //not synced items
      String localFileName = StoragePaths.getFileName(localItem.getFilePath());
      Metadata cloudMeta = findByName(cloudList, localFileName);
      // Upload also requires the file to exist on disk; an unsynced record whose file is gone
      // falls through every branch and is left unchanged.
      if (cloudMeta == null && !localItem.isDeleteFromCloud() && fileExists(
          localItem.getFilePath())) {
        //needs upload
        uploadLocalList.add(localItem);
      } else if (cloudMeta != null && localItem.isDeleteFromCloud()) {
        //needs removing
        removeCloudList.add(new Pair<>(cloudMeta.getDriveId().asDriveResource(), localItem));
      } else if (localItem.isDeleteFromCloud() && cloudMeta == null) {
        //no meta/ completed deleting
        localItem.setDeleteFromCloud(false);
        updateLocalList.add(localItem);
      }
    }
    Timber.d("CLOUD/ GOOGLE/ compare: update %s upload %s, download %s deleted %s",
        updateLocalList.size(), uploadLocalList.size(), downloadCloudList.size(),
        removeCloudList.size());
    return new DriveDiff(uploadLocalList, updateLocalList, downloadCloudList, removeCloudList);
  }

  @NonNull private String localPathFor(Metadata cloudItem) {
    // Example: a cloud item named "a.mp3" maps to the records directory path followed by "/a.mp3".
    return StoragePaths.getRecordsDir().getPath()
        + "/" + fileNameOf(cloudItem);
  }

  private String fileNameOf(Metadata cloudItem) {
    // The acr_name property wins; without it the original filename is used, and without that a
    // timestamp-prefixed name with the item's extension, or "mp3" if it has none.
    String defaultFileName = "";
    if (!cloudItem.getCustomProperties().containsKey(nameKey())) {
      defaultFileName = cloudItem.getOriginalFilename();
      if (defaultFileName == null) {
        String extension = cloudItem.getFileExtension();
        if (extension == null) {
          extension = "mp3";
        }
        defaultFileName = StoragePaths.withTimestampPrefix(extension);
      }
    }
    return getStringProperty(cloudItem.getCustomProperties(), nameKey(), defaultFileName);
  }

  private Metadata findByName(List<Metadata> cloudList, String localFileName) {
    // Linear scan that returns the first item with that name, so duplicate names on the cloud side
    // resolve to the earliest one listed.
    for (Metadata cloudItem : cloudList) {
      if (fileNameOf(cloudItem).equals(localFileName)) {
        return cloudItem;
      }
    }
    return null;
  }

  @Override protected final Single<List<CallDb>> execute(CloudDiff payload) {
    DriveDiff diff = (DriveDiff) payload;
    // zip emits only when all four lists are ready. Each upload, download and delete reports
    // success even when it fails, so one bad file does not fail the whole sync.
    return Single.zip(Single.just(diff.getUpdates()),
        downloadFiles(diff.getDownloads()),
        uploadFiles(diff.getUploads()),
        deleteFiles(diff.getDeletions()),
        this::mergeLists);
  }

  @NonNull
  private List<CallDb> mergeLists(List<CallDb> updated, List<CallDb> download, List<CallDb> upload,
      List<CallDb> delete) {
    // Records are merged in the order updated, downloaded, uploaded, deleted, and this list is
    // what saveRecords persists.
    List<CallDb> mergeList = new ArrayList<>();
    mergeList.addAll(updated);
    mergeList.addAll(download);
    mergeList.addAll(upload);
    mergeList.addAll(delete);
    Timber.d("CLOUD/ GOOGLE/ merged list %s : %s", mergeList.size(),
        Arrays.toString(mergeList.toArray()));
    return mergeList;
  }

  /**
   * One CallDb per cloud file is collected before filterValid runs on the whole list.
   */
  private Single<List<CallDb>> downloadFiles(List<Metadata> metadata) {
    Timber.d("CLOUD/ GOOGLE/ Download with %s", metadata.size());
    // flatMapSingle runs the downloads concurrently, each on io. A failed download still yields a
    // record whose path is "path error" with no other fields, and it reaches filterValid with the
    // rest.
    return Observable.fromIterable(metadata)
        .flatMapSingle(this::downloadFile)
        .toList()
        .map(this::filterValid)
        .observeOn(Schedulers.io());
  }

  private Single<CallDb> downloadFile(Metadata cloudItem) {
    Map<CustomPropertyKey, String> properties = cloudItem.getCustomProperties();
    Timber.d("CLOUD/ GOOGLE/ properties for %s  %s: %s", cloudItem.getOriginalFilename(),
        cloudItem.getFileExtension(), properties);
    // Bridges the callback-based openFile into a Single. Every outcome, including a skipped path,
    // ends in onSuccess, so a failed file never errors the stream.
    return Single.just(cloudItem)
        .subscribeOn(Schedulers.io())
        .flatMap((Metadata item) -> Single.<String>create(emitter -> {
          DriveFile driveFile = item.getDriveId().asDriveFile();
          final File localFile = new File(StoragePaths.getRecordsDir(),
              fileNameOf(item));
          // The name comes from a cloud property, so a value such as "../x" would resolve outside
          // the records directory; such files are skipped without opening them.
          if (!isInRecordsDir(localFile)) {
            Timber.d("CLOUD/ GOOGLE/ skipped download %s", driveFile.getDriveId());
            emitter.onSuccess("path error");
            return;
          }
          OpenFileCallback openFileCallback = new OpenFileCallback() {
            @Override public void onContents(@NonNull DriveContents driveContents) {
              try {
                // copyStream closes both streams itself, including the FileOutputStream created
                // here.
                copyStream(driveContents.getInputStream(), new FileOutputStream(localFile));
              } catch (Exception e) {
                onError(e);
                return;
              }
              // The media scan runs only after the file is fully written and before the path is
              // emitted.
              scanMedia(localFile);
              emitter.onSuccess(localFile.getPath());
            }

            @Override public void onError(@NonNull Exception e) {
              Timber.e(e, "CLOUD/ GOOGLE/ download %s", driveFile.getDriveId());
              // Removes any partially written file so it is not mistaken for a finished recording
              // later.
              localFile.delete();
              emitter.onSuccess("path error");
            }

            @Override public void onProgress(long bytes, long total) {
              long progress = (bytes * 100) / total;
            }
          };
          getResourceClient().openFile(driveFile, DriveFile.MODE_READ_ONLY, openFileCallback);
        }))
        .observeOn(Schedulers.computation())
        .map(path -> createCallRecord(path, cloudItem));
  }

  /**
   * Compares canonical paths with a trailing separator. Example: base /a/rec does not admit
   * /a/recordings/x, because "/a/recordings/x" does not start with "/a/rec/".
   */
  private boolean isInRecordsDir(File file) {
    try {
      String base = StoragePaths.getRecordsDir().getCanonicalPath();
      String target = file.getCanonicalPath();
      return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    } catch (IOException e) {
      Timber.e(e);
      return false;
    }
  }

  /**
   * Records for the "path error" marker carry only that path. Other records take properties with
   * defaults: number "Private number", type 1, duration 0, date now. Each real download also adds
   * its duration to userSession coins.
   */
  private CallDb createCallRecord(String path, Metadata cloudItem) {
    CallDb callDb = new CallDb();
    callDb.setFilePath(path);
    if (path.equals("path error")) {
      return callDb;
    }
    Map<CustomPropertyKey, String> properties = cloudItem.getCustomProperties();
    String number = getStringProperty(properties, numberKey(), "Private number");
    int type = getIntProperty(properties, typeKey(), 1);
    int duration = getIntProperty(properties, durationKey(), 0);
    long date = getLongProperty(properties, dateKey(), System.currentTimeMillis());
    callDb.setNumber(number);
    callDb.setType(type);
    callDb.setDuration(duration);
    callDb.setSyncedGoogle(true);
    callDb.setDate(date);
    Timber.d("CLOUD/ GOOGLE/ created call %s", callDb);
    userSession.addCoins(duration);
    return callDb;
  }

  /**
   * Despite the parameter names, this serves any key; a missing key leaves the default.
   */
  private String getStringProperty(Map<CustomPropertyKey, String> properties,
      CustomPropertyKey numberKey, String defaultNumber) {
    String number = defaultNumber;
    try {
      if (properties.containsKey(numberKey)) {
        number = properties.get(numberKey);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return number;
  }

  private int getIntProperty(Map<CustomPropertyKey, String> properties, CustomPropertyKey numberKey,
      int defaultNumber) {
    int intNumber = defaultNumber;
    try {
      if (properties.containsKey(numberKey)) {
        String number = properties.get(numberKey);
        // A missing value or text such as "abc" throws NumberFormatException, which is caught and
        // leaves the default.
        intNumber = Integer.valueOf(number);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return intNumber;
  }

  private long getLongProperty(Map<CustomPropertyKey, String> properties,
      CustomPropertyKey numberKey, long defaultNumber) {
    long longNumber = defaultNumber;
    try {
      if (properties.containsKey(numberKey)) {
        String number = properties.get(numberKey);
        longNumber = Long.valueOf(number);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return longNumber;
  }

  private Single<List<CallDb>> uploadFiles(List<CallDb> files) {
    Timber.d("CLOUD/ Upload with %s", Arrays.toString(files.toArray()));
    // Uploads run concurrently on io; uploadFile never errors, so toList always collects every
    // input record.
    return Observable.fromIterable(files)
        .subscribeOn(Schedulers.io())
        .flatMapSingle(this::uploadFile)
        .toList()
        .observeOn(Schedulers.io());
  }

  private Single<CallDb> uploadFile(CallDb call) {
    // Creates contents, copies the local file into them, and creates the file in acrFolder with
    // the five properties that hasAcrProperties looks for, so later syncs recognise it. On failure
    // the record is emitted unchanged with syncedGoogle still false, so compareFiles picks it up
    // again on a later sync.
    return Single.<CallDb>create(emitter -> getResourceClient().createContents()
        .continueWithTask(task -> {
          DriveContents contents = task.getResult();
          String path = call.getFilePath();
          // An IOException thrown inside continueWithTask fails the resulting task, which routes
          // to the failure listener below.
          copyStream(new FileInputStream(new File(path)), contents.getOutputStream());
          String fileName = StoragePaths.getFileName(path);
          //set attributes
          MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(fileName)
              .setDescription("Number: " + call.getNumber())
              .setCustomProperty(numberKey(), call.getNumber())
              .setCustomProperty(durationKey(), String.valueOf(call.getDuration()))
              .setCustomProperty(dateKey(), String.valueOf(call.getDate()))
              .setCustomProperty(typeKey(), String.valueOf(call.getType()))
              .setCustomProperty(nameKey(), fileName)
              .setMimeType("audio/*")
              .build();
          // acr_name is set to the local file name so findByName can pair this file with its
          // record on later syncs.
          return getResourceClient().createFile(getAcrFolder(), changeSet, contents);
        })
        .addOnSuccessListener(driveFile -> {
          Timber.d("CLOUD/ GOOGLE/ FILE UPLOADED");
          call.setSyncedGoogle(true);
          emitter.onSuccess(call);
        })
        .addOnFailureListener(e -> {
          Timber.e(e, "CLOUD/ GOOGLE/ FILE ERROR");
          emitter.onSuccess(call);
        }));
  }

  private Single<List<CallDb>> deleteFiles(List<Pair<DriveResource, CallDb>> files) {
    Timber.d("CLOUD/ DROPBOX/ Delete with %s", files.size());
    return Observable.fromIterable(files)
        .subscribeOn(Schedulers.io())
        .flatMapSingle(this::deleteFile)
        .toList()
        .observeOn(Schedulers.io());
  }

  private Single<CallDb> deleteFile(Pair<DriveResource, CallDb> fileCall) {
    // Success clears the pending-deletion flag. Other failures leave it set, so compareFiles
    // retries the deletion on a later sync.
    return Single.<CallDb>create(emitter -> getResourceClient().delete(fileCall.first)
        .addOnSuccessListener(aVoid -> {
          Timber.d("CLOUD/ GOOGLE/ deleted %s", fileCall.second);
          fileCall.second.setDeleteFromCloud(false);
          emitter.onSuccess(fileCall.second);
        })
        .addOnFailureListener(e -> {
          Timber.e(e, "CLOUD/ GOOGLE/ delete %s", fileCall.second);
          if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            if (statusCode == 1502) {
              //not found, just skip
              fileCall.second.setDeleteFromCloud(false);
            }
          }
          emitter.onSuccess(fileCall.second);
        }));
  }

  /**
   * Copies in 1024-byte chunks and stops at the first read that returns 0 or less. Both streams
   * are closed in finally, so callers must not reuse them.
   */
  private void copyStream(InputStream input, OutputStream output) throws IOException {
    // Transfer bytes from in to out
    byte[] buf = new byte[1024];
    try {
      int len;
      while ((len = input.read(buf)) > 0) {
        output.write(buf, 0, len);
      }
    } catch (IOException e) {
      throw new IOException();
    } finally {
      closeQuietly(input);
      closeQuietly(output);
    }
  }

  private void findAcrFolder() {
    // Starts from the Drive root and looks for a child titled "ACR"; the result is handled by
    // handleFolderQuery.
    getResourceClient().getRootFolder()
        .continueWithTask(this::queryAcrFolder)
        .addOnSuccessListener(this::handleFolderQuery)
        .addOnFailureListener(this::handleError);
  }

  private Task<MetadataBuffer> queryAcrFolder(Task<DriveFolder> task) {
    Query query = new Query.Builder().addFilter(Filters.eq(SearchableField.TITLE, "ACR")).build();
    return getResourceClient().queryChildren(task.getResult(), query);
  }

  private void handleFolderQuery(MetadataBuffer data) {
    Timber.d("CLOUD/ GOOGLE/ CHECK FOLDER %s", data.getCount() > 0);
    // With several matches the first is used. With none, a folder is created and onFolderCreated
    // repeats this lookup, so queryAudioFiles is reached on the second pass. The buffer is
    // released only after the DriveId has been read from it.
    if (data.getCount() == 0) {
      createAcrFolder();
    } else {
      DriveId driveId = data.get(0).getDriveId();
      acrFolder = driveId.asDriveFolder();
      queryAudioFiles();
    }
    data.release();
  }

  private void createAcrFolder() {
    getResourceClient()
        .getRootFolder()
        .continueWithTask(this::createFolderTask)
        .addOnSuccessListener(this::onFolderCreated)
        .addOnFailureListener(this::handleError);
  }

  /**
   * The lookup runs again after creation, and handleFolderQuery then overwrites acrFolder with the
   * folder it finds.
   */
  private void onFolderCreated(DriveFolder driveFolder) {
    acrFolder = driveFolder;
    findAcrFolder();
  }

  private Task<DriveFolder> createFolderTask(Task<DriveFolder> task) {
    DriveFolder parentFolder = task.getResult();
    MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle("ACR")
        .setMimeType("application/vnd.google-apps.folder")
        .build();
    return getResourceClient().createFolder(parentFolder, changeSet);
  }

  /**
   * Null until connectDrive has run for an account.
   */
  private DriveResourceClient getResourceClient() {
    return driveResourceClient;
  }

  private DriveFolder getAcrFolder() {
    return acrFolder;
  }

  /**
   * Each key builder returns the same name and visibility on every call; the same keys are used
   * when uploadFile writes the properties and when hasAcrProperties and createCallRecord read
   * them.
   */
  private CustomPropertyKey numberKey() {
    return new CustomPropertyKey("acr_number", 1);
  }

  private CustomPropertyKey typeKey() {
    return new CustomPropertyKey("acr_type", 1);
  }

  private CustomPropertyKey durationKey() {
    return new CustomPropertyKey("acr_duration", 1);
  }

  private CustomPropertyKey dateKey() {
    return new CustomPropertyKey("acr_date", 1);
  }

  private CustomPropertyKey nameKey() {
    return new CustomPropertyKey("acr_name", 1);
  }

  /**
   * connect(false) only checks the account and reports mode 1, or asks for sign-in; it does not
   * touch Drive.
   */
  @Override public final void select() {
    connect(false);
  }

  /**
   * connect(true) connects and starts a sync when the account already has both scopes.
   */
  @Override public final void sync() {
    connect(true);
  }

  /**
   * Reached only from the end of the syncWithCloud chain, after the records have been saved.
   */
  public final void onSyncComplete() {
    super.finishSync(true);
    Timber.d("CLOUD/ GOOGLE/ Completed");
  }
}
