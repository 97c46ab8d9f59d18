/*
 * Tests SoundEffects by calling its play methods and reading or replacing its package-visible
 * player and volume fields. Most tests attach one listener to every player through ends, trigger
 * an effect, then wait in next for the player whose clip finishes, which shows which field played.
 * Other tests put in Proxy-built Player or VolumeControl objects that record calls, to check start
 * positions, stopping and volume levels. setVolume is static and shared, so the volume test sets
 * it back to 15 in a finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

/**
 * Runs each job through MicroEmulator's media API, with stubs/asound.conf as the speaker. A player
 * tells its listeners "endOfMedia" when its clip stops, which shows which effect played.
 */
public class SoundEffectsTest {

	@Test
	public void constructorLoadsAllTwelvePlayers() throws Exception {
		SoundEffects s = new SoundEffects();
		List<Field> fields = playerFields();
		// playerFields selects by field type, so this count covers every Player-typed field
		// SoundEffects declares, and each one must be non-null after construction.
		assertEquals(12, fields.size());
		for (Field f : fields)
			assertNotNull(f.getName(), f.get(s));
	}

	@Test
	public void callEffectsPlayFemaleVoiceForGenderZeroAndMaleOtherwise() throws Exception {
		SoundEffects s = new SoundEffects();
		// The listener goes on before the first play call, so the queue receives players in the
		// order their clips end.
		BlockingQueue<Player> ends = ends(s);
		s.playChi(0, 1);
		assertSame(s.chiFemalePlayer, next(ends));
		s.playChi(1, 1);
		assertSame(s.chiMalePlayer, next(ends));
		s.playPeng(0, 1);
		assertSame(s.pengFemalePlayer, next(ends));
		// Gender 2 checks that any nonzero value, not only 1, picks the male recording.
		s.playPeng(2, 1);
		assertSame(s.pengMalePlayer, next(ends));
		s.playGang(0, 1);
		assertSame(s.gangFemalePlayer, next(ends));
		s.playGang(1, 1);
		assertSame(s.gangMalePlayer, next(ends));
		s.playHu(0, 1);
		assertSame(s.huFemalePlayer, next(ends));
		s.playHu(1, 1);
		assertSame(s.huMalePlayer, next(ends));
	}

	@Test
	public void callEffectCutShortByStopAllPlaysFromItsStartWhenAskedAgain() throws Exception {
		SoundEffects s = new SoundEffects();
		final long[] time = { 0 };
		final List<Long> startTimes = new ArrayList<Long>();
		// Keeps its media time across stop, as a JSR-135 player does; each start plays 0.2 s.
		s.chiFemalePlayer = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Player.class }, (proxy, method, args) -> {
					if (method.getName().equals("setMediaTime"))
						return time[0] = (Long) args[0];
					if (method.getName().equals("start")) {
						startTimes.add(time[0]);
						// Media time is in microseconds, so each start advances it by 0.2 s.
						time[0] += 200000;
					}
					return null;
				});
		s.playChi(0, 1);
		s.playPeng(0, 1);
		s.playChi(0, 1);
		// The first start records 0 and moves time to 200000, so a second 0 shows that playChi set
		// the media time back to 0 before starting again.
		assertEquals("[0, 0]", startTimes.toString());
	}

	@Test
	public void playPlayPlaysOneRecordingForEitherGender() throws Exception {
		for (int gender = 0; gender < 2; gender++) {
			// A fresh instance and queue per gender keep an end event from the first pass out of
			// the second.
			SoundEffects s = new SoundEffects();
			BlockingQueue<Player> ends = ends(s);
			s.playPlay(gender, 1);
			assertSame(s.playPlayer, next(ends));
		}
	}

	@Test
	public void diceAndBuPlayTheirOwnSounds() throws Exception {
		SoundEffects s = new SoundEffects();
		BlockingQueue<Player> ends = ends(s);
		s.playSezi0();
		assertSame(s.sezi0Player, next(ends));
		s.playSezi1();
		assertSame(s.sezi1Player, next(ends));
		s.playBu(0, 1);
		assertSame(s.buPlayer, next(ends));
	}

	@Test
	public void stopAllStopsEveryPlayerEvenWhenOneThrows() throws Exception {
		SoundEffects s = new SoundEffects();
		final List<String> stopped = new ArrayList<String>();
		// Every Player field becomes a proxy that records stop and returns null for all other
		// calls.
		for (final Field f : playerFields())
			f.set(s, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Player.class },
					(proxy, method, args) -> {
						if (method.getName().equals("stop")) {
							stopped.add(f.getName());
							// First in stopAll's order, so every other stop comes after the failure.
							if (f.getName().equals("chiFemalePlayer"))
								throw new MediaException("stop failed");
						}
						return null;
					}));
		s.stopAll();
		// Twelve entries show stopAll went on after the first player threw.
		assertEquals(12, stopped.size());
		for (Field f : playerFields())
			assertTrue(f.getName(), stopped.contains(f.getName()));
	}

	@Test
	public void sezi1AndBuApplyTheSharedVolume() throws Exception {
		SoundEffects s = new SoundEffects();
		final List<Integer> levels = new ArrayList<Integer>();
		VolumeControl control = (VolumeControl) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { VolumeControl.class }, (proxy, method, args) -> {
					levels.add((Integer) args[0]);
					return args[0];
				});
		s.sezi1Volume = control;
		s.buVolume = control;
		SoundEffects.setVolume(7);
		try {
			s.playSezi1();
			s.playBu(0, 1);
		} finally {
			SoundEffects.setVolume(15);
		}
		// With volume 7, sezi1 was set to 35 and bu to 70, that is 5 and 10 times the shared
		// volume.
		assertEquals("[35, 70]", levels.toString());
	}

	@Test
	public void playerLeftNullByLoadIsCreatedAndPlayedOnFirstCall() throws Exception {
		SoundEffects s = new SoundEffects();
		// Clearing the field makes playHu create the player itself; ends runs only afterwards,
		// because it calls addPlayerListener on each field and would fail on null.
		s.huMalePlayer = null;
		s.playHu(1, 1);
		// The clip lasts half a second, so the listener is in place before it ends.
		assertSame(s.huMalePlayer, next(ends(s)));
	}

	static List<Field> playerFields() {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : SoundEffects.class.getDeclaredFields())
			if (f.getType() == Player.class)
				fields.add(f);
		return fields;
	}

	/**
	 * Listens to every player of s; the queue receives each player whose clip ends.
	 */
	static BlockingQueue<Player> ends(SoundEffects s) throws Exception {
		final BlockingQueue<Player> ends = new LinkedBlockingQueue<Player>();
		PlayerListener listener = (player, event, data) -> {
			// Started and stopped events are ignored, so only finished clips reach the queue.
			if (PlayerListener.END_OF_MEDIA.equals(event))
				ends.add(player);
		};
		for (Field f : playerFields())
			((Player) f.get(s)).addPlayerListener(listener);
		return ends;
	}

	static Player next(BlockingQueue<Player> ends) throws InterruptedException {
		// A null after 10 seconds means no clip ended, which fails the test instead of letting it
		// wait forever.
		Player player = ends.poll(10, TimeUnit.SECONDS);
		assertNotNull("no effect played to its end", player);
		return player;
	}
}
