package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fr.dravidex.ndm_violon.R;

/**
 * Reads and writes the settings in the default shared preferences, the ones ParametresActivity
 * edits. List preferences are stored as strings, as ListPreference writes them.
 */
public class PreferencesStore {
    public static final String KEY_SOUND = "pref_son";
    public static final String KEY_VIBRATION = "pref_vibreur";
    public static final String KEY_PLAY_ON_CORRECT = "pref_son_juste";
    public static final String KEY_PLAY_ON_WRONG = "pref_son_faux";
    public static final String KEY_BAR_LINES = "pref_barres";
    public static final String KEY_HARD_MODE = "pref_demi_tons";
    public static final String KEY_BUTTON_ORDER = "pref_ordre_boutons";
    public static final String KEY_PERSONALIZED_ADS = "pref_pub_ciblee";
    public static final String KEY_ADS_REMOVED = "ads_removed";
    public static final String KEY_INTERSTITIAL_COUNT = "interstitial_count";

    public final Context context;
    public final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.context = context;
        // The default file, which is the one ParametresActivity edits.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SettingsSnapshot load() {
        SettingsSnapshot s = new SettingsSnapshot();
        // List preferences are stored as strings. 1 when a value is absent or not a number.
        s.noteNotation = readInt(context.getString(R.string.PrefKeySelectionCorde), 1);
        s.scaleSelection = readInt(context.getString(R.string.PrefKeySelectionGamme), 1);
        s.buttonOrderMode = readInt(KEY_BUTTON_ORDER, 1);
        s.soundEnabled = preferences.getBoolean(KEY_SOUND, true);
        // With nothing stored, sound and both answer sounds are on, while vibration and hardMode
        // are off.
        s.vibrationEnabled = preferences.getBoolean(KEY_VIBRATION, false);
        s.playOnCorrect = preferences.getBoolean(KEY_PLAY_ON_CORRECT, true);
        s.playOnWrong = preferences.getBoolean(KEY_PLAY_ON_WRONG, true);
        s.showBarLines = preferences.getBoolean(KEY_BAR_LINES, true);
        s.hardMode = preferences.getBoolean(KEY_HARD_MODE, false);
        s.personalizedAds = preferences.getBoolean(KEY_PERSONALIZED_ADS, false);
        s.adsRemoved = preferences.getBoolean(KEY_ADS_REMOVED, false);
        // Stored as an int, unlike the list preferences, so it is read with getInt.
        s.interstitialCount = preferences.getInt(KEY_INTERSTITIAL_COUNT, 0);
        return s;
    }

    public void save(SettingsSnapshot s) {
        // Each key is written with the same type load reads it with. Any other type makes the
        // getter throw on the next load.
        preferences.edit()
                .putString(context.getString(R.string.PrefKeySelectionCorde), String.valueOf(s.noteNotation))
                .putString(context.getString(R.string.PrefKeySelectionGamme), String.valueOf(s.scaleSelection))
                .putString(KEY_BUTTON_ORDER, String.valueOf(s.buttonOrderMode))
                .putBoolean(KEY_SOUND, s.soundEnabled)
                .putBoolean(KEY_VIBRATION, s.vibrationEnabled)
                .putBoolean(KEY_PLAY_ON_CORRECT, s.playOnCorrect)
                .putBoolean(KEY_PLAY_ON_WRONG, s.playOnWrong)
                .putBoolean(KEY_BAR_LINES, s.showBarLines)
                .putBoolean(KEY_HARD_MODE, s.hardMode)
                .putBoolean(KEY_PERSONALIZED_ADS, s.personalizedAds)
                .putBoolean(KEY_ADS_REMOVED, s.adsRemoved)
                .putInt(KEY_INTERSTITIAL_COUNT, s.interstitialCount)
                .apply();
    }

    private int readInt(String key, int defaultValue) {
        try {
            // Only NumberFormatException is caught. A non-string value under this key still throws
            // ClassCastException from getString.
            return Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
