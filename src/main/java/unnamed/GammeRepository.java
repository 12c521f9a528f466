package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import fr.dravidex.ndm_violon.R;

/**
 * The scales of ndm_violon_gamme, their type names, and the notes of the selected scale placed on
 * the fingerboard in first position (NoteConfig, with or without the half-tone positions).
 */
public class GammeRepository {
    // Demi-tons au-dessus de la tonique pour chaque type 1..5
    private static final int[][] INTERVALS = {
            {0, 2, 4, 7, 9},            // 1 pentatonique majeure
            {0, 3, 5, 7, 10},           // 2 pentatonique mineure
            {0, 3, 5, 6, 7, 10},        // 3 blues (pentatonique mineure + quarte augmentée)
            {0, 2, 4, 5, 7, 9, 11},     // 4 majeure
            {0, 2, 3, 5, 7, 9, 10}};    // 5 mineure médiévale (mode dorien)

    public final Context context;
    public final boolean hardMode;
    public final ArrayList<GammeEntry> entries = new ArrayList<>();
    public GammeRow selectedGamme;

    public GammeRepository(Context context, boolean hardMode) {
        this.context = context;
        this.hardMode = hardMode;
    }

    /** The name of a scale type 1..5. */
    public String typeLabel(int type) {
        // Type is 1-based: type 1 reads item 0 of GammesPlages, and type 0 throws.
        return context.getResources().getStringArray(R.array.GammesPlages)[type - 1];
    }

    /** Every scale of the database, by ID_GAMME. */
    public ArrayList<GammeRow> getAll() {
        ArrayList<GammeRow> rows = new ArrayList<>();
        // A fresh helper and connection on every call, closed before returning, so each call
        // rereads the table.
        SQLiteDatabase db = new ViolinDatabaseHelper(context, null).getReadableDatabase();
        Cursor cursor = db.query("ndm_violon_gamme",
                new String[]{"ID_GAMME", "CODE_GAMME", "NOTE_GAMME", "TYPE_GAMME", "RESSOURCE_GAMME"},
                null, null, null, null, "ID_GAMME");
        // An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            GammeRow row = new GammeRow();
            row.id = cursor.getInt(0);
            row.code = cursor.getString(1);
            row.note = cursor.getInt(2);
            row.type = cursor.getInt(3);
            row.resource = cursor.getInt(4);
            rows.add(row);
        }
        cursor.close();
        db.close();
        return rows;
    }

    /** Position of the scale with this ID_GAMME in getAll(), -1 when there is none. */
    public int indexOf(int idGamme) {
        // Reloads the whole table on every call.
        ArrayList<GammeRow> rows = getAll();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id == idGamme) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills entries with the notes of selectedGamme over one octave, tonic first. Each note takes
     * the lowest place above the previous one, from the previous note's string upwards (the tonic
     * from the G string); a note the fingerboard lacks (a sharp without hardMode) is left out.
     */
    public void updateSelection() {
        entries.clear();
        NoteConfig board = new NoteConfig(hardMode);
        // Starts below any real height, so the tonic is taken wherever it is first found.
        int previousHeight = -1;
        // Only moves up. A later note never goes back to a lower string than the note before it.
        int string = 0;
        for (int interval : INTERVALS[selectedGamme.type - 1]) {
            // Keeps ids in 1..12 across the octave: tonic 10 with interval 4 gives (9 + 4) % 12 +
            // 1 = 2.
            int noteId = (selectedGamme.note - 1 + interval) % 12 + 1;
            for (int s = string; s < board.stringCount; s++) {
                // Une corde couvre moins d'une octave : la note y est au plus une fois
                NoteEntry place = board.get(s).findNote(noteId);
                // Height orders notes by octave, then id. A place not strictly higher is passed
                // over for the next string.
                if (place != null && place.pitch * 12 + noteId > previousHeight) {
                    previousHeight = place.pitch * 12 + noteId;
                    string = s;
                    // Only the tonic is flagged 1.
                    entries.add(new GammeEntry(board.get(s).id, noteId, interval == 0 ? 1 : 0, ""));
                    break;
                }
            }
        }
    }
}
