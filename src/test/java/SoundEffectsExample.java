import javax.microedition.midlet.MIDlet;

/**
 * The README's example: a MIDlet that plays a few effects through SoundEffects, then ends.
 */
public class SoundEffectsExample extends MIDlet {
	SoundEffects sounds;

	protected void startApp() {
		sounds = new SoundEffects();
		SoundEffects.setVolume(10);
		sounds.playChi(0, 1);
		pause();
		sounds.playHu(1, 1);
		pause();
		sounds.playSezi1();
		pause();
		sounds.playBu(0, 1);
		pause();
		sounds.stopAll();
		notifyDestroyed();
	}

	protected void pauseApp() {
		sounds.stopAll();
	}

	protected void destroyApp(boolean unconditional) {
		sounds.stopAll();
	}

	/**
	 * Gives an effect time to play before the next one stops it.
	 */
	static void pause() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
	}
}
