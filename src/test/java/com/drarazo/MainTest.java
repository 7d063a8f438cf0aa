/*
 * Robolectric tests that drive the `main` activity against the audio service of the test
 * application. Each test sets ringer mode or stream volumes through that service, builds the
 * activity through its lifecycle, and then checks the seek bars, the toggle button's label and the
 * phone icon's drawable. BARS and STREAMS are parallel arrays: index i pairs a bar id with the
 * stream it should show and write.
 */
package com.drarazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The order must match STREAMS entry for entry, because every loop indexes both arrays with
	 * the same i.
	 */
	private static final int[] BARS = { R.id.ringer_bar, R.id.media_bar, R.id.alarm_bar, R.id.system_bar,
			R.id.voice_bar };
	private static final int[] STREAMS = { AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
			AudioManager.STREAM_ALARM, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL };

	/**
	 * Every test shares this service to set state before the activity is built and to read back
	 * what the activity wrote.
	 */
	private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.AUDIO_SERVICE);

	private static SeekBar bar(main activity, int id) {
		return (SeekBar) activity.findViewById(id);
	}

	/**
	 * Checks the label and also the resource the icon's background was created from, as reported
	 * by the drawable's shadow.
	 */
	private static void assertScreen(main activity, String text, int icon) {
		assertEquals(text, ((Button) activity.findViewById(R.id.toggleButton)).getText().toString());
		assertEquals(icon, shadowOf(activity.findViewById(R.id.phoneIcon).getBackground()).getCreatedFromResId());
	}

	@Test
	public void opensWithBarsOnStreamsAndBannerLast() {
		// Gives each stream a distinct volume from 1 to 5, so a bar wired to the wrong stream
		// shows the wrong progress.
		for (int i = 0; i < STREAMS.length; i++)
			audio.setStreamVolume(STREAMS[i], i + 1, 0);
		main activity = Robolectric.buildActivity(main.class).setup().get();

		for (int i = 0; i < STREAMS.length; i++) {
			assertEquals(audio.getStreamMaxVolume(STREAMS[i]), bar(activity, BARS[i]).getMax());
			assertEquals(i + 1, bar(activity, BARS[i]).getProgress());
		}
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.linearLayout);
		// The banner must be the layout's last child, after every bar and the button.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void toggleSwitchesBetweenSilentAndNormal() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Button button = (Button) activity.findViewById(R.id.toggleButton);

		button.performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertScreen(activity, "Switch To Normal", R.drawable.phone_off);

		button.performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertScreen(activity, "Switch To Silent", R.drawable.phone_on);

		// Vibrate mode counts as not silent: the label offers silent and the icon is phone_on.
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		activity = Robolectric.buildActivity(main.class).setup().get();
		assertScreen(activity, "Switch To Silent", R.drawable.phone_on);
	}

	@Test
	public void eachBarWritesOnlyItsOwnStream() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		for (int i = 0; i < BARS.length; i++) {
			int[] before = new int[STREAMS.length];
			for (int j = 0; j < STREAMS.length; j++)
				before[j] = audio.getStreamVolume(STREAMS[j]);
			// Picks a value that differs from the current one so the write shows: a current volume
			// of 1 gives 2, and any other gives 1.
			int volume = before[i] == 1 ? 2 : 1;

			bar(activity, BARS[i]).setProgress(volume);
			for (int j = 0; j < STREAMS.length; j++)
				assertEquals(j == i ? volume : before[j], audio.getStreamVolume(STREAMS[j]));
		}
	}

	@Test
	public void volumeKeysRereadTheRingerBarAndOtherKeysFallThrough() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		SeekBar ringer = bar(activity, R.id.ringer_bar);

		int[] keys = { KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN };
		for (int i = 0; i < keys.length; i++) {
			// Makes the ring volume differ from the bar, 4 if the bar shows 3 and 3 otherwise, so
			// the progress matches only if the key handler rereads the stream.
			audio.setStreamVolume(AudioManager.STREAM_RING, ringer.getProgress() == 3 ? 4 : 3, 0);
			assertTrue(activity.onKeyDown(keys[i], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i])));
			assertEquals(audio.getStreamVolume(AudioManager.STREAM_RING), ringer.getProgress());
		}

		int progress = ringer.getProgress();
		audio.setStreamVolume(AudioManager.STREAM_RING, progress == 1 ? 2 : 1, 0);
		// A non-volume key must return false and leave the bar as it was, even though the ring
		// volume has changed underneath it.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(progress, ringer.getProgress());
	}

	@Test
	public void resumeShowsModeChangedElsewhere() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		assertScreen(controller.get(), "Switch To Silent", R.drawable.phone_on);

		// The mode changes while the activity is paused, so only the resume step can bring the
		// screen up to date.
		controller.pause();
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		controller.resume();
		assertScreen(controller.get(), "Switch To Normal", R.drawable.phone_off);
	}
}
