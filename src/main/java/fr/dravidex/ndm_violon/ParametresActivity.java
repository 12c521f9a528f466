/*
 * Preference screen built from R.xml.configml that shows the current note notation and scale
 * choice as summaries of two list preferences. onCreate seeds both values from PreferencesStore.
 * While the screen is resumed, each SharedPreferences change updates the matching field and
 * refreshes both summaries. The listener is registered in onResume and removed in onPause, so
 * changes made while paused are not reported.
 */
package fr.dravidex.ndm_violon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.PreferencesStore;
import unnamed.SettingsSnapshot;

public class ParametresActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	public int selectedNotation;
	public int selectedGamme;

	public Context context;

	/**
	 * Après chaque changement, mettre à jour le résumé pour affichage.
	 */
	public final void updateSummaries(boolean init) {
		if (init) {
			SettingsSnapshot p = new PreferencesStore(this.context).load();
			this.selectedNotation = p.noteNotation;
			this.selectedGamme = p.scaleSelection;
		}
		ListPreference listPref = (ListPreference)findPreference(getString(R.string.PrefKeySelectionCorde));
		String[] notations = getResources().getStringArray(R.array.NumeroDeCordePlages);
		// Values are 1-based: a value of 2 shows entry 1 of the array. A value past the array's
		// end leaves the summary unchanged.
		if (this.selectedNotation - 1< notations.length) {
			listPref.setSummary(notations[this.selectedNotation - 1]);
		}
		listPref = (ListPreference)findPreference(getString(R.string.PrefKeySelectionGamme));
		String[] gammePref = getResources().getStringArray(R.array.GammesPlages);
		if (this.selectedGamme - 1< gammePref.length) {
			listPref.setSummary(gammePref[this.selectedGamme - 1]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.configml);

		this.context = getApplicationContext();
		updateSummaries(true);
	}

	@Override
	public void onPause() {
		// The listener is removed before the superclass pauses, so no callback reaches a paused
		// screen.
		this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			if (key.equals(getString(R.string.PrefKeySelectionCorde))) {
				// List preferences store their value as text, so it is parsed here, with "1" used
				// when the key has no value.
				this.selectedNotation = Integer.valueOf(sharedPreferences.getString(key, "1"));
			}
			if (key.equals(getString(R.string.PrefKeySelectionGamme))) {
				this.selectedGamme = Integer.valueOf(sharedPreferences.getString(key, "1"));
			}
		} catch (NumberFormatException e) {
			// Keep the previous value
		}

		// Both summaries are refreshed after every change, including keys this screen does not
		// track, using whatever the fields now hold.
		updateSummaries(false);
	}
}
