package com.quaveza.coolsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MakerTest {

    private ActivityController<MainActivity> app;

    /** Starts the app past its start-up, as AppHost.start does, keeping it to close after. */
    private MainActivity start() {
        app = AppHost.launch();
        AppHost.idle(6600);
        return app.get();
    }

    /** Closing the app clears the statics it set (MainActivity.loggging), as a new process would have them. */
    @After
    public void closeApp() {
        app.destroy();
    }

    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/" + name + ".mp3");
    }

    /** Saves under the given name and returns the dialog that follows. */
    private static Dialog save(Tab3Editor editor, String name) {
        ((EditText) editor.findViewById(R.id.imeZvuka)).setText(name);
        editor.findViewById(R.id.sacuvajZvuk).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The MediaStore row the app inserted first for this file. */
    private static Uri firstRow(String name) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(saved(name).getAbsolutePath()), 1);
    }

    private static Uri ringtone(Activity a) {
        return RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void makerTabSavesKissAsMyKissAndMakesItTheRingtone() throws Exception {
        HostProvider media = HostProvider.media();
        MainActivity activity = start();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        AppHost.idle(100);

        ListView list = activity.findViewById(R.id.tab3list);
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);
        assertEquals(60, list.getChildCount());
        TextView row = (TextView) list.getChildAt(6);
        assertEquals("Kiss", row.getText().toString());
        list.performItemClick(row, 6, 6);

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tab3Editor.class.getName(), open.getComponent().getClassName());
        Tab3Editor editor = Robolectric.buildActivity(Tab3Editor.class, open).setup().get();
        assertEquals("Kiss", ((EditText) editor.findViewById(R.id.imeZvuka)).getText().toString());

        Dialog dialog = save(editor, "My kiss");
        assertTrue(dialog instanceof AfterSaveActionDialog && dialog.isShowing());
        try (InputStream raw = activity.getResources().openRawResource(R.raw.sound7)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved("My kiss").toPath()));
        }
        ContentValues stored = media.rows.get(0);
        assertEquals("My kiss", stored.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals(saved("My kiss").getAbsolutePath(), stored.getAsString(MediaStore.MediaColumns.DATA));

        dialog.findViewById(R.id.ringRow).performClick();
        dialog.findViewById(R.id.done).performClick();
        AppHost.idle(100);
        assertEquals(firstRow("My kiss"), ringtone(editor));
        assertEquals("My kiss set as ringtone", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The other choices the dialog sends back as arg1 (the ringtone row is the test above): the
     * contact row with a picked and a cancelled pick, the do-nothing button, and Done with no choice;
     * and the dialog's 80 s interstitial throttle on the stored COMMERCIAL_SPAM_TIMER.
     */
    @Test
    public void afterSaveChoices() {
        HostProvider media = HostProvider.media();
        HostProvider contacts = HostProvider.contacts();
        ContentValues ana = new ContentValues();
        ana.put(ContactsContract.Contacts.DISPLAY_NAME, "Ana");
        Uri anaUri = contacts.insert(ContactsContract.Contacts.CONTENT_URI, ana);

        MainActivity activity = start();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        String startTime = sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, null);
        Tab3Editor editor = Robolectric.buildActivity(Tab3Editor.class,
                new Intent(activity, Tab3Editor.class).putExtra("index", 0)).setup().get();

        // Contact row: the picker opens; the picked contact gets the saved row.
        Dialog dialog = save(editor, "Minion");
        dialog.findViewById(R.id.contRow).performClick();
        dialog.findViewById(R.id.done).performClick();
        AppHost.idle(100);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(anaUri));
        Uri minion = firstRow("Minion");
        assertEquals(minion.toString(), contacts.row(1).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("Minion set as contact ringtone for Ana", ShadowToast.getTextOfLatestToast());
        // Within 80 s of start-up no interstitial is called and the time stays.
        assertEquals(startTime, sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, null));

        // A cancelled pick changes nothing.
        dialog = save(editor, "Minion 2");
        dialog.findViewById(R.id.button_choose_contact).performClick();
        dialog.findViewById(R.id.done).performClick();
        AppHost.idle(100);
        pick = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(minion.toString(), contacts.row(1).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));

        // Do nothing, and Done with no choice: the file is saved, nothing else happens.
        dialog = save(editor, "Quiet");
        dialog.findViewById(R.id.button_do_nothing).performClick();
        AppHost.idle(81000);
        dialog = save(editor, "Quiet 2");
        dialog.findViewById(R.id.done).performClick();
        AppHost.idle(100);
        assertTrue(saved("Quiet").exists() && saved("Quiet 2").exists());
        assertEquals(4, media.rows.size());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(ringtone(editor));
        assertEquals(minion.toString(), contacts.row(1).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // Past 80 s the dialog calls the interstitial chain (stand-ins never fill) and stores the new time.
        assertTrue(Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, null)) > Long.parseLong(startTime) + 80000);
    }
}
