/*
 * Static settings and flags shared by the game's activities, with fixed sizes for packs and levels
 * alongside mutable state. PrileRelScreen reads currentLevelPack and LEVELS_PER_PACK to number
 * levels and MAX_PACKS to build pack items. It sets arcadeMode and currentLevel before starting
 * the game activity and creates gameData if none exists yet.
 */
package prileRel;

import GameData.GameData_2;
import GameData.RateData;

public class Settings {
	public static final boolean DEBUG_LEVEL_LINES = false;

	
	public static final String PREFS_NAME = "Settings";
	public static final int MAX_LEVELS = 15;
	/**
	 * Multiplied by currentLevelPack to turn a position within a pack into an absolute level
	 * number.
	 */
	public static final int LEVELS_PER_PACK = 15;
	/**
	 * PrileRelScreen builds MAX_PACKS pack items, with indices -1 through MAX_PACKS - 2.
	 */
	public static final int MAX_PACKS = 6;
	public static final long PRELOADER_TIME = 200;
	
	public static RateData rateData;
	public static final String gameID = "YOUR_GAME_ID"; // Game GUID
	public static final String gameSecret = "YOUR_GAME_SECRET"; // Download Secret
	public static final String gameName = "Clowning Around"; // Game Name
	public static final String gameKey = "YOUR_GAME_KEY"; 
	public static int timeScore;
	/**
	 * Read and reset by PrileRelScreen.onResume.
	 */
	public static boolean skipLevelSelect = false;
	public static int levelUpTo = 0;
	public static boolean tutorial = true;
	public static boolean addAClown = false;
	public static String clownText = "";
	public static int currentLevel = 1;
	/**
	 * Zero-based pack index; the pack scroll view shows pack p at position p + 1.
	 */
	public static int currentLevelPack = 1;
	public static boolean bike = false;
	public static boolean timedMode = false;
	public static boolean arcadeMode = false;
	public static GameData_2 gameData;
	/* Audio */
	public static float musicVolume = 55f;
	public static float soundVolume = 55f;

	public static boolean SHOW_FPS = false;

	public static boolean shownPreloader = false;
	
	public static int totalScore = 0;
	
	public static int packScore = 0;
	public static int packScore2 = 0;
	public static int packScore3 = 0;
	public static int packScore4 = 0;
	public static int packScore5 = 0;
	public static int score = 0;
	public static final int levelPackSize = 15;
}
