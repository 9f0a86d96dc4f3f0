/*
 * Plays spoken running prompts from raw audio resources through one shared MediaPlayer held by a
 * lazily created singleton. Announcement methods append resource ids to playQueue, spelling
 * numbers through addNumber and addHour, and call playLocalMusics only when canPlayQueue is true.
 * That method starts the first item, and its completion listener plays the rest in order, reading
 * the queue size each time so ids appended mid-run are also spoken. playLocalSingalMusic cuts off
 * current playback and clears the queue, while playStartRun and testVoice walk fixed lists with
 * 800 ms gaps. Transient audio focus is requested before playback and abandoned when a sequence
 * ends.
 */
package com.dralevex.paodong.utils;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.SparseArray;

import com.dralevex.mobile.R;
import com.dralevex.paodong.application.PaodongApplication;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Singleton that plays voice prompts built from raw audio resources.
 */
public class RunVoicePlayer {
	/**
	 * Shared by all playback paths; completion listeners set it to null when their sequence ends,
	 * and interruptMediaPlay and playLocalSingalMusic check for null before stopping it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Every registered prompt id in registration order: numbers 0-100, the ten alternate forms,
	 * the four hour forms, then the named prompts; testVoice plays this list from start to end.
	 */
	public ArrayList<Integer> allVoiceIds = new ArrayList<Integer>();
	// keys 0-100: numbers, 210-219: alternate forms of 10-19, 301-304: hours
	private SparseArray<Integer> numberVoiceIds;
	/**
	 * Set only during playStartRun's body; when preparedListener reads it as true it sleeps 100 ms
	 * before starting.
	 */
	private boolean delayOnPrepared;
	
	Logger logger = Logger.getLogger(RunVoicePlayer.class);

	/**
	 * Runs once, from SingletonHolder. Number prompts are looked up by resource name at runtime,
	 * so a missing name yields id 0, getIdentifier's not-found value, rather than a build error.
	 */
	private RunVoicePlayer() {
		Resources res = PaodongApplication.getAppContext().getResources();
		String packageName = PaodongApplication.getAppContext().getPackageName();
		audioManager = (AudioManager) PaodongApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		numberVoiceIds = new SparseArray<Integer>();
		// Keys 0-100 map to resources v0 to v100, e.g. key 42 to v42.
		for (int i = 0; i < 101; i++) {
			String voiceResourceName = "v" + i;
			Log.d("Check", voiceResourceName);
			int vocieResourceId = res.getIdentifier(voiceResourceName, "raw", packageName);
			numberVoiceIds.put(i, vocieResourceId);
			allVoiceIds.add(vocieResourceId);
		}
		// Keys 210-219 map to v10_ to v19_, e.g. 215 to v15_; addNumber uses these for teens after
		// a hundreds digit.
		for (int i = 210; i < 220; i++) {
			String voiceResourceName = "v" + (i - 200) + "_";
			Log.d("Check", voiceResourceName);
			int vocieResourceId = res.getIdentifier(voiceResourceName, "raw", packageName);
			numberVoiceIds.put(i, vocieResourceId);
			allVoiceIds.add(vocieResourceId);
		}
		// Keys 301-304 map to h1 to h4, used by addHour for small hour counts.
		for (int i = 301; i < 305; i++) {
			String voiceResourceName = "h" + (i - 300);
			int vocieResourceId = res.getIdentifier(voiceResourceName, "raw", packageName);
			numberVoiceIds.put(i, vocieResourceId);
			allVoiceIds.add(vocieResourceId);
		}
		
		allVoiceIds.add(R.raw.above_maf);
		allVoiceIds.add(R.raw.above_too_height);
		allVoiceIds.add(R.raw.arr_maf_2);
		allVoiceIds.add(R.raw.back_maf);
		allVoiceIds.add(R.raw.below_maf);
		allVoiceIds.add(R.raw.burn_fat);
		allVoiceIds.add(R.raw.congratulation);
		allVoiceIds.add(R.raw.dot);
		allVoiceIds.add(R.raw.good);
		allVoiceIds.add(R.raw.gps_lose);
		allVoiceIds.add(R.raw.gps_recover);
		allVoiceIds.add(R.raw.gps_weak);
		allVoiceIds.add(R.raw.hour_1);
		allVoiceIds.add(R.raw.hour_2);
		allVoiceIds.add(R.raw.half_marathon);
		allVoiceIds.add(R.raw.in_maf);
		allVoiceIds.add(R.raw.keep_in_maf);
		allVoiceIds.add(R.raw.continue_run);
		allVoiceIds.add(R.raw.km);
		allVoiceIds.add(R.raw.last_km_rate);
		allVoiceIds.add(R.raw.last_km_speed);
		allVoiceIds.add(R.raw.lose_maf_sign);
		allVoiceIds.add(R.raw.lower);
		allVoiceIds.add(R.raw.min_1);
		allVoiceIds.add(R.raw.min_2);
		allVoiceIds.add(R.raw.pause_run);
		allVoiceIds.add(R.raw.recover_maf_sign);
		allVoiceIds.add(R.raw.second);
		allVoiceIds.add(R.raw.start_maf);
		allVoiceIds.add(R.raw.start_run);
		allVoiceIds.add(R.raw.time_used);
		allVoiceIds.add(R.raw.upper);
		allVoiceIds.add(R.raw.whole_marathon);
		allVoiceIds.add(R.raw.you_had_run);
		
		// Countdown of three, two, one, then the start prompt. These lists can be filled here
		// although declared below, because all field initializers run before the constructor body.
		normalStartRunIds.add(0, R.raw.v3);
		normalStartRunIds.add(1, R.raw.v2);
		normalStartRunIds.add(2, R.raw.v1);
		normalStartRunIds.add(3, R.raw.start_run);
		
		mafStartIds.add(0, R.raw.v3);
		mafStartIds.add(1, R.raw.v2);
		mafStartIds.add(2, R.raw.v1);
		mafStartIds.add(3, R.raw.start_maf);
	}

