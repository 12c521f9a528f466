package fr.dravidex.ndm_violon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.GameSettings;
import unnamed.PreferencesStore;
import unnamed.SettingsSnapshot;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void gameButtonsOpenOptionsWithModeAndTypeAndOtherButtonsTheirScreens() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dictation radio with button3 gives exerciseType 2 and gameMode 3.
        menu.findViewById(R.id.radio_dictee).performClick();
        menu.findViewById(R.id.button3).performClick();
        Intent options = shadowOf(menu).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        GameSettings settings = (GameSettings) options.getSerializableExtra("ParametreJeu");
        assertEquals(3, settings.gameMode);
        assertEquals(2, settings.exerciseType);

        menu.findViewById(R.id.button9).performClick();
        assertEquals(DicoGammesActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menu_parametres_id));
        assertEquals(ParametresActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedSettingsShowInSummaryAndReachTheStore() {
        ParametresActivity settings = Robolectric.buildActivity(ParametresActivity.class).setup().get();
        ListPreference naming = (ListPreference) settings.findPreference(settings.getString(R.string.PrefKeySelectionCorde));
        // The default notation summary is Do Ré Mi.
        assertEquals("Do Ré Mi", naming.getSummary());
        // Value "2" selects the C D E notation. The summary follows it, and the store reads back
        // 2.
        naming.setValue("2");
        ((CheckBoxPreference) settings.findPreference(PreferencesStore.KEY_HARD_MODE)).setChecked(true);

        assertEquals("C D E", naming.getSummary());
        // A new PreferencesStore reads the saved preferences, so both changes were written
        // through.
        SettingsSnapshot snapshot = new PreferencesStore(settings).load();
        assertEquals(2, snapshot.noteNotation);
        assertTrue(snapshot.hardMode);
    }

    @Test
    public void aboutButtonClosesTheScreenAndHelpShowsItsText() {
        AProposActivity about = Robolectric.buildActivity(AProposActivity.class).setup().get();
        about.findViewById(R.id.apropos_button).performClick();
        assertTrue(about.isFinishing());

        AideActivity help = Robolectric.buildActivity(AideActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The help text must appear in exactly one view.
        help.getWindow().getDecorView().findViewsWithText(found, help.getString(R.string.aide_texte),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
