package com.velraria.machhenshinbelt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part in the tests: each clip lasts CLIP_MS (Robolectric cannot read a clip's length),
 * the clips set on players are noted in order, and time passes on the main looper.
 */
final class Phone {
    static final long CLIP_MS = 200;
    private static final List<DataSource> played = new ArrayList<>();

    static void install() {
        played.clear();
        // Frames wait for the clock instead of moving it, so time passes only as a test says.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo((int) CLIP_MS, 0);
        });
    }

    /** The names of the clips played since the last call. */
    static List<String> played() {
        List<String> clips = new ArrayList<>();
        for (DataSource clip : played)
            for (Field raw : R.raw.class.getFields())
                if (clip.equals(DataSource.toDataSource("android.resource://com.velraria.machhenshinbelt/" + id(raw))))
                    clips.add(raw.getName());
        played.clear();
        return clips;
    }

    static List<String> clips(int... ids) {
        List<String> clips = new ArrayList<>();
        for (int id : ids)
            clips.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return clips;
    }

    private static int id(Field raw) {
        try {
            return raw.getInt(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets ms pass a millisecond at a time, so that each frame draws and each due step runs on time. */
    static void idle(long ms) {
        for (long passed = 0; passed < ms; passed++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    /** Whether a line with this text was logged under the tag, as the stand-ins log a shown ad or a sent hit. */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the launcher screen, lets the splash's 3 s pass and opens the screen it started. */
    static ActivityController<MachHenshinBeltActivity> startBelt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3000);
        ActivityController<MachHenshinBeltActivity> belt = Robolectric.buildActivity(MachHenshinBeltActivity.class, nextStarted()).setup();
        idle(CLIP_MS);
        played();
        return belt;
    }
}
