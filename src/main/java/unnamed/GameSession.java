package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * The state of a game: the series of notes to find, the counts of right and wrong answers and the
 * note awaiting an answer (state 4). The notes are taken on the chosen string, or on a random
 * string for each note when clefIndex is 0, and only among the notes of the chosen scale when
 * gammeIndex is set. In note reading only the awaited note is shown; in dictation none is.
 */
public class GameSession {
    // Nombre de notes d'une série
    public static final int SERIES_SIZE = 4;

    public final GameSettings settings;
    public final NoteConfig board;
    // Notes de la gamme choisie (ids 1..12), vide quand aucune gamme n'est choisie
    public final HashSet<Integer> scaleNotes = new HashSet<>();
    public final Random random = new Random();

    public ArrayList<NoteEntry> NoteJeu = new ArrayList<>();
    public int nbNotesOK, nbNotesNOK, nbNotesPosees, currentIndex;

    public GameSession(Context context, GameSettings settings, boolean hardMode) {
        this.settings = settings;
        this.board = new NoteConfig(hardMode);
        // Without a chosen scale, scaleNotes stays empty and every note of the string is a
        // candidate.
        if (settings.gammeIndex > 0) {
            GammeRepository repository = new GammeRepository(context, hardMode);
            for (GammeRow row : repository.getAll()) {
                // If no row has this id, updateSelection is never called.
                if (row.id == settings.gammeIndex) {
                    repository.selectedGamme = row;
                    repository.updateSelection();
                }
            }
            for (GammeEntry entry : repository.entries) {
                scaleNotes.add(entry.noteId);
            }
        }
        // Builds the first series at once, so currentNote returns a note as soon as the session
        // exists.
        next(true);
    }

    public double getScorePercent() {
        // Zero answers give 0 instead of a division by zero; 3 right out of 4 give 75.0.
        return nbNotesPosees == 0 ? 0 : 100.0 * nbNotesOK / nbNotesPosees;
    }

    /** The note at currentIndex, null when the index is outside the series. */
    public NoteEntry currentNote() {
        return currentIndex >= 0 && currentIndex < NoteJeu.size() ? NoteJeu.get(currentIndex) : null;
    }

    /** Clears the answers of the series; the note awaiting an answer keeps its state 4. */
    public void resetMarks() {
        for (NoteEntry note : NoteJeu) {
            note.answered = false;
            // State 4 marks the note awaiting an answer and must survive the reset.
            if (note.state != 4) {
                note.state = 0;
            }
        }
    }

    /**
     * Moves on: a new series when the last one is over, then the note at currentIndex awaits the
     * answer and, in note reading, is the only one shown.
     */
    public void next(boolean endOfSeries) {
        if (endOfSeries) {
            NoteJeu = new ArrayList<>();
            for (int i = 0; i < SERIES_SIZE; i++) {
                // clefIndex 0 picks a string for each note: nextInt gives 0..stringCount-1, hence
                // the +1.
                int groupId = settings.clefIndex > 0 ? settings.clefIndex : random.nextInt(board.stringCount) + 1;
                ArrayList<NoteEntry> candidates = candidates(board.findGroup(groupId));
                // candidates is empty only when the string has no notes, and then nextInt(0)
                // throws.
                NoteJeu.add(new NoteEntry(candidates.get(random.nextInt(candidates.size()))));
            }
            currentIndex = 0;
        }
        for (int i = 0; i < NoteJeu.size(); i++) {
            NoteEntry note = NoteJeu.get(i);
            if (i == currentIndex) {
                note.state = 4;
            }
            // Dictation (type 2) hides every note, even the one awaiting an answer.
            note.visible = i == currentIndex && settings.exerciseType == 1;
        }
    }

    // Notes de la corde qui sont dans la gamme ; toute la corde quand la gamme n'y a aucune note
    private ArrayList<NoteEntry> candidates(NoteConfig.StringGroup group) {
        ArrayList<NoteEntry> inScale = new ArrayList<>();
        for (NoteEntry note : group.notes) {
            if (scaleNotes.isEmpty() || scaleNotes.contains(note.noteId)) {
                inScale.add(note);
            }
        }
        // Falls back to the whole string, so a scale with no note on it cannot leave the list
        // empty.
        return inScale.isEmpty() ? group.notes : inScale;
    }
}
