package fr.dravidex.ndm_violon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storestandin.StoreStandIn;
import unnamed.GameSettings;
import unnamed.ViolinDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Before
    public void unpaid() {
        // Clears recorded purchases before each test, so every limit starts unpaid.
        StoreStandIn.resetForTest();
    }

    static OptionsActivity open(int type, int mode) {
        GameSettings s = new GameSettings();
        s.exerciseType = type;
        s.gameMode = mode;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OptionsActivity.class).putExtra("ParametreJeu", s);
        return Robolectric.buildActivity(OptionsActivity.class, i).setup().get();
    }

    /**
     * Opens reading in the given mode, then checks its title and which of the scale and count rows
     * show.
     */
    static OptionsActivity check(int mode, String title, int scaleVisibility, int noteCountVisibility) {
        OptionsActivity a = open(1, mode);
        assertEquals(title, a.title);
        assertEquals(scaleVisibility, a.scaleLayout.getVisibility());
        assertEquals(noteCountVisibility, a.noteCountLayout.getVisibility());
        return a;
    }

    @Test
    public void eachModeShowsItsTitleAndControlsWithUnpaidLimits() {
        check(1, "Entraînement", View.GONE, View.GONE);
        check(3, "Survie", View.GONE, View.GONE);
        OptionsActivity chrono = check(2, "Chronomètre", View.VISIBLE, View.GONE);
        // In chrono mode noteCountSeekBar holds the minutes. It tops at 1 unpaid, with progress p
        // showing p + 1 minutes.
        assertEquals(1, chrono.noteCountSeekBar.getMax());
        assertEquals("1 minute", chrono.noteCountLabel.getText().toString());
        OptionsActivity challenge = check(4, "Défi", View.GONE, View.VISIBLE);
        assertEquals(4, challenge.minutesSeekBar.getMax());
        // In challenge mode minutesSeekBar holds the note count. Progress 0 shows 5 notes and 2
        // shows 20.
        assertEquals("5 notes", challenge.minutesLabel.getText().toString());
        challenge.minutesSeekBar.setProgress(2);
        assertEquals("20 notes", challenge.minutesLabel.getText().toString());
    }

    @Test
    public void purchasedPacksRaiseTheChronoAndChallengeLimits() {
        // With both packs recorded, the chrono maximum rises from 1 to 4 and the challenge maximum
        // from 4 to 8.
        StoreStandIn.recordPurchaseForTest("onorhcsetunimkcap");
        StoreStandIn.recordPurchaseForTest("ifededomsepytkcap");
        assertEquals(4, open(1, 2).noteCountSeekBar.getMax());
        assertEquals(8, open(1, 4).minutesSeekBar.getMax());
    }

    @Test
    public void startSavesTheOptionsStartsTheGameAndTheyComeBack() {
        OptionsActivity a = open(2, 2);
        a.stringCountSpinner.setSelection(3);
        a.scaleSpinner.setSelection(2);
        a.noteCountSeekBar.setProgress(1);
        assertEquals("2 minutes", a.noteCountLabel.getText().toString());
        a.startButton.performClick();
        // 600 ms covers the start countdown, after which the options are saved and the game is
        // opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(JeuActivity.class.getName(), game.getComponent().getClassName());
        GameSettings g = (GameSettings) game.getSerializableExtra("ParametreJeu");
        // String position 3 is kept as is, scale position 2 is stored as the id of scale index 1,
        // and progress 1 becomes 2 minutes.
        assertEquals(3, g.clefIndex);
        assertEquals(a.gammeProvider.getAll().get(1).id, g.gammeIndex);
        assertEquals(2, g.chronoMinutes);

        OptionsActivity b = open(2, 2);
        // Reopening with the same type and mode restores the saved row and its selections.
        assertEquals(g.id, b.parametreJeu.id);
        assertEquals(3, b.stringCountSpinner.getSelectedItemPosition());
        assertEquals(2, b.scaleSpinner.getSelectedItemPosition());
        assertEquals(1, b.noteCountSeekBar.getProgress());
        // Un second départ met à jour la même ligne
        b.stringCountSpinner.setSelection(0);
        b.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SQLiteDatabase db = new ViolinDatabaseHelper(a, null).getReadableDatabase();
        // The second start updated the same row: still one row, now on string 0.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "ndm_violon_parametrejeu"));
        assertEquals(0, DatabaseUtils.longForQuery(db,
                "SELECT OPTNUMCORDE_PARAMETREJEU FROM ndm_violon_parametrejeu", null));
    }
}
