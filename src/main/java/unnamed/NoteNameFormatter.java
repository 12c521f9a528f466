package unnamed;

import android.content.Context;

import fr.dravidex.ndm_violon.R;

/**
 * Names a note id (1..12, semitones from C) in the chosen naming: 1 Do Ré Mi, 2 C D E
 * (R.array.NumeroDeCordePlages). A sharp reads "Do#/Réb", both names split by "/".
 */
public class NoteNameFormatter {
    public final String[] names;

    public NoteNameFormatter(Context context, int notation) {
        // Any notation other than 2 falls back to the Latin names.
        names = context.getResources().getStringArray(notation == 2 ? R.array.notes_anglo : R.array.notes_latin);
    }

    public String format(int noteId) {
        // noteId must be 1..12, or the lookup throws.
        return names[noteId - 1];
    }
}
