package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

import fr.dravidex.ndm_violon.R;

/**
 * The violin fingerboard in first position: the four strings G, D, A, E, each with the notes its
 * fingers reach (columns are semitones from the open string, 0 being the open string). Without
 * hardMode only the natural notes are kept; hardMode adds the half-tone positions.
 * Also holds the colours and sizes MancheView draws with, and the samples SoundPlayer loads.
 */
public class NoteConfig {
    // Open strings as MIDI numbers: G3, D4, A4, E5
    private static final int[] OPEN_STRINGS = {55, 62, 69, 76};
    // Finger for each column: open, low and high 1, low and high 2, 3 and high 3, 4, extended 4
    private static final int[] FINGERS = {0, 1, 1, 2, 2, 3, 3, 4, 5};

    public final ArrayList<StringGroup> groups = new ArrayList<>();
    public final int count;
    public final int stringCount;
    /**
     * 9 - 1 = 8 columns after the open string, column 0 being the open string itself.
     */
    public final int columnCount = FINGERS.length - 1;
    public final float stringWidth = 4f;
    public final int backgroundColor = Color.WHITE;
    public final int sideColor = Color.parseColor("#3E2723");
    public final int boardColor = Color.parseColor("#212121");
    public final int columnLineColor = Color.parseColor("#9E9E9E");
    public final int stringColor = Color.parseColor("#E0C080");
    // Raw sample of each note id 1..12, in octave 4
    public final int[] soundBank = {R.raw.note01, R.raw.note02, R.raw.note03, R.raw.note04,
            R.raw.note05, R.raw.note06, R.raw.note07, R.raw.note08, R.raw.note09, R.raw.note10,
            R.raw.note11, R.raw.note12};

    public NoteConfig(boolean hardMode) {
        for (int s = 0; s < OPEN_STRINGS.length; s++) {
            // Note id of the open string, for example G: 55 % 12 + 1 = 8.
            StringGroup group = new StringGroup(s + 1, OPEN_STRINGS[s] % 12 + 1);
            // Inclusive bound, so each string has nine places, 0 to 8.
            for (int column = 0; column <= columnCount; column++) {
                int midi = OPEN_STRINGS[s] + column;
                NoteEntry note = new NoteEntry(midi % 12 + 1, s, column, FINGERS[column], "", true);
                // MIDI octave numbering: 55 / 12 - 1 = 3 for G3, and 60 / 12 - 1 = 4 for middle C.
                note.pitch = midi / 12 - 1;
                // A sharp names the same letter (answer button) as the semitone below it
                boolean sharp = note.noteId > 1 && note.noteIndex == NoteEntry.LETTERS[note.noteId - 2];
                // The extended fourth finger is a half-tone position too
                if (hardMode || (!sharp && column < columnCount)) {
                    // Without hardMode, the G string keeps columns 0, 2, 4, 5 and 7: G, A, B, C
                    // and D.
                    group.notes.add(note);
                }
            }
            groups.add(group);
        }
        // Both equal 4, one per open string.
        count = groups.size();
        stringCount = groups.size();
    }

    public StringGroup get(int i) {
        return groups.get(i);
    }

    /** The string with this id, 1 (G) to 4 (E). */
    public StringGroup findGroup(int groupId) {
        // Returns null for an id outside 1..4.
        for (StringGroup group : groups) {
            if (group.id == groupId) {
                return group;
            }
        }
        return null;
    }

    public int columnOf(NoteEntry note) {
        return note.column;
    }

    /** One string: its id, the note id of the open string and the notes played on it. */
    public static class StringGroup {
        public final int id;
        public final int note;
        public final ArrayList<NoteEntry> notes = new ArrayList<>();

        public StringGroup(int id, int note) {
            this.id = id;
            this.note = note;
        }

        /**
         * Returns null when the note is absent, for example a sharp filtered out without hardMode.
         */
        public NoteEntry findNote(int noteId) {
            for (NoteEntry entry : notes) {
                if (entry.noteId == noteId) {
                    return entry;
                }
            }
            return null;
        }
    }
}
