package unnamed;

/**
 * The user's settings as read by PreferencesStore.load(), handed back to save() once changed.
 */
public class SettingsSnapshot {
    public boolean adsRemoved;
    public boolean personalizedAds;
    /**
     * Stored as an int, while the list settings below are stored as strings.
     */
    public int interstitialCount;
    // Note naming for NoteNameFormatter (list preference PrefKeySelectionCorde)
    public int noteNotation;
    /**
     * Read from the PrefKeySelectionGamme list preference, and 1 when unset.
     */
    public int scaleSelection;
    // Half-tone positions (sharps) on the fingerboard and in the games
    public boolean hardMode;
    public boolean showBarLines;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public boolean playOnCorrect;
    public boolean playOnWrong;
    // 1 = fixed answer buttons, 2 = shuffled
    public int buttonOrderMode;
}
