package unnamed;

import java.util.Locale;

/**
 * Writes a score as "right/played (percent %)", e.g. "7/10 (70 %)"; at the end of a survival game
 * the time it lasted follows, e.g. "7/8 (88 %) - 35 s".
 */
public class ScoreFormatter {
    public static String format(int gameMode, int nbOK, int nbPosees, double percent, double seconds, boolean end) {
        // Percent is rounded half up: 7 of 8 is 87.5, shown as 88.
        String score = String.format(Locale.FRANCE, "%d/%d (%d %%)", nbOK, nbPosees, Math.round(percent));
        // The time is added only at the end of a game, and only in mode 3.
        if (end && gameMode == 3) {
            score += String.format(Locale.FRANCE, " - %d s", Math.round(seconds));
        }
        return score;
    }
}
