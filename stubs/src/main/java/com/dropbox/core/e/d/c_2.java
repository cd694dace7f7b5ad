// Replacement: Dropbox SDK FilePropertiesUserRequests under its obfuscated name; templates live in
// templates/<n>.properties of the local-folder store, with ids "ptid:<n>".
package com.dropbox.core.e.d;

import com.dropbox.core.e.b_2;
import com.dropbox.core.h;
import com.dropbox.core.u;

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

public final class c_2 {
    private final b_2 client;

    public c_2(b_2 client) {
        this.client = client;
    }

    /** templatesListForUser */
    public ListResult a() throws h {
        synchronized (b_2.LOCK) {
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
            return new ListResult(ids);
        }
    }

    /** templatesGetForUser */
    public e_2 a(String templateId) throws h {
        synchronized (b_2.LOCK) {
            File file = file(templateId);
            if (!file.isFile()) {
                throw new u("template_not_found/" + templateId);
            }
            Properties props = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new h(e.toString());
            }
            List<l> fields = new ArrayList<>();
            for (int i = 0; props.containsKey("field." + i + ".name"); i++) {
                fields.add(new l(props.getProperty("field." + i + ".name"),
                        props.getProperty("field." + i + ".description"),
                        o.valueOf(props.getProperty("field." + i + ".type"))));
            }
            return new e_2(props.getProperty("name"), props.getProperty("description"), fields);
        }
    }

    /** templatesAddForUser */
    public AddResult a(String name, String description, List<l> fields) throws h {
        synchronized (b_2.LOCK) {
            List<String> ids = a().a();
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
                throw new h(e.toString());
            }
            return new AddResult(id);
        }
    }

    private File file(String templateId) throws h {
        String number = templateId.startsWith("ptid:") ? templateId.substring(5) : "";
        if (!number.matches("[0-9]+")) {
            throw new u("template_not_found/" + templateId);
        }
        return new File(client.dir("templates"), number + ".properties");
    }

    /** ListTemplateResult */
    public static final class ListResult {
        private final List<String> templateIds;

        ListResult(List<String> templateIds) {
            this.templateIds = templateIds;
        }

        /** getTemplateIds */
        public List<String> a() {
            return templateIds;
        }
    }

    /** AddTemplateResult */
    public static final class AddResult {
        private final String templateId;

        AddResult(String templateId) {
            this.templateId = templateId;
        }

        /** getTemplateId */
        public String a() {
            return templateId;
        }
    }
}
