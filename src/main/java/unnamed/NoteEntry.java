package unnamed;

/**
 * A note on the fingerboard: its id (semitones from C = 1), the answer button that names it
 * (0..6 = C..B, a sharp on the button of its natural), its string, its column (semitones from the
 * open string), the finger that plays it and its octave.
 */
public class NoteEntry {
    // Semitones 1..12 to the letters C..B: a sharp shares the button of the natural below it
    static final int[] LETTERS = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};

    public int noteId;
    public int noteIndex;
    public int stringIndex;
    public int column;
    public int finger;
    public int pitch;
    // 2 wrong, 3 right, 4 awaiting an answer or current, 5 tonic
    public int state;
    public int style;
    public String label;
    public boolean visible;
    public boolean answered;

    public NoteEntry(int noteId, int stringIndex, int column, int finger, String label, boolean visible) {
        this.noteId = noteId;
        // noteId must be 1..12, or the lookup throws. noteId 2 (C sharp) gives button 0, the
        // button of C.
        this.noteIndex = LETTERS[noteId - 1];
        this.stringIndex = stringIndex;
        this.column = column;
        this.finger = finger;
        this.label = label;
        this.visible = visible;
    }

    /**
     * noteIndex is recomputed from noteId. answered is not copied and starts false.
     */
    public NoteEntry(NoteEntry other) {
        this(other.noteId, other.stringIndex, other.column, other.finger, other.label, other.visible);
        this.pitch = other.pitch;
        this.state = other.state;
        this.style = other.style;
    }
}