	/**
	 * Pending prompt ids for playLocalMusics; it is read by index as items play and cleared when
	 * the run ends or is interrupted.
	 */
	private ArrayList<Integer> playQueue = new ArrayList<Integer>();
	
	private ArrayList<Integer> normalStartRunIds = new ArrayList<Integer>();
	private ArrayList<Integer> mafStartIds = new ArrayList<Integer>();
	

	/**
	 * Holder idiom: INSTANCE is built on the first getInstanse call, and JVM class initialization
	 * makes that construction happen once even with concurrent callers.
	 */
	private static class SingletonHolder {
		private static final RunVoicePlayer INSTANCE = new RunVoicePlayer();
	}

	public static final RunVoicePlayer getInstanse() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Plays voiceIds in order, waiting 800 ms between items; it neither uses nor clears playQueue
	 * and leaves canPlayQueue unchanged.
	 */
	public void playStartRun(final Context context, final ArrayList<Integer> voiceIds) {
		delayOnPrepared = true;
		requestAudioFocus();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
		// createLocalMp3 returns a stopped player, so prepare is needed before it can start;
		// starting is left to preparedListener.
		mediaPlayer = this.createLocalMp3(context, voiceIds.get(0));
		try {
			mediaPlayer.prepare();
		} catch (IOException e1) {
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			// index lives in this listener object, which is re-registered on each new player, so
			// it counts items across the whole list.
			int index = 0;

			@Override
			public void onCompletion(MediaPlayer mP) {
				index++;
				try {
					mediaPlayer.stop();
					mediaPlayer.release();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mediaPlayer = null;
				if (index < voiceIds.size()) {
					try {
						// The pause runs on the thread delivering the completion callback.
						Thread.sleep(800);
					} catch (Exception e) {

					}
					if (mediaPlayer != null) {
						mediaPlayer.stop();
					}
					mediaPlayer = createLocalMp3(context, voiceIds.get(index));
					mediaPlayer.setOnCompletionListener(this);
					try {
						mediaPlayer.prepare();
					} catch (IOException e) {
					}
					mediaPlayer.setOnPreparedListener(preparedListener);

				} else if (index + 1 > voiceIds.size()) {
					// Reached after the last item; the branch test is equivalent to index >= size.
					abandonAudioFocus();
					mediaPlayer = null;
				}
			}
		});
		mediaPlayer.setOnPreparedListener(preparedListener);
		delayOnPrepared = false;
	}
	public void playStartRunNormal(final Context context) {
		playStartRun(context, normalStartRunIds);
	}
	public void playStartMaf(final Context context) {
		playStartRun(context, mafStartIds);
	}

