/*
 * Turns the result of a system contact picker into a MyContacts with a display name and one phone
 * number. getContacts reads the picked contact's id and name from the returned URI, then
 * getFirstPhone queries the phone table for that id. A missing intent, an empty cursor or a denied
 * contacts permission gives null. A contact without a number still gives an object whose phone is
 * "".
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.zendeto.bsapp.entity.common.MyContacts;

/**
 * 通讯录
 */
public class ContactUtils {

    /**
     * 从通讯录选择页（ACTION_PICK Contacts.CONTENT_URI）返回的数据中读取联系人姓名和第一个电话号码。
     * 没有选择或读取失败时返回null。
     */
    public static MyContacts getContacts(Activity activity, Intent data) {
        if (activity == null || data == null || data.getData() == null) {
            return null;
        }
        Uri contactUri = data.getData();
        ContentResolver resolver = activity.getContentResolver();
        MyContacts contacts = null;
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is _ID and 1 is
            // DISPLAY_NAME.
            cursor = resolver.query(contactUri,
                    new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                    null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String contactId = cursor.getString(0);
            contacts = new MyContacts();
            contacts.setName(cursor.getString(1));
            contacts.setPhone(getFirstPhone(resolver, contactId));
        } catch (SecurityException e) {
            LogUtils.e(ContactUtils.class, "read contacts denied: " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    private static String getFirstPhone(ContentResolver resolver, String contactId) {
        // No sort order is given, so for a contact with several numbers "first" is whichever row
        // the provider returns first.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
        if (phones == null) {
            return "";
        }
        try {
            if (phones.moveToFirst()) {
                // A stored "010-1234 5678" comes back as "01012345678"; a null number gives "".
                String number = phones.getString(0);
                // Numbers are often stored with spaces or dashes, which the phone field rejects.
                return number == null ? "" : number.replace(" ", "").replace("-", "");
            }
            return "";
        } finally {
            phones.close();
        }
    }
}
