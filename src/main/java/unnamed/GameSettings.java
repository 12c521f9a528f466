package unnamed;

import java.io.Serializable;

/**
 * The options of one game, passed from the main menu to OptionsActivity and on to JeuActivity as
 * the extra "ParametreJeu", and kept in ndm_violon_parametrejeu.
 */
public class GameSettings implements Serializable {
    /**
     * Serializable and passed as an intent extra, so every field must stay a serializable type.
     */
    public int id;
    // 1 note reading, 2 dictation
    public int exerciseType;
    // 1 training, 2 chrono, 3 survival, 4 challenge
    public int gameMode;
    // String position: 0 random, 1..4 = G, D, A, E
    public int clefIndex;
    // ID_GAMME of the chosen scale, 0 for none
    public int gammeIndex;
    /**
     * Also saved with every score as NBMINUTECHRONO_SCORES.
     */
    public int chronoMinutes;
    public int challengeCount;
}
