// Replacement: the contact picker screen (onegravity contactpicker ContactPickerActivity), unserved; lists the device's contacts that have phone numbers and returns the picked ones.
package com.onegravity.contactpicker.core;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Returns an ArrayList of ContactImpl in the extra RESULT_CONTACT_DATA with RESULT_OK. */
public class ContactPickerActivity extends Activity {

    public static final String RESULT_CONTACT_DATA = "RESULT_CONTACT_DATA";

    private final ArrayList<ContactImpl> contacts = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub reads no extras from the starting intent and always lists only contacts with a
        // phone number. The onegravity ContactPickerActivity takes options such as theme and
        // limits as intent extras.
        loadContacts();

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, contacts));

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> returnPicked());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** One entry per contact, with all its numbers, ordered by name. */
    private void loadContacts() {
        Map<Long, String> names = new LinkedHashMap<>();
        Map<Long, List<String>> numbers = new LinkedHashMap<>();
        String[] projection = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        try (Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String number = cursor.getString(2);
                if (number == null || number.trim().isEmpty()) continue;
                names.put(id, cursor.getString(1) == null ? number : cursor.getString(1));
                if (!numbers.containsKey(id)) numbers.put(id, new ArrayList<>());
                numbers.get(id).add(number);
            }
        }
        for (Map.Entry<Long, String> entry : names.entrySet()) {
            contacts.add(new ContactImpl(entry.getValue(), numbers.get(entry.getKey())));
        }
    }

    private void returnPicked() {
        ArrayList<ContactImpl> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked.get(i)) picked.add(contacts.get(i));
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTACT_DATA, picked));
        finish();
    }
}
