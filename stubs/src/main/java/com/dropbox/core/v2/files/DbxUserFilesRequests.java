// Replacement: Dropbox SDK DbxUserFilesRequests; files live under files/<lower-cased path>
// of the local-folder store, their rev, display path and property groups under props/<path>.properties.
package com.dropbox.core.v2.files;

import android.text.TextUtils;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.fileproperties.PropertyField;
import com.dropbox.core.v2.fileproperties.PropertyGroup;
import com.dropbox.core.v2.fileproperties.TemplateFilterBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public final class DbxUserFilesRequests {
    private static final int PAGE_SIZE = 25;

    private final DbxClientV2Base client;

    public DbxUserFilesRequests(DbxClientV2Base client) {
        this.client = client;
    }

    public ListFolderBuilder listFolderBuilder(String path) {
        return new ListFolderBuilder(path);
    }

    public Metadata createFolder(String path) throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            File dir = file(path);
            if (dir.exists()) {
                throw new DbxApiException("path/conflict/folder");
            }
            dir.mkdirs();
            return new Metadata(lower(path), path);
        }
    }

    /** The cursor is "offset\npath[\ntemplate id...]". */
    public ListFolderResult listFolderContinue(String cursor) throws DbxException {
        String[] parts = cursor.split("\n", -1);
        List<String> ids = parts.length > 2 ? Arrays.asList(parts).subList(2, parts.length) : null;
        // For example, the cursor "25\n/docs\nptid:1" resumes /docs at entry 25 with the groups of
        // ptid:1, and a cursor of only two lines asks for no groups.
        return list(parts[1], ids, Integer.parseInt(parts[0]));
    }

    public DbxDownloader download(String path, String rev) {
        // Nothing is read until download(out) is called, where the SDK sends the request here and
        // throws at once for a missing path.
        return new DbxDownloader(path, rev);
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(path);
    }

    /** Done at once here. */
    public void deleteBatch(List<DeleteArg> entries) throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            for (DeleteArg entry : entries) {
                // A folder goes only if it is empty, and paths that don't exist are skipped
                // without notice, where the SDK deletes folders with their contents and reports
                // the outcome of each entry.
                file(entry.path).delete();
                propsFile(entry.path).delete();
            }
        }
    }

    private ListFolderResult list(String path, List<String> templateIds, int offset) throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            File dir = file(path);
            String[] names = dir.list();
            if (!dir.isDirectory() || names == null) {
                throw new ListFolderErrorException("path/not_found/");
            }
            Arrays.sort(names);
            List<Metadata> entries = new ArrayList<>();
            // Pages are offsets into the folder as it is sorted on each call: with 60 entries they
            // cover 0 to 24, 25 to 49 and 50 to 59, and only the last has hasMore false. Entries
            // added or removed between calls shift the later pages, where the SDK's cursor is
            // stable.
            int end = Math.min(names.length, offset + PAGE_SIZE);
            for (int i = offset; i < end; i++) {
                String child = lower(path) + "/" + names[i];
                // Folders come back as plain Metadata with the lower-cased path as their display
                // path, where the SDK returns FolderMetadata and keeps the original case.
                entries.add(new File(dir, names[i]).isDirectory()
                        ? new Metadata(child, child) : metadata(child, templateIds));
            }
            String cursor = end + "\n" + path
                    + (templateIds == null ? "" : "\n" + TextUtils.join("\n", templateIds));
            return new ListFolderResult(entries, cursor, end < names.length);
        }
    }

    /** File metadata with the property groups of the given templates (none when null). */
    private FileMetadata metadata(String path, List<String> templateIds) throws DbxException {
        Properties props = loadProps(path);
        List<PropertyGroup> groups = null;
        if (templateIds != null) {
            Map<String, List<PropertyField>> fields = new LinkedHashMap<>();
            for (String key : new TreeSet<>(props.stringPropertyNames())) {
                if (key.startsWith("group.")) {
                    // For example, the key group.ptid:3.title gives the template ptid:3 and, from
                    // index 13 (7 plus the id's length 6), the field title.
                    String templateId = key.substring(6, key.indexOf('.', 6));
                    if (templateIds.contains(templateId)) {
                        if (!fields.containsKey(templateId)) {
                            fields.put(templateId, new ArrayList<PropertyField>());
                        }
                        fields.get(templateId).add(new PropertyField(key.substring(7 + templateId.length()),
                                props.getProperty(key)));
                    }
                }
            }
            groups = new ArrayList<>();
            for (Map.Entry<String, List<PropertyField>> group : fields.entrySet()) {
                groups.add(new PropertyGroup(group.getKey(), group.getValue()));
            }
        }
        String display = props.getProperty("path_display", path);
        return new FileMetadata(lower(path), display,
                props.getProperty("rev"), file(path).length(), groups);
    }

    private File file(String path) throws DbxException {
        return new File(client.dir("files"), lower(path));
    }

    private File propsFile(String path) throws DbxException {
        return new File(client.dir("props"), lower(path) + ".properties");
    }

    private Properties loadProps(String path) throws DbxException {
        Properties props = new Properties();
        File file = propsFile(path);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new DbxException(e.toString());
            }
        }
        return props;
    }

    private static String lower(String path) {
        return path.toLowerCase(Locale.ROOT);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }

    public final class ListFolderBuilder {
        private final String path;
        private List<String> templateIds;

        ListFolderBuilder(String path) {
            this.path = path;
        }

        public ListFolderBuilder withIncludePropertyGroups(TemplateFilterBase filter) {
            templateIds = filter.templateIds;
            return this;
        }

        public ListFolderResult start() throws DbxException {
            return list(path, templateIds, 0);
        }
    }

    public final class DbxDownloader {
        private final String path;
        private final String rev;

        DbxDownloader(String path, String rev) {
            this.path = path;
            this.rev = rev;
        }

        public FileMetadata download(OutputStream out) throws DbxException, IOException {
            synchronized (DbxClientV2Base.LOCK) {
                File file = file(path);
                if (!file.isFile() || (rev != null && !rev.equals(loadProps(path).getProperty("rev")))) {
                    throw new DbxApiException("path/not_found/");
                }
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                return metadata(path, null);
            }
        }
    }

    public final class UploadBuilder {
        private final String path;
        private List<PropertyGroup> groups = new ArrayList<>();
        private WriteMode mode = WriteMode.ADD;

        UploadBuilder(String path) {
            this.path = path;
        }

        public UploadBuilder withPropertyGroups(List<PropertyGroup> groups) {
            this.groups = groups;
            return this;
        }

        public UploadBuilder withMode(WriteMode mode) {
            this.mode = mode;
            return this;
        }

        public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
            synchronized (DbxClientV2Base.LOCK) {
                File file = file(path);
                if (file.isDirectory() || (mode == WriteMode.ADD && file.exists())) {
                    throw new DbxApiException("path/conflict/file");
                }
                String oldRev = loadProps(path).getProperty("rev", "0");
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                Properties props = new Properties();
                // The rev is a nine-digit hex counter: no old props give 000000001, and 000000009
                // is followed by 00000000a.
                props.setProperty("rev", String.format(Locale.ROOT, "%09x", Long.parseLong(oldRev, 16) + 1));
                props.setProperty("path_display", path);
                List<String> templateIds = new ArrayList<>();
                for (PropertyGroup group : groups) {
                    templateIds.add(group.getTemplateId());
                    for (PropertyField field : group.getFields()) {
                        props.setProperty("group." + group.getTemplateId() + "." + field.getName(),
                                field.getValue());
                    }
                }
                File propsFile = propsFile(path);
                propsFile.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(propsFile)) {
                    props.store(out, null);
                }
                return metadata(path, templateIds);
            }
        }
    }
}
