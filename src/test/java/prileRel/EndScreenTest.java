/*
 * Opens EndScreen over the menu as the game does after its last level, then checks that one tap
 * sends a single store intent out through the host, and that the exit tap at (420, 20) brings
 * MainScreen back and sets its home flag.
 */
package prileRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {

	@Before
	public void freshProcess() {
		// These are statics, so each test clears them as a new process would.
		Settings.shownPreloader = false;
		Settings.gameData = null;
	}

	@Test
	public void aTapAsksForTheFullVersionOnceAndExitReturnsToTheMenu() {
		Host host = new Host();
		host.frames(210);
		// as GrenaderActivity does after the last level
		host.top().startActivity(new Intent(host.top(), EndScreen.class));
		host.frames(2);
		assertTrue(host.top() instanceof EndScreen);
		host.tap(200, 200);
		host.frames(5);
		assertEquals(1, host.outside.size());
		assertEquals("market://details?id=com.example.fullversion", host.outside.get(0).getDataString());
		EndScreen end = (EndScreen) host.top();
		// Cleared first, so only the exit tap can make the later check pass.
		MainScreen.home = false;
		host.tap(420, 20);
		host.frames(2);
		assertTrue(host.top() instanceof MainScreen);
		assertTrue(MainScreen.home);
		// a frame the engine runs before finish() lands starts no second menu
		end.onUpdate(Host.FRAME);
		assertEquals(null, shadowOf(end).getNextStartedActivity());
	}
}
