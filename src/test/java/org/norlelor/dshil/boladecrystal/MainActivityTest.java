/*
 * Robolectric tests that build MainActivity and drive it through clicks and its lifecycle, then
 * inspect Robolectric shadows to check the video clip, the play button, the sound played for each
 * ball tap, and the sound pool's release when the screen closes. A reflection helper reads the
 * activity's private sound pool so that two of the tests can watch it.
 */
package org.norlelor.dshil.boladecrystal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioPlaybackConfiguration;
import android.media.PlayerBase;
import android.media.SoundPool;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Playbacks are summed over just these resources, so a sound outside this list never counts as
     * an answer.
     */
    private static final int[] ANSWERS = {
        R.raw.ahora_esp, R.raw.contigo_esp, R.raw.cuentes_esp, R.raw.dicensi_esp, R.raw.distinta_esp,
        R.raw.dudosa_esp, R.raw.estrellas_esp, R.raw.extre_esp, R.raw.masomenos_esp, R.raw.mastarde_esp,
        R.raw.momento_esp, R.raw.noes_esp, R.raw.otravez_esp, R.raw.probable_esp, R.raw.puta_eap,
        R.raw.si_esp, R.raw.sinduda_esp, R.raw.suerte_esp, R.raw.turbia_esp, R.raw.intro_esp,
    };

    /**
     * setup() runs create, start and resume, so each test gets a fresh, visible activity.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the private field by name, so renaming it fails with NoSuchFieldException; it may
     * return null, which the last test relies on.
     */
    private static SoundPool soundPool(MainActivity activity) throws Exception {
        Field field = MainActivity.class.getDeclaredField("soundpool");
        field.setAccessible(true);
        return (SoundPool) field.get(activity);
    }

    @Test
    public void openingTheScreenPointsTheVideoAtTheBundledClip() {
        MainActivity activity = open();
        VideoView video = activity.findViewById(R.id.testvideoView);
        // The expected URI joins the package name and the resource id of the circles clip,
        // matching what the shadow recorded from setVideoURI.
        assertEquals("android.resource://org.norlelor.dshil.boladecrystal/" + R.raw.circles,
                shadowOf(video).getVideoURIString());
        assertEquals(34, activity.getApplicationInfo().targetSdkVersion);
    }

    @Test
    public void playButtonStartsTheVideo() {
        MainActivity activity = open();
        VideoView video = activity.findViewById(R.id.testvideoView);
        activity.findViewById(R.id.playbutton).performClick();
        assertTrue(video.isPlaying());
        // The START state shows that start() was really called, not just that a playing flag was
        // set.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void eachTapOnTheBallPlaysOneAnswerAndEveryAnswerCanCome() throws Exception {
        MainActivity activity = open();
        View ball = activity.findViewById(R.id.ball);
        ShadowSoundPool pool = shadowOf(soundPool(activity));
        Set<Integer> heard = new HashSet<>();
        // With 400 taps the chance that any one of twenty answers never comes is below 1e-7.
        for (int tap = 1; tap <= 400; tap++) {
            ball.performClick();
            int plays = 0;
            for (int answer : ANSWERS) {
                // Playback lists are cumulative, so after tap 3 the sum must be exactly 3; a tap
                // that plays zero or two answers fails on that same tap.
                int count = pool.getResourcePlaybacks(answer).size();
                plays += count;
                if (count > 0) {
                    heard.add(answer);
                }
            }
            assertEquals(tap, plays);
        }
        assertEquals(ANSWERS.length, heard.size());
    }

    @Test
    public void closingTheScreenReleasesTheSoundPool() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SoundPool pool = soundPool(controller.get());
        controller.pause().stop().destroy();
        // SoundPool extends PlayerBase, whose private mState shows whether release() ran.
        Field state = PlayerBase.class.getDeclaredField("mState");
        state.setAccessible(true);
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, state.getInt(pool));
        // After destroy the activity must also clear its reference to the pool.
        assertNull(soundPool(controller.get()));
    }
}
