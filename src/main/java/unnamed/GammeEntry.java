package unnamed;

/**
 * A note of a scale placed on the fingerboard: the string (NoteConfig group id 1..4) and the note
 * id on it; variant 1 marks the tonic, 0 the other notes; a non-empty label replaces the note's.
 */
public class GammeEntry {
    public final int groupId;
    public final int noteId;
    public final int variant;
    public final String label;

    /**
     * Nothing is checked here: groupId, noteId, variant and label are stored as given.
     */
    public GammeEntry(int groupId, int noteId, int variant, String label) {
        this.groupId = groupId;
        this.noteId = noteId;
        this.variant = variant;
        this.label = label;
    }
}