	/**
	 * MediaPlayer.create returns an already prepared player; stopping it puts it in the stopped
	 * state so callers can prepare again and attach listeners before starting.
	 */
	public MediaPlayer createLocalMp3(Context context, int rawId) {
		MediaPlayer mPlayer = MediaPlayer.create(context, rawId);
		mPlayer.stop();
		return mPlayer;
	}

	/**
	 * False while a playLocalMusics run is active; queue methods then only append, and the running
	 * sequence picks up the new ids.
	 */
	private boolean canPlayQueue = true;

	/**
	 * Starts playQueue from its first entry and chains the rest through the completion listener.
	 * Expects a non-empty queue, since it reads index 0 unconditionally.
	 */
	public void playLocalMusics(final Context context) {
		requestAudioFocus();
		canPlayQueue = false;
		logger.error("Test " + playQueue.size());
		if (mediaPlayer != null) {
			Log.d("Test", "Test0");
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		Log.d("Test", "Test1");
		mediaPlayer = createLocalMp3(context, playQueue.get(0));
		Log.d("Test", "Test2");
		try {
			mediaPlayer.prepare();
			Log.d("Test", "Test3");
			// Only the first item is started directly here; later items start through
			// preparedListener.
			mediaPlayer.start();
			Log.d("Test", "Test4");

		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mediaPlayer = null;
			// After an illegal-state failure a fresh, unprepared player replaces the old one so
			// the listeners below still attach to a non-null object.
			mediaPlayer = new MediaPlayer();
		}

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			// Starts at 0 because item 0 is the one already playing; each completion moves to the
			// next index.
			int index = 0;

			@Override
			public void onCompletion(MediaPlayer mp) {
				logger.error("Test TestOncompletion");
				index++;
				logger.error("Test index" + index);
				// The size is read on every completion, so ids appended by other play methods
				// during the run are spoken in the same run.
				if (index < playQueue.size()) {
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
					}
					mediaPlayer = createLocalMp3(context, playQueue.get(index));
					mediaPlayer.setOnCompletionListener(this);
					try {
						mediaPlayer.prepare();
					} catch (IOException e) {
					}
					mediaPlayer.setOnPreparedListener(preparedListener);
				}
				// Once index reaches the size, the run is over: the queue is emptied and
				// canPlayQueue reopened so the next announcement starts a new run. With three ids,
				// the third completion makes index 3 and ends it.
				if (index + 1 > playQueue.size()) {
					abandonAudioFocus();
					playQueue.clear();
					canPlayQueue = true;
					mediaPlayer = null;
				}

			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int errorCode, int extraCode) {
				logger.error("OnError - Error code: " + errorCode + " Extra code: " + extraCode);
				switch (errorCode) {
				case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
					break;
				case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_SERVER_DIED");
					break;
				case MediaPlayer.MEDIA_ERROR_UNKNOWN:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_UNKNOWN");
					break;
				case MediaPlayer.MEDIA_ERROR_IO:
					logger.error("MediaPlayerOnError:  MEDIA_ERROR_IO");
					break;
				case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_TIMED_OUT");
					break;
				case MediaPlayer.MEDIA_ERROR_MALFORMED:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_MALFORMED");
					break;
				case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
					logger.error("MediaPlayerOnError: MEDIA_ERROR_UNSUPPORTED");
					break;
				}
				switch (extraCode) {
				case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
					logger.error("MediaPlayerOnError: MEDIA_INFO_BAD_INTERLEAVING");
					break;
				case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
					logger.error("MediaPlayerOnError: MEDIA_INFO_NOT_SEEKABLE");
					break;
				case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
					logger.error("MediaPlayerOnError: MEDIA_INFO_METADATA_UPDATE");
					break;
				case MediaPlayer.MEDIA_INFO_UNKNOWN:
					logger.error("MediaPlayerOnError: MEDIA_INFO_UNKNOWN");
					break;
				case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
					logger.error("MediaPlayerOnError: MEDIA_INFO_VIDEO_TRACK_LAGGING");
					break;
				case 3:
					logger.error("MediaPlayerOnError: MEDIA_INFO_VIDEO_RENDERING_START");
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					logger.error("MediaPlayerOnError: MEDIA_INFO_METADATA_UPDATE");
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					logger.error("MediaPlayerOnError: MEDIA_INFO_BUFFERING_END");
					break;

				}
				mediaPlayer.reset();

				// Returning false after reset makes MediaPlayer call the completion listener, so
				// the queue moves on past the failed item.
				return false;
			}
		});
	}

	/**
	 * Plays one prompt immediately, cutting off current playback and discarding the pending queue;
	 * the queue is cleared only when a player exists.
	 */
	public void playLocalSingalMusic(Context context, int rawId) {
		requestAudioFocus();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {

			}
			playQueue.clear();
			canPlayQueue = true;
		}
		mediaPlayer = createLocalMp3(context, rawId);
		try {
			assert (mediaPlayer != null);
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(preparedListener);
			// Releases the player and focus after the single prompt; playQueue and canPlayQueue
			// are not touched here.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					abandonAudioFocus();
					mp.stop();
					mp.release();
					mediaPlayer = null;
				}
			});
		} catch (IOException e) {
			logger.error(e == null ? "io Exception" : e.getMessage());
		} catch (NullPointerException e) {
			logger.error(e == null ? "NullPointerException" : e.getMessage());
		}
	}

	public void playEnterMaf(Context context) {
		// Each queue method appends its ids and starts playback only if no run is active;
		// otherwise the active run reads them later.
		playQueue.add(R.raw.arr_maf_2);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playBackMaf(Context context) {
		playQueue.add(R.raw.back_maf);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playBelowMaf(Context context) {
		playQueue.add(R.raw.lower);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}
	/**
	 * The First variants add an explanatory second prompt after the short one.
	 */
	public void playBelowMafFirst(Context context) {
		playQueue.add(R.raw.lower);
		playQueue.add(R.raw.below_maf);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playAboveMaf(Context context) {
		playQueue.add(R.raw.upper);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}
	public void playAboveMafFirst(Context context) {
		playQueue.add(R.raw.upper);
		playQueue.add(R.raw.above_maf);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playMafWarningVoice(Context context) {
		playQueue.add(R.raw.above_too_height);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playConnectBluetoothDevice(Context context) {
		// Unlike the disconnect prompt, this one interrupts playback rather than queuing.
		playLocalSingalMusic(context, R.raw.recover_maf_sign);
	}

	public void playDisconnectBluetoothDevice(Context context) {
		playQueue.add(R.raw.lose_maf_sign);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	/**
	 * Focus changes are received but ignored; playback is neither paused nor ducked by this code.
	 */
	AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
		}
	};
	private AudioManager audioManager;

	public void playLosingGPSVoice(Context context) {
		playLocalSingalMusic(context, R.raw.gps_lose);

	}

	public void playRecoverGPSVoice(Context context) {
		playLocalSingalMusic(context, R.raw.gps_recover);

	}

	public void playGPSWeaknessVoice(Context context) {
		playLocalSingalMusic(context, R.raw.gps_weak);
	}

	public void playStartBurnningFat(Context context) {
		playQueue.add(R.raw.burn_fat);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	public void playPauseRun(Context context) {
		playLocalSingalMusic(context, R.raw.pause_run);
	}

	public void playResumeRun(Context context) {
		playLocalSingalMusic(context, R.raw.continue_run);
	}

	/**
	 * Below 60 the value is spoken as seconds, e.g. 45 gives 45 then second; exact multiples of 60
	 * as minutes, e.g. 180 gives 3 then min_2. Other values add only the in_maf and good prompts.
	 */
	public void playHoldMafVoice(Context context, int LongTimeInMethod) {
		playQueue.add(R.raw.in_maf);
		Log.d("LongTimeInMethod:", " " + LongTimeInMethod);
		if (LongTimeInMethod < 60) {
			addNumber(LongTimeInMethod);
			playQueue.add(R.raw.second);
		} else {
			if (LongTimeInMethod % 60 == 0) {
				int min = LongTimeInMethod / 60;
				addNumber(min);
				playQueue.add(R.raw.min_2);
			} else {
				if (LongTimeInMethod == 3600) {
					addNumber(1);
					playQueue.add(R.raw.hour_2);
				}
			}

		}

		playQueue.add(R.raw.good);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	/**
	 * Hours up to 4 use the dedicated forms at key hour + 300, e.g. 2 looks up key 302 (h2).
	 * Larger values are spelled by addNumber and followed by one_hour.
	 */
	public void addHour(int hour) {
		if (hour <= 4) {
			Log.d("Test", "hour" + hour);
			playQueue.add(numberVoiceIds.get(hour + 300));
		} else {
			addNumber(hour);
			playQueue.add(R.raw.one_hour);
		}
	}

	/**
	 * Values below 100 map directly; 100-999 are the hundreds digit, the hundred prompt, then the
	 * remainder: 300 gives v3 v100, 305 gives v3 v100 v0 v5, 315 gives v3 v100 v15_, 342 gives v3
	 * v100 v42. Values of 1000 or more append nothing.
	 */
	public void addNumber(int number) {
		if (number < 100) {
			playQueue.add(numberVoiceIds.get(number));
		} else if (number < 1000) {
			playQueue.add(numberVoiceIds.get(number / 100));
			playQueue.add(numberVoiceIds.get(100));
			int remainNumber = (number) % 100;
			if (remainNumber == 0) {
				// exact hundreds need no further digits
			} else if (remainNumber < 10) {
				playQueue.add(numberVoiceIds.get(0));
				addNumber(remainNumber);
			} else if (remainNumber < 20) {
				playQueue.add(numberVoiceIds.get(200 + remainNumber));
			} else {
				addNumber(remainNumber);

			}
		}
	}

	/**
	 * Queues the per-kilometre report: distance, heart rate only when rate is non-zero, then the
	 * last kilometre's pace split by TimeUtils into hour, minute and second parts, with the hour
	 * part spoken only when non-zero.
	 */
	public void playOnEveryKM(final Context context, int km, int rate, long speed) {
		Log.d("OnKM", "Km" + km + "heart" + rate + "pace" + speed);
		playQueue.add(R.raw.you_had_run);
		addNumber(km);
		playQueue.add(R.raw.km);
		if (rate != 0) {
			playQueue.add(R.raw.last_km_rate);
			addNumber(rate);
		}
		playQueue.add(R.raw.last_km_speed);
		if (TimeUtils.timeForHour(speed) != 0) {
			addNumber(TimeUtils.timeForHour(speed));
			playQueue.add(R.raw.hour_2);

		}
		addNumber(TimeUtils.timeForMinute(speed));
		playQueue.add(R.raw.min_1);
		addNumber(TimeUtils.timeForSecond(speed));
		playQueue.add(R.raw.second);
		if (canPlayQueue) {
			playLocalMusics(context);
		}

	}

	public void playOnEverMinute(final Context context) {
		playLocalSingalMusic(context, R.raw.v0);
	}

	public void playOnEveryHour(final Context context, long time, double distance) {
		Log.d("Test", "Total" + time + "dis" + distance);
		playQueue.add(R.raw.time_used);
		// The cast binds to time before dividing, so 7200 gives 2 and the h2 prompt. Distance is
		// then spoken as its integer part, the dot prompt, and two further numbers from MathUtils.
		addHour((int) time / 3600);
		playQueue.add(R.raw.you_had_run);
		addNumber((int) distance / 1);
		playQueue.add(R.raw.dot);
		addNumber(MathUtils.doubleForFirstInt(distance));
		addNumber(MathUtils.doubleForSecendInt(distance));
		playQueue.add(R.raw.km);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	/**
	 * type selects the distance phrase: 0 speaks the km count, 1 the half and 2 the full marathon
	 * prompt; other values speak none. speed is spoken after time_used and Totalspeed after
	 * last_km_speed.
	 */
	public void playOnSpecialDistance(final Context context, int rate, long speed, long Totalspeed, int km, int type) {
		playQueue.add(R.raw.congratulation);
		playQueue.add(R.raw.you_had_run);
		if (type == 0) {
			addNumber(km);
			playQueue.add(R.raw.km);
		} else if (type == 1) {
			playQueue.add(R.raw.half_marathon);

		} else if (type == 2) {
			playQueue.add(R.raw.whole_marathon);
		}

		playQueue.add(R.raw.time_used);
		if (TimeUtils.timeForHour(speed) > 0) {
			addHour(TimeUtils.timeForHour(speed));
		}
		addNumber(TimeUtils.timeForMinute(speed));
		playQueue.add(R.raw.min_1);
		addNumber(TimeUtils.timeForSecond(speed));
		playQueue.add(R.raw.second);
		if (rate != 0) {
			playQueue.add(R.raw.last_km_rate);
			addNumber(rate);
		}
		playQueue.add(R.raw.last_km_speed);
		if (TimeUtils.timeForHour(Totalspeed) > 0) {
			addHour(TimeUtils.timeForHour(Totalspeed));
		}
		addNumber(TimeUtils.timeForMinute(Totalspeed));
		playQueue.add(R.raw.min_1);
		addNumber(TimeUtils.timeForSecond(Totalspeed));
		playQueue.add(R.raw.second);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	/**
	 * Same shape as the special-distance report, with pace read after time_used and speed after
	 * last_km_speed, using min_2 rather than min_1.
	 */
	public void playInfoByClick(final Context context, double dis, int heart, long pace, long speed) {
		playQueue.add(R.raw.you_had_run);
		addNumber((int) dis / 1);
		playQueue.add(R.raw.dot);
		addNumber(MathUtils.doubleForFirstInt(dis));
		addNumber(MathUtils.doubleForSecendInt(dis));
		playQueue.add(R.raw.km);

		playQueue.add(R.raw.time_used);
		int hourSpped = TimeUtils.timeForHour(pace);
		if (hourSpped > 0) {
			addHour(hourSpped);
		}
		addNumber(TimeUtils.timeForMinute(pace));
		playQueue.add(R.raw.min_2);
		addNumber(TimeUtils.timeForSecond(pace));
		playQueue.add(R.raw.second);
		if (heart != 0) {
			playQueue.add(R.raw.last_km_rate);
			addNumber(heart);
		}
		playQueue.add(R.raw.last_km_speed);
		int achourSpped = TimeUtils.timeForHour(speed);
		if (achourSpped != 0) {
			addHour(achourSpped);
		}
		addNumber(TimeUtils.timeForMinute(speed));
		playQueue.add(R.raw.min_2);
		addNumber(TimeUtils.timeForSecond(speed));
		playQueue.add(R.raw.second);
		if (canPlayQueue) {
			playLocalMusics(context);
		}
	}

	/**
	 * Variant of playLocalMusics that reuses an existing player, leaves audio focus and
	 * canPlayQueue untouched, and starts every item, the first included, through preparedListener.
	 */
	public void playLocalMusics2(final Context context) {
		Log.d("Test", " " + playQueue.size());
		if (mediaPlayer == null) {
			mediaPlayer = createLocalMp3(context, playQueue.get(0));
		}
		try {
			mediaPlayer.prepare();
		} catch (IOException e) {
		} catch (IllegalStateException e) {
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			int index = 0;

			@Override
			public void onCompletion(MediaPlayer mp) {
				index++;
				try {
					mediaPlayer.stop();
					mediaPlayer.release();
				} catch (Exception e1) {
				}
				mediaPlayer = null;
				if (index < playQueue.size()) {
					Log.d("Test", " 11111" + playQueue.get(index));
					mediaPlayer = createLocalMp3(context, playQueue.get(index));
					Log.d("Running", " Index" + playQueue.get(index));
					mediaPlayer.setOnCompletionListener(this);
					if (mediaPlayer != null) {
						try {
							mediaPlayer.stop();
						} catch (Exception e) {
						}
					}
					try {
						mediaPlayer.prepare();
					} catch (IOException e) {
					}
					mediaPlayer.setOnPreparedListener(preparedListener);

				}

				if (index + 1 > playQueue.size()) {
					playQueue.clear();
					mediaPlayer = null;
				}

			}
		});
		mediaPlayer.setOnPreparedListener(preparedListener);
	}

	/**
	 * Acts only while audio is actually playing; it then also empties the queue and reopens
	 * canPlayQueue.
	 */
	public void interruptMediaPlay() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			abandonAudioFocus();
			try {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
			} catch (Exception e) {
			}
			mediaPlayer = null;
			playQueue.clear();
			canPlayQueue = true;
		}
	}

	/**
	 * The manager is fetched here if the constructor's lookup left it null. A refused request is
	 * only logged, and the caller plays anyway.
	 */
	private void requestAudioFocus() {
		if (audioManager == null) {
			audioManager = (AudioManager) PaodongApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		}
		if (audioManager != null) {
			int requestResult = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
			if (requestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				Log.d("RequestAudio ", "request audio focus fail. " + requestResult);
			}
		}
	}

	private void abandonAudioFocus() {
		if (audioManager != null) {
			audioManager.abandonAudioFocus(focusListener);
		}
	}
	/**
	 * Starts each player it is attached to once preparation is reported, pausing 100 ms first when
	 * delayOnPrepared is set.
	 */
	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {
			if (delayOnPrepared) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mediaPlayer.start();
			} else {
				mediaPlayer.start();
			}
		}
	};

	/**
	 * Plays every id in allVoiceIds back to back with 800 ms gaps; the first item uses its own
	 * listener that always waits 100 ms, and later items use preparedListener.
	 */
	public void testVoice(final Context context) {
		requestAudioFocus();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
		mediaPlayer = this.createLocalMp3(context, allVoiceIds.get(0));
		try {
			mediaPlayer.prepare();
		} catch (IOException e1) {
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			int index = 0;

			@Override
			public void onCompletion(MediaPlayer mP) {
				index++;
				try {
					mediaPlayer.stop();
					mediaPlayer.release();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mediaPlayer = null;
				if (index < allVoiceIds.size()) {
					try {
						Thread.sleep(800);
					} catch (Exception e) {

					}
					if (mediaPlayer != null) {
						mediaPlayer.stop();
					}
					mediaPlayer = createLocalMp3(context, allVoiceIds.get(index));
					mediaPlayer.setOnCompletionListener(this);
					try {
						mediaPlayer.prepare();
					} catch (IOException e) {
					}
					mediaPlayer.setOnPreparedListener(preparedListener);

				} else if (index + 1 > allVoiceIds.size()) {
					abandonAudioFocus();
					mediaPlayer = null;
				}
			}
		});
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mediaPlayer.start();
			}
		});
	}
}
