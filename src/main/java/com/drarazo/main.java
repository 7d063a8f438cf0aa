/*
 * Shows a phone icon, a button that toggles the ringer between silent and normal, and five seek
 * bars that each set one audio stream's volume, plus a banner ad at the top of the layout.
 * onCreate fetches the AudioManager first, because every helper reads mAudioManager, then reads
 * the current ringer mode and wires each control. The button's click handler relies on
 * mPhoneIsSilent, which checkIfPhoneIsSilent refreshes from the real ringer mode; toggleBackground
 * does this after each click and on every resume, then swaps the icon to match. The hardware
 * volume keys are intercepted so the ringer bar stays in step with the ring stream.
 */
package com.drarazo;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class main extends Activity {
	/**
	 * Assigned in onCreate before any listener exists; every handler below dereferences it.
	 */
	private AudioManager mAudioManager;
	/**
	 * Cached result of the last checkIfPhoneIsSilent call, not a live value; the click handler
	 * picks the new mode from it, so it must be re-read after every mode change.
	 */
	private boolean mPhoneIsSilent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Create a banner AdView, add it to the layout and load a test request.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		adView.loadAd(adRequest);

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sets the button label and the flag before the click listener can read the flag.
		checkIfPhoneIsSilent();
		setButtonClickListener();
		ringerSeekBarChangeListener();
		mediaSeekBarChangeListener();
		systemSeekBarChangeListener();
		alarmSeekBarChangeListener();
		voiceSeekBarChangeListener();
	}

	private void setButtonClickListener() {
		Button toggleButton = (Button) findViewById(R.id.toggleButton);
		toggleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, if the flag is true the ringer goes to normal; the flag itself is
				// left stale here and corrected by toggleBackground.
				if (mPhoneIsSilent) {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

				} else {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				toggleBackground();
			}
		});
	}

	/**
	 * The bar's range becomes 0 to the ring stream's maximum, and it starts at the current level
	 * so the first drag doesn't jump.
	 */
	private void ringerSeekBarChangeListener() {
		SeekBar ringerBar = (SeekBar) findViewById(R.id.ringer_bar);
		ringerBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
		ringerBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_RING));

		ringerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// fromUser is ignored, so setProgress calls made from onKeyDown also land here and
			// write that level back to the ring stream.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// change the ring volume and don't show the volume bar
				mAudioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
			}
		});
	}

	/**
	 * Returning true for the volume keys consumes them, so the default key handling doesn't adjust
	 * the volume a second time.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		SeekBar ringerBar = (SeekBar) findViewById(R.id.ringer_bar);
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			handled = true;
			// FLAG_SHOW_UI shows the system volume panel, unlike the seek bar listeners, which
			// pass 0.
			mAudioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			// The bar is re-read from STREAM_RING regardless of which stream adjustVolume chose,
			// so it only moves when the ring level actually changed.
			int currentLevel = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
			ringerBar.setProgress(currentLevel);

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			handled = true;
			mAudioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			int currentLevel = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
			ringerBar.setProgress(currentLevel);
		} else {
			int currentLevel = ringerBar.getProgress();
			ringerBar.setProgress(currentLevel);
			// Other keys, such as back, keep their default behaviour.
			handled = super.onKeyDown(keyCode, msg);
		}
		return handled;
	}

	/**
	 * Same pattern as the ringer bar for STREAM_MUSIC; this bar and the alarm, system and voice
	 * bars are not resynced when the volume keys are pressed.
	 */
	private void mediaSeekBarChangeListener() {
		SeekBar mediaBar = (SeekBar) findViewById(R.id.media_bar);
		mediaBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mediaBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		mediaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// change the media volume and don't show the volume bar
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

			}
		});
	}

	private void alarmSeekBarChangeListener() {
		SeekBar alarmBar = (SeekBar) findViewById(R.id.alarm_bar);
		alarmBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		alarmBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM));

		alarmBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// change the alarm volume and don't show the volume bar
				mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
			}
		});
	}

	private void systemSeekBarChangeListener() {
		SeekBar systemBar = (SeekBar) findViewById(R.id.system_bar);
		systemBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		systemBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));

		systemBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// change the system volume and don't show the volume bar
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
			}
		});
	}

	private void voiceSeekBarChangeListener() {
		SeekBar voiceBar = (SeekBar) findViewById(R.id.voice_bar);
		voiceBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		voiceBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		voiceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// change the voice call volume and don't show the volume bar
				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);

			}
		});
	}

	/**
	 * Any mode other than silent, vibrate included, counts as not silent and labels the button
	 * "Switch To Silent".
	 */
	private void checkIfPhoneIsSilent() {
		Button switchButton = (Button) findViewById(R.id.toggleButton);
		int ringerMode = mAudioManager.getRingerMode();

		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			mPhoneIsSilent = true;
			switchButton.setText("Switch To Normal");
		} else {
			mPhoneIsSilent = false;
			switchButton.setText("Switch To Silent");
		}
	}

	private void toggleBackground() {

		View view = findViewById(R.id.phoneIcon);
		// Re-reading first keeps the flag, label and icon matching the ringer mode even if it
		// changed outside this screen.
		checkIfPhoneIsSilent();
		if (mPhoneIsSilent)
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_off));
		else
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.phone_on));

	}

	/**
	 * Runs after onCreate and on every return to the foreground, so the icon is set on first
	 * display; the seek bars are not re-read here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		toggleBackground();
	}
}
