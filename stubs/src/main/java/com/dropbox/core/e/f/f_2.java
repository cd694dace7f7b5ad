// Replacement: Dropbox SDK DbxUserFilesRequests under its obfuscated name; files live under files/<lower-cased path>
// of the local-folder store, their rev, display path and property groups under props/<path>.properties.
package com.dropbox.core.e.f;

import android.text.TextUtils;

import com.dropbox.core.e.b_2;
import com.dropbox.core.e.d.k;
import com.dropbox.core.e.d.m;
import com.dropbox.core.e.d.r;
import com.dropbox.core.h;
import com.dropbox.core.u;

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

public final class f_2 {
    private static final int PAGE_SIZE = 25;

    private final b_2 client;

    public f_2(b_2 client) {
        this.client = client;
    }

    /** listFolderBuilder */
    public ListBuilder b(String path) {
        return new ListBuilder(path);
    }

    /** createFolder */
    public aj a(String path) throws h {
        synchronized (b_2.LOCK) {
            File dir = file(path);
            if (dir.exists()) {
                throw new u("path/conflict/folder");
            }
            dir.mkdirs();
            return new aj(lower(path), path);
        }
    }

    /** listFolderContinue; the cursor is "offset\npath[\ntemplate id...]" */
    public af c(String cursor) throws h {
        String[] parts = cursor.split("\n", -1);
        List<String> ids = parts.length > 2 ? Arrays.asList(parts).subList(2, parts.length) : null;
        return list(parts[1], ids, Integer.parseInt(parts[0]));
    }

    /** download(path, rev) */
    public Downloader a(String path, String rev) {
        return new Downloader(path, rev);
    }

    /** uploadBuilder */
    public UploadBuilder d(String path) {
        return new UploadBuilder(path);
    }

    /** deleteBatch; done at once here */
    public void a(List<g> entries) throws h {
        synchronized (b_2.LOCK) {
            for (g entry : entries) {
                file(entry.path).delete();
                propsFile(entry.path).delete();
            }
        }
    }

    private af list(String path, List<String> templateIds, int offset) throws h {
        synchronized (b_2.LOCK) {
            File dir = file(path);
            String[] names = dir.list();
            if (!dir.isDirectory() || names == null) {
                throw new ae("path/not_found/");
            }
            Arrays.sort(names);
            List<aj> entries = new ArrayList<>();
            int end = Math.min(names.length, offset + PAGE_SIZE);
            for (int i = offset; i < end; i++) {
                String child = lower(path) + "/" + names[i];
                entries.add(new File(dir, names[i]).isDirectory()
                        ? new aj(child, child) : metadata(child, templateIds));
            }
            String cursor = end + "\n" + path
                    + (templateIds == null ? "" : "\n" + TextUtils.join("\n", templateIds));
            return new af(entries, cursor, end < names.length);
        }
    }

    /** File metadata with the property groups of the given templates (none when null). */
    private s metadata(String path, List<String> templateIds) throws h {
        Properties props = loadProps(path);
        List<m> groups = null;
        if (templateIds != null) {
            Map<String, List<k>> fields = new LinkedHashMap<>();
            for (String key : new TreeSet<>(props.stringPropertyNames())) {
                if (key.startsWith("group.")) {
                    String templateId = key.substring(6, key.indexOf('.', 6));
                    if (templateIds.contains(templateId)) {
                        if (!fields.containsKey(templateId)) {
                            fields.put(templateId, new ArrayList<k>());
                        }
                        fields.get(templateId).add(new k(key.substring(7 + templateId.length()),
                                props.getProperty(key)));
                    }
                }
            }
            groups = new ArrayList<>();
            for (Map.Entry<String, List<k>> group : fields.entrySet()) {
                groups.add(new m(group.getKey(), group.getValue()));
            }
        }
        String display = props.getProperty("path_display", path);
        return new s(lower(path), display,
                props.getProperty("rev"), file(path).length(), groups);
    }

    private File file(String path) throws h {
        return new File(client.dir("files"), lower(path));
    }

    private File propsFile(String path) throws h {
        return new File(client.dir("props"), lower(path) + ".properties");
    }

    private Properties loadProps(String path) throws h {
        Properties props = new Properties();
        File file = propsFile(path);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new h(e.toString());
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

    /** ListFolderBuilder */
    public final class ListBuilder {
        private final String path;
        private List<String> templateIds;

        ListBuilder(String path) {
            this.path = path;
        }

        /** withIncludePropertyGroups */
        public ListBuilder a(r filter) {
            templateIds = filter.templateIds;
            return this;
        }

        /** start */
        public af a() throws h {
            return list(path, templateIds, 0);
        }
    }

    /** DbxDownloader */
    public final class Downloader {
        private final String path;
        private final String rev;

        Downloader(String path, String rev) {
            this.path = path;
            this.rev = rev;
        }

        /** download(OutputStream) */
        public s a(OutputStream out) throws h, IOException {
            synchronized (b_2.LOCK) {
                File file = file(path);
                if (!file.isFile() || (rev != null && !rev.equals(loadProps(path).getProperty("rev")))) {
                    throw new u("path/not_found/");
                }
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                return metadata(path, null);
            }
        }
    }

    /** UploadBuilder */
    public final class UploadBuilder {
        private final String path;
        private List<m> groups = new ArrayList<>();
        private av mode = av.a;

        UploadBuilder(String path) {
            this.path = path;
        }

        /** withPropertyGroups */
        public UploadBuilder a(List<m> groups) {
            this.groups = groups;
            return this;
        }

        /** withMode */
        public UploadBuilder a(av mode) {
            this.mode = mode;
            return this;
        }

        /** uploadAndFinish */
        public s a(InputStream in) throws h, IOException {
            synchronized (b_2.LOCK) {
                File file = file(path);
                if (file.isDirectory() || (mode == av.a && file.exists())) {
                    throw new u("path/conflict/file");
                }
                String oldRev = loadProps(path).getProperty("rev", "0");
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                Properties props = new Properties();
                props.setProperty("rev", String.format(Locale.ROOT, "%09x", Long.parseLong(oldRev, 16) + 1));
                props.setProperty("path_display", path);
                List<String> templateIds = new ArrayList<>();
                for (m group : groups) {
                    templateIds.add(group.a());
                    for (k field : group.b()) {
                        props.setProperty("group." + group.a() + "." + field.a(), field.b());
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
