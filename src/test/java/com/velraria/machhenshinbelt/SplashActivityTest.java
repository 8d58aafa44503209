/*
 * Checks the splash timing with clips lasting CLIP_MS. The belt starts at 3 s with a left slide-in
 * while the splash clip plays, and the splash finishes only when that clip ends. Back before 3 s
 * goes to the exit screen instead.
 */
package com.velraria.machhenshinbelt;

import static com.velraria.machhenshinbelt.Phone.clips;
import static com.velraria.machhenshinbelt.Phone.idle;
import static com.velraria.machhenshinbelt.Phone.nextStarted;
import static com.velraria.machhenshinbelt.Phone.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void opensTheBeltAfterThreeSecondsAndClosesWhenItsClipEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started. At 3000 ms the belt has, and the splash stays open until
        // its 200 ms clip ends.
        idle(2900);
        assertNull(nextStarted());

        idle(100);
        assertEquals(MachHenshinBeltActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.anim.trans_left_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(clips(R.raw.splash), played());
        assertFalse(splash.isFinishing());

        idle(Phone.CLIP_MS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeThreeSecondsExitsWithoutTheBelt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        // The clip is not set yet, so stopping the player would be an illegal call.
        shadowOf(splash.mpSplash).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        splash.onBackPressed();

        // The exit intent clears the task, and the exit screen finishes itself at once. The belt
        // start due at 3 s is dropped, and no clip was set.
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());

        idle(3000);
        assertNull(nextStarted());
        assertEquals(clips(), played());
    }
}
