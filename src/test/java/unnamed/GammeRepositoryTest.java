package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scales database and the placing of a scale's notes on the fingerboard. */
@RunWith(RobolectricTestRunner.class)
public class GammeRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private GammeRepository last;

    @Test
    public void freshDatabaseHoldsThe35ScalesInOrder() {
        GammeRepository repository = new GammeRepository(context, false);
        ArrayList<GammeRow> rows = repository.getAll();
        assertEquals(35, rows.size());
        // Ids start at 1, so index 7 holds id 8. indexOf maps an id back to its index and gives -1
        // for an absent id.
        assertEquals(8, rows.get(7).id);
        assertEquals("C_Penta_Min", rows.get(7).code);
        assertEquals(7, repository.indexOf(8));
        assertEquals(-1, repository.indexOf(36));
    }

    @Test
    public void upgradeKeepsOrDropsTablesByOldVersion() {
        ViolinDatabaseHelper helper = new ViolinDatabaseHelper(context, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // From 10: scores kept, game settings emptied, scales refilled
        addRows(db);
        helper.onUpgrade(db, 10, 11);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "ndm_violon_scores"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "ndm_violon_parametrejeu"));
        assertEquals(35, DatabaseUtils.queryNumEntries(db, "ndm_violon_gamme"));
        // From 4: every table rebuilt, scores lost
        addRows(db);
        // The scores table now holds two rows, one kept from the first step and one just added. An
        // upgrade from 4 must drop both.
        helper.onUpgrade(db, 4, 11);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "ndm_violon_scores"));
        assertEquals(35, DatabaseUtils.queryNumEntries(db, "ndm_violon_gamme"));
        db.close();
    }

    private static void addRows(SQLiteDatabase db) {
        ContentValues score = new ContentValues();
        // The values are placeholders; the upgrade test only counts rows.
        for (String column : new String[]{"DATEHEURE", "TYPEJEU", "MODEJEU", "NUMEROCORDE", "FKIDGAMME",
                "NBMINUTECHRONO", "NBOK", "NBNOK", "POURCENTAGE", "NBSECONDE"}) {
            score.put(column + "_SCORES", 1);
        }
        score.put("NOMJOUEUR_SCORES", "Léa");
        db.insert("ndm_violon_scores", null, score);
        ContentValues settings = new ContentValues();
        for (String column : new String[]{"TYPEJEU", "MODEJEU", "OPTNUMCORDE", "OPTFKIDGAMME",
                "OPTNBMINUTECHRONO", "OPTNBNOTEDEFI"}) {
            settings.put(column + "_PARAMETREJEU", 1);
        }
        db.insert("ndm_violon_parametrejeu", null, settings);
    }

    /** Note ids of the scale, checking each note sits on the board, ascending, tonic first. */
    private int[] scale(boolean hardMode, int tonic, int type) {
        // last keeps the repository so a test can read its entries after scale() returns.
        GammeRepository repository = last = new GammeRepository(context, hardMode);
        repository.selectedGamme = new GammeRow();
        repository.selectedGamme.note = tonic;
        repository.selectedGamme.type = type;
        repository.updateSelection();
        NoteConfig board = new NoteConfig(hardMode);
        int[] ids = new int[repository.entries.size()];
        int previousHeight = -1;
        for (int i = 0; i < ids.length; i++) {
            GammeEntry entry = repository.entries.get(i);
            NoteEntry place = board.findGroup(entry.groupId).findNote(entry.noteId);
            assertNotNull(place);
            // Height is pitch times 12 plus the note id, so pitch 1 with note 3 gives 15. Each
            // note must be strictly higher than the one before it.
            assertTrue(place.pitch * 12 + place.noteId > previousHeight);
            previousHeight = place.pitch * 12 + place.noteId;
            // Only the tonic has variant 1.
            assertEquals(i == 0 ? 1 : 0, entry.variant);
            ids[i] = entry.noteId;
        }
        return ids;
    }

    @Test
    public void eachTypeGivesItsScaleFromTheTonic() {
        // D: pentatonic major, pentatonic minor, blues, major, medieval minor (dorian)
        assertArrayEquals(new int[]{3, 5, 7, 10, 12}, scale(true, 3, 1));
        // Ids restart after 12, so a 1 after a 10 belongs to the next octave.
        assertArrayEquals(new int[]{3, 6, 8, 10, 1}, scale(true, 3, 2));
        assertArrayEquals(new int[]{3, 6, 8, 9, 10, 1}, scale(true, 3, 3));
        assertArrayEquals(new int[]{3, 5, 7, 8, 10, 12, 2}, scale(true, 3, 4));
        assertArrayEquals(new int[]{3, 5, 6, 8, 10, 12, 1}, scale(true, 3, 5));
        // C major, lowest places: C, D on the G string, E to A on D, B on A
        assertEquals(7, scale(false, 1, 4).length);
        int[] strings = new int[7];
        for (int i = 0; i < 7; i++) {
            strings[i] = last.entries.get(i).groupId;
        }
        assertArrayEquals(new int[]{1, 1, 2, 2, 2, 2, 3}, strings);
    }

    @Test
    public void sharpsNeedHardMode() {
        // D major without half-tone positions loses F# and C#
        assertArrayEquals(new int[]{3, 5, 8, 10, 12}, scale(false, 3, 4));
        // E, out of the G string's reach, starts on D
        scale(false, 5, 2);
        assertEquals(2, last.entries.get(0).groupId);
    }
}
