/*
 * Drives the belt screen through its controls under Robolectric. Each test reaches the screen from
 * the splash, taps views or grid cells, lets time pass with idle, and compares the clips set since
 * the last played() call with expected resource names. Because played() empties the list, each
 * assertion covers only the clips since the previous call, and helpers such as insert and henshin
 * drain their own clips. controller and belt hold the current screen. rotate replaces the
 * controller, but belt follows only when the test assigns rotate's result.
 */
package com.velraria.machhenshinbelt;

import static com.velraria.machhenshinbelt.Phone.clips;
import static com.velraria.machhenshinbelt.Phone.idle;
import static com.velraria.machhenshinbelt.Phone.logged;
import static com.velraria.machhenshinbelt.Phone.nextStarted;
import static com.velraria.machhenshinbelt.Phone.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MachHenshinBeltActivityTest {

    /**
     * Kept so rotate can save this screen's state and take it through pause, stop and destroy.
     */
    private ActivityController<MachHenshinBeltActivity> controller;
    private MachHenshinBeltActivity belt;

    @Before
    public void setUp() {
        // install must run first: it clears the clip list and sets the clip length of CLIP_MS that
        // every idle count here is built on. startBelt then drains the startup clips, so each test
        // begins with none.
        Phone.install();
        controller = Phone.startBelt();
        belt = controller.get();
    }

    /**
     * Looks up in belt, so after rotate a lookup reaches the new screen only if belt was
     * reassigned.
     */
    private View view(int id) {
        return belt.findViewById(id);
    }

    private GridView grid() {
        return (GridView) view(R.id.lvGrid);
    }

    private int imageOf(int id) {
        // Gives the resource id the view's drawable was made from, so images compare by id. The
        // view must be an ImageView showing a resource drawable.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void pick(int signal) {
        view(R.id.btn_bike).performClick();
        // Clicks the cell at position signal and passes the same number as its id.
        grid().performItemClick(null, signal, signal);
    }

    /** Ends the screen as a rotation does and opens a new one with its saved state. */
    private MachHenshinBeltActivity rotate() {
        Bundle state = new Bundle();
        // State is saved before pause, stop and destroy, so the bundle holds the old screen's
        // state. The new controller gets only that bundle and no intent.
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(MachHenshinBeltActivity.class).setup(state);
        return controller.get();
    }

    /** Picks a signal and lets its insert chain end. */
    private void insert(int signal) {
        pick(signal);
        // Two clip lengths cover the start clip and the insert clip, as pickingASignalInsertsIt
        // shows for signal 2; played() then drops them.
        idle(2 * Phone.CLIP_MS);
        played();
    }

    /** Inserts a signal, runs the big control's henshin chain to its end and gives the clips it played. */
    private List<String> henshin(int signal) {
        insert(signal);
        view(R.id.rl_big_tunel).performClick();
        // Four clip lengths fit the longest chain asserted here, such as signal 0's n_insert,
        // m_insert_fail, bike_mach_1 and bike_mach_end_henshin, 800 ms in all.
        idle(4 * Phone.CLIP_MS);
        return played();
    }

    @Test
    public void signalButtonOpensTheGridAndBackClosesOnlyIt() {
        // The grid holds 8 signals. Back while it is open only hides it, leaving the screen open
        // and starting nothing.
        view(R.id.btn_bike).performClick();
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(8, grid().getAdapter().getCount());

        belt.onBackPressed();
        assertEquals(View.GONE, grid().getVisibility());
        assertTrue(view(R.id.btn_bike).isEnabled());
        assertFalse(belt.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void pickingASignalInsertsIt() {
        // Signal 2 swaps both signal images and enables the big control at once. Its chain then
        // sets a clip each 200 ms step: m_00 with _11_start001, then with m_insert_first, then
        // alone.
        pick(2);
        assertEquals(View.GONE, grid().getVisibility());
        assertEquals(R.drawable.ic_signal_bike_kaksarn, imageOf(R.id.btn_bike));
        assertEquals(R.drawable.im_signal_bike_m_kaksarn, imageOf(R.id.im_signal_bike));
        assertEquals(View.VISIBLE, view(R.id.im_signal_bike).getVisibility());
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
        assertEquals(clips(R.raw.m_00, R.raw._11_start001), played());

        idle(Phone.CLIP_MS);
        assertEquals(clips(R.raw.m_00, R.raw.m_insert_first), played());
        idle(Phone.CLIP_MS);
        assertEquals(clips(R.raw.m_00), played());
    }

    @Test
    public void insertClipsDependOnTheSignal() {
        // Signals 0 and 1 play the intro first, and the big control waits for it.
        pick(1);
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        assertEquals(clips(R.raw.m_00, R.raw._11_start001), played());
        idle(Phone.CLIP_MS);
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
        assertEquals(clips(R.raw.wait_j, R.raw.j_insert_first), played());

        // The logo resets the screen between picks. Signal 0 plays its intro, then wait_m with
        // m_insert_first; signal 6 plays m_00 with n_insert_first and no wait clip.
        view(R.id.iv_logo).performClick();
        pick(0);
        idle(Phone.CLIP_MS);
        assertEquals(clips(R.raw.m_00, R.raw._11_start001, R.raw.wait_m, R.raw.m_insert_first), played());

        view(R.id.iv_logo).performClick();
        pick(6);
        idle(Phone.CLIP_MS);
        assertEquals(clips(R.raw.m_00, R.raw._11_start001, R.raw.m_00, R.raw.n_insert_first), played());
    }

    @Test
    public void pickingAnotherAfterAHenshinTakesTheFirstOut() {
        henshin(2);
        // After a henshin, a new pick keeps the old images, disables the big control and plays
        // fnm_000, then outstart. The old signal's animation has started by 1450 ms after the pick
        // (200 + 200 + 1050), and the new image with its start clips comes 500 ms later, 1950 ms
        // in all.
        pick(3);
        assertEquals(R.drawable.im_signal_bike_m_kaksarn, imageOf(R.id.im_signal_bike));
        assertEquals(R.drawable.im_mach_belt_panel_m, imageOf(R.id.im_panel));
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        assertEquals(clips(R.raw.fnm_000), played());
        idle(Phone.CLIP_MS);
        assertEquals(clips(R.raw.outstart), played());

        idle(Phone.CLIP_MS + 1050);
        assertTrue(view(R.id.im_signal_bike).getAnimation().hasStarted());
        assertEquals(clips(), played());
        idle(500);
        assertEquals(R.drawable.im_signal_bike_m_kikern, imageOf(R.id.im_signal_bike));
        assertEquals(clips(R.raw.m_00, R.raw._11_start001), played());
    }

    @Test
    public void bigControlHenshinsThenResetsAndAnAdFollows() {
        insert(2);
        // The big control switches the panel, signal, logo, fire and effect images to signal 2's
        // henshin set at once. It disables both controls until the three-clip chain ends 600 ms
        // later.
        view(R.id.rl_big_tunel).performClick();
        assertEquals(R.drawable.im_mach_belt_panel_n, imageOf(R.id.im_panel));
        assertEquals(R.drawable.im_signal_bike_n_kaksarn, imageOf(R.id.im_signal_bike));
        assertEquals(R.drawable.ic_kourin_signal_kaksarn, imageOf(R.id.im_signal_logo));
        assertEquals(R.drawable.im_fire_kaksarn, imageOf(R.id.im_fire));
        assertEquals(R.drawable.im_kourin_signal_kaksarn, imageOf(R.id.im_efect));
        assertEquals(View.VISIBLE, view(R.id.im_fire).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.im_efect).getVisibility());
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        assertFalse(view(R.id.rl_small_tunel).isEnabled());

        idle(3 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.n_insert, R.raw.bike_kaksarn_1, R.raw.bike_kaksarn_end), played());
        assertEquals(View.VISIBLE, view(R.id.im_signal_logo).getVisibility());
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
        assertTrue(view(R.id.rl_small_tunel).isEnabled());
        assertTrue(view(R.id.btn_bike).isEnabled());
        // Fire hides within 550 ms after the chain ends.
        idle(550);
        assertEquals(View.GONE, view(R.id.im_fire).getVisibility());

        // The ad is due between 10 550 and 10 650 ms after the big control tap. No ad is logged
        // after 600 + 550 + 9400 ms, and the ad is logged 100 ms later.
        idle(9400);
        assertFalse(logged("AdBuddiz", "Ad shown"));
        idle(100);
        assertTrue(logged("AdBuddiz", "Ad shown"));

        // Signals 0 and 1 add the failing insert clip to the chain.
        view(R.id.iv_logo).performClick();
        assertEquals(clips(R.raw.n_insert, R.raw.m_insert_fail, R.raw.bike_mach_1, R.raw.bike_mach_end_henshin), henshin(0));

        view(R.id.iv_logo).performClick();
        // Signal 5 has no failing insert clip, so its chain has three clips.
        assertEquals(clips(R.raw.n_insert, R.raw.bike_tomarle_1, R.raw.bike_tomarle_end), henshin(5));
    }

    @Test
    public void aTappedControlCancelsTheDueAd() {
        henshin(2);
        // A control tap after the henshin cancels the pending ad. 20 s is well past the 10.65 s
        // the ad would take.
        view(R.id.btn_bike).performClick();
        idle(20000);
        assertFalse(logged("AdBuddiz", "Ad shown"));
    }

    @Test
    public void bigControlAfterAHenshinFinishesThenPlaysFullThrottle() {
        henshin(2);
        // A big tap after the henshin returns the m panel and signal image and plays fnm_000, then
        // reset twice.
        view(R.id.rl_big_tunel).performClick();
        assertEquals(R.drawable.im_mach_belt_panel_m, imageOf(R.id.im_panel));
        assertEquals(R.drawable.im_signal_bike_m_kaksarn, imageOf(R.id.im_signal_bike));
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        idle(2 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.fnm_000, R.raw.reset, R.raw.reset), played());

        // The small control now plays fn_000 alone and turns itself off; the big control comes
        // back after one clip.
        view(R.id.rl_small_tunel).performClick();
        assertFalse(view(R.id.rl_small_tunel).isEnabled());
        assertEquals(clips(R.raw.fn_000), played());
        idle(Phone.CLIP_MS);
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
        played();

        // The next big tap plays the four-clip full throttle chain, and both controls are enabled
        // after it.
        view(R.id.rl_big_tunel).performClick();
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        idle(4 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.sig_set_00, R.raw.s_000, R.raw.bike_kaksarn_1, R.raw.s_002), played());
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
        assertTrue(view(R.id.rl_small_tunel).isEnabled());
    }

    @Test
    public void smallControlAttacksLateAndANewerTapCancelsTheFirst() {
        henshin(2);
        view(R.id.rl_small_tunel).performClick();
        idle(500);
        // Each small tap delays the attack by 750 ms and cancels the earlier one. The first tap's
        // attack would have come 250 ms after the second tap, yet nothing plays within 700 ms, and
        // attack_short comes at 750 ms.
        view(R.id.rl_small_tunel).performClick();
        idle(700);
        assertEquals(clips(), played());
        assertTrue(view(R.id.rl_small_tunel).isEnabled());

        idle(50);
        assertEquals(clips(R.raw.attack_short), played());
        assertEquals(View.VISIBLE, view(R.id.im_fire).getVisibility());
        // Kept to check that this player ends released (END) after the attack chain.
        MediaPlayer first = belt.mpAttack;
        idle(4 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.a_002, R.raw.bike_kaksarn_1, R.raw.bike_kaksarn_attack), played());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(view(R.id.rl_big_tunel).isEnabled());
    }

    @Test
    public void theThirdSmallTapPlaysTheFullAttackOfItsSignal() {
        henshin(2);
        // Three quick taps turn the small control off and, 750 ms later, play the full attack and
        // then three clips of the signal. Signal 1 uses its own clips, attack_j3 and the deadheat
        // pair.
        for (int tap = 0; tap < 3; tap++)
            view(R.id.rl_small_tunel).performClick();
        assertFalse(view(R.id.rl_small_tunel).isEnabled());
        idle(750 + 4 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.full_attack, R.raw.bike_kaksarn_3, R.raw.bike_kaksarn_1, R.raw.bike_kaksarn_attack), played());
        assertTrue(view(R.id.rl_small_tunel).isEnabled());

        view(R.id.iv_logo).performClick();
        henshin(1);
        for (int tap = 0; tap < 3; tap++)
            view(R.id.rl_small_tunel).performClick();
        idle(750 + 4 * Phone.CLIP_MS);
        assertEquals(clips(R.raw.full_attack, R.raw.attack_j3, R.raw.kyuuni_moeeru_magarl_deadheat, R.raw.car_deadheat_attack), played());
    }

    @Test
    public void logoStartsTheScreenOver() {
        henshin(2);
        // The henshin's player is kept to check that the logo releases it.
        MediaPlayer ended = belt.mpOther;
        view(R.id.rl_small_tunel).performClick();
        // The logo right after a small tap also cancels that tap's pending attack and the due ad,
        // so 20 s pass with no clip and no ad.
        view(R.id.iv_logo).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
        assertTrue(logged("AdView", "Banner destroyed"));
        assertEquals(View.GONE, grid().getVisibility());
        assertEquals(View.GONE, view(R.id.im_signal_bike).getVisibility());
        assertEquals(View.GONE, view(R.id.im_signal_logo).getVisibility());
        assertEquals(View.GONE, view(R.id.im_fire).getVisibility());
        assertEquals(R.drawable.im_mach_belt_panel_m, imageOf(R.id.im_panel));
        assertFalse(view(R.id.rl_big_tunel).isEnabled());
        assertFalse(view(R.id.rl_small_tunel).isEnabled());
        assertTrue(view(R.id.btn_bike).isEnabled());

        idle(20000);
        assertEquals(clips(), played());
        assertFalse(logged("AdBuddiz", "Ad shown"));
    }

    @Test
    public void shareOpensAChooserWithTheAppsText() {
        // Share starts a chooser around a plain-text send intent whose text names the app.
        view(R.id.rl_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Mach Henshin Belt"));
    }

    @Test
    public void ringtoneControlOpensTheRingtoneScreen() {
        view(R.id.rl_ringtone).performClick();
        assertEquals(RingtoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.anim.trans_left_in, shadowOf(belt).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void backStopsEverySoundAndExits() {
        insert(2);
        // Back starts the exit screen in a new task and finishes the belt. A second press raises
        // nothing, and no clip is set in the next second.
        belt.onBackPressed();
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(belt.isFinishing());
        belt.onBackPressed();
        idle(1000);
        assertEquals(clips(), played());
    }

    @Test
    public void rotationStopsTheOldScreensSoundsAndAd() {
        // Rotating after an insert leaves nothing playing from the old screen. Rotating after a
        // henshin drops the old screen's due ad.
        insert(2);
        belt = rotate();
        idle(1000);
        assertEquals(clips(), played());

        henshin(2);
        rotate();
        idle(20000);
        assertFalse(logged("AdBuddiz", "Ad shown"));
    }

    @Test
    public void bannerFollowsTheScreenAndTheHitIsSent() {
        // The banner logs follow the screen through pause, resume and destroy, and a screenview
        // hit named Mach Belt is logged at start.
        assertTrue(logged("AdView", "Banner shown"));
        assertTrue(logged("Tracker", "screenview hit: Mach Belt"));
        controller.pause();
        assertTrue(logged("AdView", "Banner paused"));
        controller.resume();
        assertTrue(logged("AdView", "Banner resumed"));
        controller.pause().stop().destroy();
        assertTrue(logged("AdView", "Banner destroyed"));
    }

    @Test
    public void uncaughtExceptionsArePrintedAndEndTheApp() {
        List<Throwable> ended = new ArrayList<>();
        // The recorder set here becomes the previous handler. The belt screen's handler prints
        // each throwable, an Exception and an Error, to System.err and hands both to the recorder,
        // which gives 2 entries.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> ended.add(ex));
        Robolectric.buildActivity(MachHenshinBeltActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof MachHenshinBeltActivity.MyUncaughtExceptionHandler);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
            handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError("full"));
        } finally {
            // Restored even if the handler throws, so later output is not captured.
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("IllegalStateException: broken"));
        assertTrue(printed.toString().contains("OutOfMemoryError: full"));
        assertEquals(2, ended.size());
    }

    @Test
    public void finishAllFinishesEveryBeltScreen() {
        MachHenshinBeltActivity second = Robolectric.buildActivity(MachHenshinBeltActivity.class).setup().get();
        // finishAll finishes every open belt screen, not only the newest.
        MachHenshinBeltActivity.finishAll();
        assertTrue(belt.isFinishing());
        assertTrue(second.isFinishing());
    }
}
