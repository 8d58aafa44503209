/*
 * Checks the ringtone screen as reached from the belt's ringtone control. Its grid previews clips
 * one at a time and shows an interstitial on the twentieth tap. A long press offers a dialog whose
 * yes copies the clip to external storage, inserts it in the media store and makes it the default
 * ringtone. Each test drives the grid by position, and the copy is named from
 * DataCollection.soundRingtone at that position.
 */
package com.velraria.machhenshinbelt;

import static com.velraria.machhenshinbelt.Phone.clips;
import static com.velraria.machhenshinbelt.Phone.idle;
import static com.velraria.machhenshinbelt.Phone.logged;
import static com.velraria.machhenshinbelt.Phone.played;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.inmobi.monetization.IMBanner;
import com.velraria.machhenshinbelt.util.DataCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

    private RingtoneActivity screen;

    @Before
    public void setUp() {
        Phone.install();
        MachHenshinBeltActivity belt = Phone.startBelt().get();
        belt.findViewById(R.id.rl_ringtone).performClick();
        // Built from the intent the belt's control starts, as a user reaches the screen.
        screen = Robolectric.buildActivity(RingtoneActivity.class, Phone.nextStarted()).setup().get();
        idle(10);
    }

    private GridView grid() {
        return screen.findViewById(R.id.lvGrid);
    }

    private void tap(int position) {
        // Passes the position as the id too.
        grid().performItemClick(null, position, position);
    }

    private AlertDialog longPress(int position) {
        // Calls the long-press listener directly and returns the dialog it showed, the latest one
        // Robolectric recorded.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private File copyOf(int position) {
        // Where yes writes the copy: under the external storage folder, named from soundRingtone
        // at the same position with .mp3 added.
        return new File(Environment.getExternalStorageDirectory(),
                "Kamen Rider Audio/Mach Henshin Belt/" + DataCollection.soundRingtone[position] + ".mp3");
    }

    @Test
    public void gridShowsEveryClipAndATapPlaysItAlone() {
        assertEquals(107, grid().getAdapter().getCount());

        tap(3);
        MediaPlayer first = screen.mpRingtone;
        assertTrue(first.isPlaying());
        // Tapping 60 after 3 releases the first player (END) before the new one plays, so only one
        // preview sounds. Positions 3 and 60 map to bike_mach_end_henshin and car_atare_1.
        tap(60);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(screen.mpRingtone.isPlaying());
        assertEquals(clips(R.raw.bike_mach_end_henshin, R.raw.car_atare_1), played());
    }

    @Test
    public void theTwentiethTapShowsAnInterstitial() {
        // Nineteen taps, positions 0 to 18, show no interstitial; the twentieth does.
        for (int taps = 0; taps < 19; taps++)
            tap(taps);
        assertFalse(logged("InterstitialAd", "Interstitial shown"));
        tap(19);
        assertTrue(logged("InterstitialAd", "Interstitial shown"));
    }

    @Test
    public void yesOnALongPressSetsTheClipAsRingtone() throws Exception {
        AlertDialog dialog = longPress(50);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);

        File copy = copyOf(50);
        try (InputStream clip = screen.getResources().openRawResource(R.raw.kyuuni_moeeru_magarl_deadheat)) {
            assertArrayEquals(clip.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        ContentValues row = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        assertTrue(ringtone.toString().startsWith("content://media/"));
        assertEquals(ringtone.toString(), Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Success set ringtone.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedCopyOrARefusedInsertKeepsTheRingtone() {
        String before = "content://media/internal/audio/media/7";
        Settings.System.putString(screen.getContentResolver(), Settings.System.RINGTONE, before);
        // A folder at the copy's path makes the copy fail, so nothing is inserted.
        assertTrue(copyOf(50).mkdirs()); // a folder stands where the copy goes
        longPress(50).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());

        assertTrue(copyOf(50).delete());
        // A media provider whose insert returns no URI makes the second attempt fail after the
        // copy. Then too the earlier ringtone stays and no toast shows.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; } // as for a file already registered
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        longPress(50).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(before, Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noOnALongPressSetsNothing() {
        AlertDialog dialog = longPress(50);
        // No closes the dialog with no copy, no ringtone setting, no toast and no clip.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(copyOf(50).exists());
        assertNull(Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(clips(), played());
    }

    @Test
    public void backControlAndBackKeyStopThePreviewAndSlideOut() {
        tap(3);
        MediaPlayer preview = screen.mpRingtone;
        // Two clicks on the back control must not fail. The preview stops and the screen slides
        // out to the right.
        screen.findViewById(R.id.rl_back).performClick();
        screen.findViewById(R.id.rl_back).performClick();
        assertFalse(preview.isPlaying());
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.trans_right_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.trans_right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());

        // On a screen built without an intent, the back key also stops the preview and finishes
        // the screen.
        RingtoneActivity again = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        ((GridView) again.findViewById(R.id.lvGrid)).performItemClick(null, 4, 4);
        preview = again.mpRingtone;
        again.onBackPressed();
        assertFalse(preview.isPlaying());
        assertTrue(again.isFinishing());
    }

    @Test
    public void bannerShowsOnceLoadedAndHidesOnAFailure() {
        IMBanner banner = screen.findViewById(R.id.bannerView);
        // The banner is visible after its first load and logs a screenview hit named Mach Belt
        // Ringtone. A later failed load hides it.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(logged("Tracker", "screenview hit: Mach Belt Ringtone"));

        banner.setAppId("");
        banner.loadBanner();
        idle(10);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
