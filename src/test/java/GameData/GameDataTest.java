/*
 * Checks the level save store: a GameData_2 built later on the same context must read back what an
 * earlier one wrote, setLevelScore keeps only the better value in each field and returns whether
 * it stored anything, and RateData keeps one id.
 */
package GameData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	/**
	 * Robolectric gives each test a fresh application, so every test starts with nothing saved.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedLevelsUnlockTheNextAndSurviveARestart() {
		GameData_2 data = new GameData_2(context);
		assertTrue(data.unlockedLevel(0));
		assertFalse(data.unlockedLevel(1));
		// Arguments as the asserts read them: level, score, arcade score, time, stars.
		data.setLevelScore(1, 4000, 0, 0, 3);
		data.setLevelScore(2, 3000, 0, 0, 1);

		GameData_2 reloaded = new GameData_2(context);
		assertEquals(4000, reloaded.getLevelData(1).getScore());
		assertEquals(1, reloaded.getLevelData(2).getStars());
		// With levels 1 and 2 saved, level 2 counts as unlocked but 3 does not, only level 1
		// counts as completed, and level 3, never saved, has no data at all.
		assertTrue(reloaded.unlockedLevel(2));
		assertFalse(reloaded.unlockedLevel(3));
		assertTrue(reloaded.completedLevel(1));
		assertFalse(reloaded.completedLevel(2));
		assertNull(reloaded.getLevelData(3));
	}

	@Test
	public void onlyImprovementsOverwrite() {
		GameData_2 data = new GameData_2(context);
		data.setLevelScore(5, 4000, 0, 30, 2);
		// a lower score changes nothing but a faster time
		assertTrue(data.setLevelScore(5, 3000, 0, 20, 3));
		assertEquals(4000, data.getLevelData(5).getScore());
		assertEquals(2, data.getLevelData(5).getStars());
		assertEquals(20, data.getLevelData(5).getTimedScore());
		// Returns false: 25 is slower than the stored 20, and 3000 still trails 4000.
		assertFalse(data.setLevelScore(5, 3000, 0, 25, 3));
		// no timed play keeps the best time
		assertFalse(data.setLevelScore(5, 3000, 0, 0, 3));
		// a higher score with fewer stars keeps the stars
		assertTrue(data.setLevelScore(5, 4200, 0, 0, 1));
		// Stars take the higher of the stored and new values, 2 against 1.
		assertEquals(2, data.getLevelData(5).getStars());
		// arcade results only when the score does not improve
		assertTrue(data.setLevelScore(5, 0, 7, 99, 0));
		assertEquals(7, data.getLevelData(5).getArcadeScore());

		// A fresh instance must see the best of each field gathered over the calls above.
		GameData_2 reloaded = new GameData_2(context);
		assertEquals(4200, reloaded.getLevelData(5).getScore());
		assertEquals(2, reloaded.getLevelData(5).getStars());
		assertEquals(7, reloaded.getLevelData(5).getArcadeScore());
		assertEquals(20, reloaded.getLevelData(5).getTimedScore());
	}

	@Test
	public void rateIdSurvivesAReload() {
		// Nothing is stored before setLevelScore; each step uses a new RateData, so the id has to
		// go through storage.
		assertNull(new RateData(context).getLevelData(0));
		new RateData(context).setLevelScore(42);
		assertEquals(42, new RateData(context).getLevelData(0).getID());
	}
}
