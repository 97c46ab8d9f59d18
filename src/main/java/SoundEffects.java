/*
 * Plays short WAV sound effects through the Mobile Media API, keeping one Player per effect and a
 * static volume level shared by all instances. The constructor loads every effect up front with
 * loadSounds, which realizes and prefetches each Player so it can start with little delay. Each
 * play method first calls stopAll so a new effect cuts off whatever was sounding. It then rebuilds
 * its own Player if that is still null, rewinds it and starts it. Exceptions are printed rather
 * than thrown, so a missing or unsupported sound leaves that effect silent instead of failing the
 * caller.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundEffects {
	/**
	 * Static, so one value is shared by every instance and can be read or set without an object;
	 * only playSezi1 and playBu read it, scaling it before passing it to VolumeControl.setLevel.
	 */
	static int volume = 15;
	/**
	 * A null Player means the effect was never loaded or its load was skipped; each play method
	 * checks for null and creates the Player on first use.
	 */
	Player chiMalePlayer = null;
	Player gangMalePlayer = null;
	Player huMalePlayer = null;
	Player pengMalePlayer = null;
	/**
	 * Filled from getControl, which returns null when the device offers no volume control;
	 * playSezi1 and playBu check for that null before using theirs.
	 */
	VolumeControl chiMaleVolume;
	VolumeControl gangMaleVolume;
	VolumeControl huMaleVolume;
	VolumeControl pengMaleVolume;

	Player chiFemalePlayer = null;
	Player gangFemalePlayer = null;
	Player huFemalePlayer = null;
	VolumeControl chiFemaleVolume;
	VolumeControl gangFemaleVolume;
	VolumeControl huFemaleVolume;
	Player pengFemalePlayer = null;
	VolumeControl pengFemaleVolume;

	Player playPlayer = null;
	VolumeControl playVolume;

	Player sezi0Player = null;
	VolumeControl sezi0Volume;

	Player sezi1Player = null;
	VolumeControl sezi1Volume;

	Player buPlayer = null;
	VolumeControl buVolume;

	/**
	 * Loading in the constructor means creating a SoundEffects can block while every WAV resource
	 * is read, realized and prefetched.
	 */
	public SoundEffects() {
		loadSounds();
	}

	/**
	 * Runs the same create, realize, prefetch and getControl sequence for each of the twelve
	 * effects. All twelve share one try, so the first failure skips every effect after it. Those
	 * later fields stay null, and the play methods load them on first use.
	 */
	public void loadSounds() {

		try {
			chiMalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvchi_m.wav"), "audio/x-wav");
			// realize moves the Player to REALIZED and prefetch to PREFETCHED, the state from
			// which start() begins with the least latency.
			chiMalePlayer.realize();
			chiMalePlayer.prefetch();
			// The string "VolumeControl" selects the control. The cast only succeeds because the
			// returned object is either null or a VolumeControl.
			chiMaleVolume = (VolumeControl) chiMalePlayer
					.getControl("VolumeControl");

			gangMalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvgang_m.wav"), "audio/x-wav");
			gangMalePlayer.realize();
			gangMalePlayer.prefetch();
			gangMaleVolume = (VolumeControl) gangMalePlayer
					.getControl("VolumeControl");

			huMalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvhu_m.wav"), "audio/x-wav");
			huMalePlayer.realize();
			huMalePlayer.prefetch();
			huMaleVolume = (VolumeControl) huMalePlayer
					.getControl("VolumeControl");

			pengMalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvpeng_m.wav"), "audio/x-wav");
			pengMalePlayer.realize();
			pengMalePlayer.prefetch();
			pengMaleVolume = (VolumeControl) pengMalePlayer
					.getControl("VolumeControl");

			chiFemalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvchi_f.wav"), "audio/x-wav");
			chiFemalePlayer.realize();
			chiFemalePlayer.prefetch();
			chiFemaleVolume = (VolumeControl) chiFemalePlayer
					.getControl("VolumeControl");

			gangFemalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvgang_f.wav"), "audio/x-wav");
			gangFemalePlayer.realize();
			gangFemalePlayer.prefetch();
			gangFemaleVolume = (VolumeControl) gangFemalePlayer
					.getControl("VolumeControl");

			huFemalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvhu_f.wav"), "audio/x-wav");
			huFemalePlayer.realize();
			huFemalePlayer.prefetch();
			huFemaleVolume = (VolumeControl) huFemalePlayer
					.getControl("VolumeControl");

			pengFemalePlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvpeng_f.wav"), "audio/x-wav");
			pengFemalePlayer.realize();
			pengFemalePlayer.prefetch();
			pengFemaleVolume = (VolumeControl) pengFemalePlayer
					.getControl("VolumeControl");

			playPlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/nvplay.wav"), "audio/x-wav");
			playPlayer.realize();
			playPlayer.prefetch();
			playVolume = (VolumeControl) playPlayer
					.getControl("VolumeControl");

			sezi0Player = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/sezi0.wav"), "audio/x-wav");
			sezi0Player.realize();
			sezi0Player.prefetch();
			sezi0Volume = (VolumeControl) sezi0Player
					.getControl("VolumeControl");

			sezi1Player = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/sezi1.wav"), "audio/x-wav");
			sezi1Player.realize();
			sezi1Player.prefetch();
			sezi1Volume = (VolumeControl) sezi1Player
					.getControl("VolumeControl");

			buPlayer = Manager.createPlayer(this.getClass()
					.getResourceAsStream("/sound/bu.wav"), "audio/x-wav");
			buPlayer.realize();
			buPlayer.prefetch();
			buVolume = (VolumeControl) buPlayer
					.getControl("VolumeControl");

		} catch (Exception e) {
			// Printing the trace swallows the failure, so a missing resource or an unsupported
			// "audio/x-wav" type leaves the remaining fields null without stopping construction.
			e.printStackTrace();

		}
	}

	/**
	 * Plays the chi effect. A gender of 0 selects the _f resource and any other value selects the
	 * _m one. The Player is rebuilt here, with the same steps as loadSounds, only if it is still
	 * null.
	 */
	public void playChi(int gender, int count) {
		// Stopping every other Player first means at most one effect started through these methods
		// sounds at a time.
		stopAll();
		try {
			if (gender == 0) {
				if (chiFemalePlayer == null) {
					chiFemalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvchi_f.wav"),
							"audio/x-wav");
					chiFemalePlayer.realize();
					chiFemalePlayer.prefetch();
					chiFemaleVolume = (VolumeControl) chiFemalePlayer
							.getControl("VolumeControl");
				}
				// Player.stop pauses rather than rewinds, so an effect cut short by stopAll is
				// rewound here to play from its start again.
				chiFemalePlayer.setMediaTime(0);
				chiFemalePlayer.start();
			} else {
				if (chiMalePlayer == null) {
					chiMalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvchi_m.wav"),
							"audio/x-wav");
					chiMalePlayer.realize();
					chiMalePlayer.prefetch();
					chiMaleVolume = (VolumeControl) chiMalePlayer
							.getControl("VolumeControl");
				}
				chiMalePlayer.setMediaTime(0);
				chiMalePlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same pattern as playChi for the gang effect: gender 0 picks nvgang_f.wav and any other value
	 * picks nvgang_m.wav, each loaded on demand if null.
	 */
	public void playGang(int gender, int count) {
		stopAll();
		try {
			if (gender == 0) {
				if (gangFemalePlayer == null) {
					gangFemalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvgang_f.wav"),
							"audio/x-wav");
					gangFemalePlayer.realize();
					gangFemalePlayer.prefetch();
					gangFemaleVolume = (VolumeControl) gangFemalePlayer
							.getControl("VolumeControl");
				}
				gangFemalePlayer.setMediaTime(0);
				gangFemalePlayer.start();
			} else {
				if (gangMalePlayer == null) {
					gangMalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvgang_m.wav"),
							"audio/x-wav");
					gangMalePlayer.realize();
					gangMalePlayer.prefetch();
					gangMaleVolume = (VolumeControl) gangMalePlayer
							.getControl("VolumeControl");
				}
				gangMalePlayer.setMediaTime(0);
				gangMalePlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same pattern as playChi for the hu effect: gender 0 picks nvhu_f.wav and any other value
	 * picks nvhu_m.wav.
	 */
	public void playHu(int gender, int count) {
		stopAll();
		try {
			if (gender == 0) {
				if (huFemalePlayer == null) {
					huFemalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvhu_f.wav"),
							"audio/x-wav");
					huFemalePlayer.realize();
					huFemalePlayer.prefetch();
					huFemaleVolume = (VolumeControl) huFemalePlayer
							.getControl("VolumeControl");
				}
				huFemalePlayer.setMediaTime(0);
				huFemalePlayer.start();
			} else {
				if (huMalePlayer == null) {
					huMalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvhu_m.wav"),
							"audio/x-wav");
					huMalePlayer.realize();
					huMalePlayer.prefetch();
					huMaleVolume = (VolumeControl) huMalePlayer
							.getControl("VolumeControl");
				}
				huMalePlayer.setMediaTime(0);
				huMalePlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same pattern as playChi for the peng effect: gender 0 picks nvpeng_f.wav and any other value
	 * picks nvpeng_m.wav.
	 */
	public void playPeng(int gender, int count) {
		stopAll();
		try {
			if (gender == 0) {
				if (pengFemalePlayer == null) {
					pengFemalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvpeng_f.wav"),
							"audio/x-wav");
					pengFemalePlayer.realize();
					pengFemalePlayer.prefetch();
					pengFemaleVolume = (VolumeControl) pengFemalePlayer
							.getControl("VolumeControl");
				}
				pengFemalePlayer.setMediaTime(0);
				pengFemalePlayer.start();
			} else {
				if (pengMalePlayer == null) {
					pengMalePlayer = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/sound/nvpeng_m.wav"),
							"audio/x-wav");

					pengMalePlayer.realize();
					pengMalePlayer.prefetch();
					pengMaleVolume = (VolumeControl) pengMalePlayer
							.getControl("VolumeControl");
				}
				pengMalePlayer.setMediaTime(0);
				pengMalePlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * There is a single nvplay.wav resource, so gender does not change which Player starts.
	 */
	public void playPlay(int gender, int count) {
		stopAll();
		try {
			if (playPlayer == null) {
				playPlayer = Manager.createPlayer(this.getClass()
						.getResourceAsStream("/sound/nvplay.wav"),
						"audio/x-wav");
				playPlayer.realize();
				playPlayer.prefetch();
				playVolume = (VolumeControl) playPlayer
						.getControl("VolumeControl");
			}
			playPlayer.setMediaTime(0);
			playPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays sezi0.wav after stopping the others. No level is set here, so this Player keeps
	 * whatever volume it already has.
	 */
	public void playSezi0() {
		stopAll();
		try {
			if (sezi0Player == null) {
				sezi0Player = Manager.createPlayer(this.getClass()
						.getResourceAsStream("/sound/sezi0.wav"), "audio/x-wav");
				sezi0Player.realize();
				sezi0Player.prefetch();
				sezi0Volume = (VolumeControl) sezi0Player
						.getControl("VolumeControl");
			}
			sezi0Player.setMediaTime(0);
			sezi0Player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays sezi1.wav after stopping the others. Unlike playSezi0, it applies the shared volume
	 * before starting.
	 */
	public void playSezi1() {
		stopAll();
		try {
			if (sezi1Player == null) {
				sezi1Player = Manager.createPlayer(this.getClass()
						.getResourceAsStream("/sound/sezi1.wav"), "audio/x-wav");
				sezi1Player.realize();
				sezi1Player.prefetch();
				sezi1Volume = (VolumeControl) sezi1Player
						.getControl("VolumeControl");
			}
			// volume * 5 maps 0 to 20 onto the 0 to 100 scale of setLevel; for example, the
			// default 15 gives 75 and 8 gives 40.
			if (sezi1Volume != null)
				sezi1Volume.setLevel(volume * 5);
			sezi1Player.setMediaTime(0);
			sezi1Player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playBu(int gender, int count) {
		stopAll();
		try {
			if (buPlayer == null) {
				buPlayer = Manager.createPlayer(this.getClass()
						.getResourceAsStream("/sound/bu.wav"), "audio/x-wav");
				buPlayer.realize();
				buPlayer.prefetch();
				buVolume = (VolumeControl) buPlayer
						.getControl("VolumeControl");
			}
			// volume * 10 reaches the ceiling of 100 at volume 10, and setLevel clamps anything
			// above that. So the default 15 (150) plays at 100, while 4 gives 40.
			if (buVolume != null)
				buVolume.setLevel(volume * 10);
			buPlayer.setMediaTime(0);
			buPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Calls stop on every Player that has been created, null ones skipped, so any effect started
	 * by a play method is halted.
	 */
	public void stopAll() {
		if (chiFemalePlayer != null) {
			// Each stop has its own try so that a failure on one Player still lets the later ones
			// be stopped. Calling stop on a Player that is not started does nothing.
			try {
				chiFemalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (gangFemalePlayer != null) {
			try {
				gangFemalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (huFemalePlayer != null) {
			try {
				huFemalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (pengFemalePlayer != null) {
			try {
				pengFemalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (playPlayer != null) {
			try {
				playPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (sezi0Player != null) {
			try {
				sezi0Player.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (sezi1Player != null) {
			try {
				sezi1Player.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (buPlayer != null) {
			try {
				buPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (pengMalePlayer != null) {
			try {
				pengMalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (chiMalePlayer != null) {
			try {
				chiMalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (gangMalePlayer != null) {
			try {
				gangMalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (huMalePlayer != null) {
			try {
				huMalePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Stores v without any range check. The change is heard only on the next playSezi1 or playBu
	 * call, where setLevel clamps the scaled value; a negative v ends up as level 0.
	 */
	public static void setVolume(int v) {
		volume = v;
	}

	/**
	 * Returns the raw setting, not the scaled level that playSezi1 or playBu pass to setLevel.
	 */
	public static int getVolume() {
		return volume;
	}

}
