// Replacement: Dropbox SDK DbxUserFilePropertiesRequests; templates live in
// templates/<n>.properties of the local-folder store, with ids "ptid:<n>".
package com.dropbox.core.v2.fileproperties;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2Base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class DbxUserFilePropertiesRequests {
    private final DbxClientV2Base client;

    public DbxUserFilePropertiesRequests(DbxClientV2Base client) {
        this.client = client;
    }

    /**
     * Ids come from the file names and are sorted by number, so ptid:2 comes before ptid:10, where
     * the SDK returns the ids the server assigns.
     */
    public ListTemplateResult templatesListForUser() throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            List<Integer> numbers = new ArrayList<>();
            String[] names = client.dir("templates").list();
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".properties")) {
                    numbers.add(Integer.valueOf(name.substring(0, name.length() - 11)));
                }
            }
            Collections.sort(numbers);
            List<String> ids = new ArrayList<>();
            for (Integer number : numbers) {
                ids.add("ptid:" + number);
            }
            return new ListTemplateResult(ids);
        }
    }

    public GetTemplateResult templatesGetForUser(String templateId) throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            File file = file(templateId);
            if (!file.isFile()) {
                // This throws a plain DbxApiException, where the SDK throws its subclass
                // GetTemplateErrorException.
                throw new DbxApiException("template_not_found/" + templateId);
            }
            Properties props = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new DbxException(e.toString());
            }
            List<PropertyFieldTemplate> fields = new ArrayList<>();
            for (int i = 0; props.containsKey("field." + i + ".name"); i++) {
                fields.add(new PropertyFieldTemplate(props.getProperty("field." + i + ".name"),
                        props.getProperty("field." + i + ".description"),
                        PropertyType.valueOf(props.getProperty("field." + i + ".type"))));
            }
            return new GetTemplateResult(props.getProperty("name"), props.getProperty("description"), fields);
        }
    }

    public AddTemplateResult templatesAddForUser(String name, String description,
            List<PropertyFieldTemplate> fields) throws DbxException {
        synchronized (DbxClientV2Base.LOCK) {
            List<String> ids = templatesListForUser().getTemplateIds();
            // The new id is one past the highest present: with ptid:1 and ptid:4 it is ptid:5, and
            // if the top template is removed its number can be issued again.
            int next = ids.isEmpty() ? 1 : Integer.parseInt(ids.get(ids.size() - 1).substring(5)) + 1;
            String id = "ptid:" + next;
            Properties props = new Properties();
            props.setProperty("name", name);
            props.setProperty("description", description);
            for (int i = 0; i < fields.size(); i++) {
                props.setProperty("field." + i + ".name", fields.get(i).name);
                props.setProperty("field." + i + ".description", fields.get(i).description);
                props.setProperty("field." + i + ".type", fields.get(i).type.name());
            }
            try (OutputStream out = new FileOutputStream(file(id))) {
                props.store(out, null);
            } catch (IOException e) {
                throw new DbxException(e.toString());
            }
            return new AddTemplateResult(id);
        }
    }

    private File file(String templateId) throws DbxException {
        // Anything other than ptid: followed by digits, such as ptid:abc or a bare 3, counts as
        // not found before the disk or the token is checked.
        String number = templateId.startsWith("ptid:") ? templateId.substring(5) : "";
        if (!number.matches("[0-9]+")) {
            throw new DbxApiException("template_not_found/" + templateId);
        }
        return new File(client.dir("templates"), number + ".properties");
    }

    public static final class ListTemplateResult {
        private final List<String> templateIds;

        ListTemplateResult(List<String> templateIds) {
            this.templateIds = templateIds;
        }

        public List<String> getTemplateIds() {
            return templateIds;
        }
    }

    public static final class AddTemplateResult {
        private final String templateId;

        AddTemplateResult(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateId() {
            return templateId;
        }
    }
}
