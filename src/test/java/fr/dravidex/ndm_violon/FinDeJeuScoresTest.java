package fr.dravidex.ndm_violon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GameSettings;
import unnamed.ViolinDatabaseHelper;

/**
 * The end-of-game screen saving a score, and the scores list filtered by exercise type.
 */
@RunWith(RobolectricTestRunner.class)
public class FinDeJeuScoresTest {

    @Test
    public void endScreenShowsTheSurvivalResultAndSavesItUnderTheName() {
        GameSettings s = new GameSettings();
        s.exerciseType = 1;
        s.gameMode = 3;
        s.clefIndex = 2;
        // The survival start is 35 s before now. 7 right and 1 wrong give 87.5 %, which the screen
        // shows rounded to 88.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FinDeJeuActivity.class)
                .putExtra("ParametreJeu", s)
                .putExtra("timestampDebModeSurvie", System.currentTimeMillis() - 35000)
                .putExtra("score_nbOK", 7)
                .putExtra("score_nbNOK", 1)
                .putExtra("score_pourcentage", 87.5);
        FinDeJeuActivity a = Robolectric.buildActivity(FinDeJeuActivity.class, i).setup().get();
        // Horloge réelle : au moins les 35 s écoulées avant l'ouverture
        assertTrue(a.secondes >= 35);
        // Format is right/total (rounded percent %) - seconds s. The seconds come from the real
        // clock, so they are read back rather than fixed.
        assertEquals("7/8 (88 %) - " + a.secondes + " s",
                ((TextView) a.findViewById(R.id.finDeJeuScore)).getText().toString());

        ((EditText) a.findViewById(R.id.finDeJeuNom)).setText("Alice");
        a.findViewById(R.id.finDeJeuEnregistrer).performClick();
        // Saving closes the screen.
        assertTrue(a.isFinishing());
        Cursor c = new ViolinDatabaseHelper(a, null).getReadableDatabase().rawQuery(
                "SELECT NOMJOUEUR_SCORES, TYPEJEU_SCORES, MODEJEU_SCORES, NUMEROCORDE_SCORES, NBOK_SCORES,"
                        + " POURCENTAGE_SCORES, NBSECONDE_SCORES FROM ndm_violon_scores", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Alice", c.getString(0));
        // Columns 1 to 6 in query order: type 1, mode 3, string 2, 7 right, the percentage stored
        // rounded as 88, and the seconds.
        int[] expected = {1, 3, 2, 7, 88, (int) a.secondes};
        for (int k = 0; k < expected.length; k++)
            assertEquals(expected[k], c.getInt(k + 1));
        c.close();
    }

    /**
     * Inserts one mode-2 score on string 0 with 3 right and 1 wrong (75 %). Only name, type and
     * date vary between rows.
     */
    static void score(SQLiteDatabase db, String name, int type, long date) {
        db.execSQL("INSERT INTO ndm_violon_scores (DATEHEURE_SCORES, TYPEJEU_SCORES, MODEJEU_SCORES,"
                + " NUMEROCORDE_SCORES, FKIDGAMME_SCORES, NBMINUTECHRONO_SCORES, NBOK_SCORES, NBNOK_SCORES,"
                + " POURCENTAGE_SCORES, NBSECONDE_SCORES, NOMJOUEUR_SCORES) VALUES (?, ?, 2, 0, 0, 1, 3, 1, 75, 0, ?)",
                new Object[]{date, type, name});
    }

    @Test
    public void scoresListTheChosenTypeNewestFirst() {
        SQLiteDatabase db = new ViolinDatabaseHelper(RuntimeEnvironment.getApplication(), null).getWritableDatabase();
        score(db, "Ann", 1, 1000);
        score(db, "Bob", 1, 2000);
        score(db, "Cid", 2, 3000);
        ScoresActivity a = Robolectric.buildActivity(ScoresActivity.class).setup().get();
        ListView list = a.findViewById(R.id.scoresList);
        // Only the two type-1 rows are listed, the later date (2000) before the earlier one
        // (1000).
        assertEquals(2, list.getAdapter().getCount());
        // Mode 2 is labelled chronomètre; 3 right of 4 gives 75 %.
        assertEquals("Bob (chronomètre) : 3/4 (75 %)", list.getAdapter().getItem(0));
        assertEquals("Ann (chronomètre) : 3/4 (75 %)", list.getAdapter().getItem(1));

        // Spinner position 1 selects type 2. The listener runs on the looper, so it is idled
        // before checking.
        a.modeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, a.mode);
        list = a.findViewById(R.id.scoresList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cid (chronomètre) : 3/4 (75 %)", list.getAdapter().getItem(0));
    }
}
