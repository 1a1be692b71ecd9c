package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn -q test -Dtest=Play -Dplay.script=FILE runs the game from MainScreen and follows
 * the script, one command a line: frames N, wait MS, tap X Y, swipe X1 Y1 X2 Y2, back,
 * dialog TEXT, show. Without a script it shows the menu after 210 frames.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play.script");
		String script = file == null ? "frames 210\nshow" : new String(Files.readAllBytes(Paths.get(file)));
		Host host = new Host();
		for (String line : script.split("\n")) {
			String[] word = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (word[0]) {
			case "frames":
				host.frames(Integer.parseInt(word[1]));
				break;
			case "wait":
				host.waitMs(Long.parseLong(word[1]));
				break;
			case "tap":
				host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "swipe":
				host.swipe(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "back":
				host.back();
				break;
			case "dialog":
				host.dialog(line.trim().substring(7));
				break;
			case "show":
				System.out.print(host.show());
				break;
			default:
			}
		}
		System.out.print(host.show());
	}
}
