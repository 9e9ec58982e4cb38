package com.quaveza.coolsounds;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import vrednosti.Identifikatori;

/**
 * Saves the sound from the "index" extra under the name typed in, then asks through
 * AfterSaveActionDialog what to do with it; the choice comes back to handler as arg1.
 */
public class Tab3Editor extends AppCompatActivity {

    /**
     * AfterSaveActionDialog reads preferences and shows interstitials through this.
     */
    public static Tab3Editor t3e;
    private static final int RINGTONE_CONTACT = 7;
    int index;
    EditText imeZvuka;
    String ime;
    private Uri newUri;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == R.id.ringRow){
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(getApplicationContext(), ime+" "+getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT).show();
            }
            else if(msg.arg1 == R.id.contRow){
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, RINGTONE_CONTACT);
            }
            // R.id.button_do_nothing or 0: the saved file stays, nothing more.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t3e = this;
        setContentView(R.layout.activity_tab3_editor);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_editor);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        index = getIntent().getExtras().getInt("index");
        imeZvuka = (EditText) findViewById(R.id.imeZvuka);
        imeZvuka.setText(InfoSounds.title[index]);

        Button sacuvaj = (Button) findViewById(R.id.sacuvajZvuk);
        sacuvaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sacuvajZvuk();
            }
        });
    }

    /**
     * Copies raw "sound"+(index+1) to "Sound Board Sounds/<name>.mp3" and registers it with
     * MediaStore as ButtonActivity does. A failure is swallowed and no dialog shows.
     */
    public void sacuvajZvuk() {
        ime = imeZvuka.getText().toString();
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {
            File file = new File(dir, ime + ".mp3");
            OutputStream output = new FileOutputStream(file);
            int resID = getResources().getIdentifier("sound"+(index+1), "raw", Identifikatori.packagenameId);
            InputStream in = getResources().openRawResource(resID);
            ButtonActivity.copyFile(in, output);
            in.close();
            output.flush();
            output.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ime);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            newUri = getContentResolver().insert(uri, values);
            new AfterSaveActionDialog(this, handler.obtainMessage()).show();
        } catch (Exception e) {}
    }

    /**
     * A cancelled pick changes nothing. Otherwise the picked contact gets the saved row as its
     * ringtone.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if(reqCode == RINGTONE_CONTACT && resultCode == RESULT_OK){
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            if(c.moveToFirst()){
                String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                getContentResolver().update(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id), values, null, null);
                Toast.makeText(getApplicationContext(), ime+" "+getString(R.string.set_as_contact_ringtone)+" "+getString(R.string.for_contact)+" "+name, Toast.LENGTH_LONG).show();
            }
            c.close();
        }
    }
}
