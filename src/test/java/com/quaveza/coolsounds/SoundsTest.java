/*
 * Robolectric tests that drive the sound board as a user would. Each test starts the main screen
 * through AppHost after a media HostProvider is in place. The helpers tap rows of the sound list
 * or open ButtonActivity pages from a row's arrow. The tests then check playback through
 * MediaPlayerClass.globalniPlayer, the row animations, started intents, saved files and media
 * rows, default ringtone URIs, toasts, scheduled alarms and a shared preference. Time is moved
 * forward only by AppHost.idle with a millisecond count, and the timer assertions depend on that.
 */
package com.quaveza.coolsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    private MainActivity main;
    /**
     * Read back after saves: media.rows gives the inserted ContentValues in order and media.last
     * is compared with a contact's ringtone.
     */
    private HostProvider media;

    @Before
    public void startApp() {
        // The provider is set up before AppHost.start, so it is already there when the app
        // launches.
        media = HostProvider.media();
        main = AppHost.start();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so
        // callers may pass only positions the list has laid out, or this throws a
        // NullPointerException.
        View row = AppHost.soundList().findViewHolderForAdapterPosition(position).itemView;
        AppHost.idle(0);
        return row;
    }

    private void tapTitle(int position) {
        row(position).findViewById(R.id.funnyListText).performClick();
    }

    private boolean animates(int position) {
        ImageView icon = row(position).findViewById(R.id.soundIconHolder);
        // True only when the icon is visible and its background, which must be an
        // AnimationDrawable or the cast fails, is running its frames.
        return icon.getVisibility() == View.VISIBLE && ((AnimationDrawable) icon.getBackground()).isRunning();
    }

    private int playing() {
        // With no player at all this throws a NullPointerException rather than failing the
        // assertion; otherwise it returns the raw resource id that Robolectric's shadow recorded
        // as the source.
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        return shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId();
    }

    /** Opens the sound page from the row's arrow, as the user does. */
    private ButtonActivity openPage(int position) {
        row(position).findViewById(R.id.nextPageHolder).performClick();
        // getNextStartedActivity removes the intent it returns, so each call here sees only the
        // start caused by this click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ButtonActivity.class.getName(), intent.getComponent().getClassName());
        // The arrow click only records the intent, so the page is built from that intent and taken
        // through setup (create, start, resume).
        return Robolectric.buildActivity(ButtonActivity.class, intent).setup().get();
    }

    private static String opened(Activity activity) {
        // Takes the data URI of the next intent started from the page, which consumes that intent,
        // as the tests do for the author and licence links.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void tappingATitlePlaysItsSoundAnimatesItsRowStopsAndSwitches() {
        tapTitle(0);
        assertEquals(R.raw.sound1, playing());
        assertTrue(animates(0));

        tapTitle(0);
        assertNull(MediaPlayerClass.globalniPlayer);
        assertTrue(!animates(0));

        // Row 0 is playing again here, so tapping row 59 tests switching from one sound to another
        // rather than starting from silence.
        tapTitle(0);
        tapTitle(59);
        assertEquals(R.raw.sound60, playing());
        assertTrue(animates(59));
        assertTrue(!animates(0));

        // Once the sound has played to its end, one tap plays it again.
        AppHost.idle(2500);
        assertTrue(!animates(59));
        tapTitle(59);
        assertEquals(R.raw.sound60, playing());
    }

    @Test
    public void soundPageShowsTitleAuthorAndLicenceAndOpensTheirPages() {
        ButtonActivity page = openPage(33);
        assertEquals(InfoSounds.title[33], ((TextView) page.findViewById(R.id.titleDrugaStrana)).getText().toString());
        assertEquals(InfoSounds.AuthtorName[33], ((TextView) page.findViewById(R.id.autorText)).getText().toString());
        page.findViewById(R.id.autorText).performClick();
        assertEquals("http://soundbible.com", opened(page));
        ImageView licence = page.findViewById(R.id.license);
        assertEquals(R.drawable.cc0_1_0, shadowOf(licence.getDrawable()).getCreatedFromResId());
        licence.performClick();
        assertEquals("http://" + InfoSounds.URLLicense[33], opened(page));

        page = openPage(2);
        page.findViewById(R.id.autorText).performClick();
        assertEquals(InfoSounds.WebAddressURL[2], opened(page));
        assertEquals(R.drawable.cc_by_4_0, shadowOf(((ImageView) page.findViewById(R.id.license)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void licenceImageFollowsTheLicenceText() {
        // Bare and parenthesised forms give the same image, "CC 1.0" counts as CC0, and "CC BY -
        // ND 2.0" leaves the ImageView empty, which is recorded as 0.
        String[] texts = {"CC BY 3.0", "(CC BY 3.0)", "CC BY 4.0", "(CC0 1.0)", "CC0 1.0", "CC 1.0", "CC BY - ND 2.0"};
        int[] images = {R.drawable.cc_by_3_0, R.drawable.cc_by_3_0, R.drawable.cc_by_4_0, R.drawable.cc0_1_0,
                R.drawable.cc0_1_0, R.drawable.cc0_1_0, 0};
        for (int t = 0; t < texts.length; t++) {
            // Each text must occur in InfoSounds.license: indexOf gives -1 otherwise, and
            // openPage(-1) finds no row.
            int position = java.util.Arrays.asList(InfoSounds.license).indexOf(texts[t]);
            ImageView licence = openPage(position).findViewById(R.id.license);
            // A missing drawable becomes 0, so the empty-image case can be compared like the
            // others.
            int shown = licence.getDrawable() == null ? 0 : shadowOf(licence.getDrawable()).getCreatedFromResId();
            assertEquals(texts[t], images[t], shown);
        }
    }

    private void assertSaved(ButtonActivity page, int position, int button, int type, int words) throws Exception {
        page.findViewById(button).performClick();
        // Expected path: external storage, then "Sound Board Sounds/", then the title plus ".mp3".
        // Position 6 reads title[6].
        File file = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/" + InfoSounds.title[position] + ".mp3");
        byte[] raw;
        try (InputStream in = page.getResources().openRawResource(
                page.getResources().getIdentifier("sound" + (position + 1), "raw", page.getPackageName()))) {
            raw = in.readAllBytes();
        }
        assertArrayEquals(raw, Files.readAllBytes(file.toPath()));
        // Only the newest media row is checked, so each of the three saves in a row must leave its
        // own row last.
        ContentValues row = media.rows.get(media.rows.size() - 1);
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(page, type);
        // The default URI for the given type must end in the _id of that newest row.
        assertEquals(row.getAsLong("_id").longValue(), Long.parseLong(uri.getLastPathSegment()));
        // The toast is expected as the title, one space, then the string for the button pressed.
        assertEquals(InfoSounds.title[position] + " " + page.getString(words), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneAlarmAndNotificationSaveTheSoundAndMakeItTheDefault() throws Exception {
        for (int position : new int[] {6, 59}) {
            ButtonActivity page = openPage(position);
            assertSaved(page, position, R.id.setAsRingtone, RingtoneManager.TYPE_RINGTONE, R.string.set_as_ringtone);
            assertSaved(page, position, R.id.setAsAlarm, RingtoneManager.TYPE_ALARM, R.string.set_as_alarm);
            assertSaved(page, position, R.id.setAsSMS, RingtoneManager.TYPE_NOTIFICATION, R.string.set_as_notification);
        }
    }

    @Test
    public void setAsContactRingtoneGivesThePickedContactTheSound() {
        HostProvider contacts = HostProvider.contacts();
        ContentValues ana = new ContentValues();
        ana.put(ContactsContract.Contacts.DISPLAY_NAME, "Ana");
        Uri anaUri = main.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ana);

        ButtonActivity page = openPage(12);
        page.findViewById(R.id.setAsContactRingtone).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The first contact inserted is read back as row 1. A cancelled pick leaves its
        // CUSTOM_RINGTONE unset.
        assertNull(contacts.row(1).get(ContactsContract.Contacts.CUSTOM_RINGTONE));

        // No interstitial time stored yet.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove(Staticke.COMMERCIAL_SPAM_TIMER).commit();
        page.findViewById(R.id.setAsContactRingtone).performClick();
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(anaUri));
        // The picked contact gets the URI of the most recent media insert as its ringtone, and the
        // toast ends with its display name.
        assertEquals(media.last.toString(), contacts.row(1).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" Ana"));
    }

    private void chooseTimer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog offers six durations. Index 0 schedules 60,000 ms, 1 schedules 600,000 ms and
        // 5 schedules 36,000,000 ms (ten hours).
        assertEquals(6, dialog.getListView().getCount());
        // clickOnItem only marks the choice. The positive button then hands the marked index to
        // the app's callback.
        shadowOf(dialog).clickOnItem(which);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    private void answerCancelTimer() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel timer?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    @Test
    public void sleepTimerCountsDownPlaysTheSoundAndShowsFinished() throws Exception {
        ButtonActivity page = openPage(4);
        page.findViewById(R.id.setAsTimer).performClick();
        chooseTimer(0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The 100 ms tolerance allows for clock time spent between scheduling and reading
        // currentTimeMillis.
        assertEquals(60000, alarm.triggerAtTime - ShadowSystem.currentTimeMillis(), 100);
        AppHost.idle(1000);
        // One second into a 60 s countdown, both screens' labels show 59 s in hh:mm:ss form.
        assertEquals("00:00:59", ButtonActivity.timerBTN.getText().toString());
        assertEquals("00:00:59", MainActivity.timerTB.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.timerTB.getVisibility());

        AppHost.idle(59000);
        // ShadowAlarmManager only records alarms, so the alarm's PendingIntent is sent by hand.
        // Position 4 then plays sound5.
        alarm.operation.send();
        AppHost.idle(0);
        assertEquals(R.raw.sound5, playing());
        assertEquals(View.GONE, MainActivity.timerTB.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.timerFinish.getVisibility());
        MainActivity.timerFinish.performClick();
        assertEquals(View.GONE, MainActivity.timerFinish.getVisibility());
    }

    @Test
    public void cancellingTheTimerSilencesTheOldAlarmAndOffersTheChoicesAgain() throws Exception {
        ButtonActivity page = openPage(4);
        page.findViewById(R.id.setAsTimer).performClick();
        chooseTimer(1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm old = alarms.getNextScheduledAlarm();
        assertEquals(600000, old.triggerAtTime - ShadowSystem.currentTimeMillis(), 100);

        page.findViewById(R.id.setAsTimer).performClick();
        answerCancelTimer();
        assertEquals(View.GONE, MainActivity.timerTB.getVisibility());
        // After the cancel is confirmed, the old PendingIntent is still sent by hand, and the test
        // expects that delivery to start no sound.
        old.operation.send();
        AppHost.idle(0);
        assertNull(MediaPlayerClass.globalniPlayer);
        // After the cancel the choice list is offered again, and index 5 schedules ten hours.
        chooseTimer(5);
        assertEquals(36000000, alarms.getNextScheduledAlarm().triggerAtTime - ShadowSystem.currentTimeMillis(), 100);

        // The main screen's countdown label also leads to the cancel question.
        MainActivity.timerTB.performClick();
        answerCancelTimer();
        assertEquals(View.GONE, MainActivity.timerTB.getVisibility());
    }

    @Test
    public void theCountdownStopsWithItsScreens() {
        row(4).findViewById(R.id.nextPageHolder).performClick();
        ActivityController<ButtonActivity> page = Robolectric.buildActivity(ButtonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        page.get().findViewById(R.id.setAsTimer).performClick();
        chooseTimer(0);
        // Both screens come back before they close; each return restarts the countdown.
        page.pause().resume();
        // AppHost.home is the controller of the main screen, so both screens go through pause and
        // resume before being destroyed.
        AppHost.home.pause().resume().pause().resume();
        page.pause().stop().destroy();
        AppHost.home.pause().stop().destroy();
        AppHost.idle(1000);
        // The labels are read 1 s after both screens are destroyed and compared 2 s later. Equal
        // text means no tick changed them.
        String[] shown = {ButtonActivity.timerBTN.getText().toString(), MainActivity.timerTB.getText().toString()};
        AppHost.idle(2000);
        assertArrayEquals(shown, new String[] {ButtonActivity.timerBTN.getText().toString(), MainActivity.timerTB.getText().toString()});
    }

    @Test
    public void anInterstitialIsTriedAtMostEvery80Seconds() {
        // The value stored at start-up. The first save within 80 s must leave it unchanged.
        String startUp = PreferenceManager.getDefaultSharedPreferences(main).getString(Staticke.COMMERCIAL_SPAM_TIMER, null);
        ButtonActivity page = openPage(6);
        page.findViewById(R.id.setAsRingtone).performClick();
        assertEquals(startUp, PreferenceManager.getDefaultSharedPreferences(main).getString(Staticke.COMMERCIAL_SPAM_TIMER, null));
        // 81,000 ms passes the 80,000 ms limit, so the next save stores the current clock in
        // milliseconds as a string.
        AppHost.idle(81000);
        page.findViewById(R.id.setAsAlarm).performClick();
        assertNotEquals(startUp, PreferenceManager.getDefaultSharedPreferences(main).getString(Staticke.COMMERCIAL_SPAM_TIMER, null));
        assertEquals(String.valueOf(ShadowSystem.currentTimeMillis()),
                PreferenceManager.getDefaultSharedPreferences(main).getString(Staticke.COMMERCIAL_SPAM_TIMER, null));
    }
}
