package fr.dravidex.ndm_violon;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import unnamed.ScoreFormatter;
import unnamed.SpinnerSelectionListener;
import unnamed.ViolinDatabaseHelper;

/**
 * The saved scores of one exercise type (note reading or dictation, chosen in the spinner),
 * newest first: the player's name, the mode and the score.
 */
public class ScoresActivity extends Activity {
    public Spinner modeSpinner;
    // Type d'exercice affiché : 1 lecture de notes, 2 dictée
    public int mode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        setTitle(R.string.button6_title);

        modeSpinner = findViewById(R.id.scoresModeSpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.scores_types,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);
        modeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        // Lists type 1 (note reading) before any spinner choice, since mode starts at 1.
        refreshScores(this);
    }

    /** Lists the scores of the exercise type activity.mode, newest first. */
    public static void refreshScores(ScoresActivity activity) {
        // Indexed by gameMode - 1, so the order must stay training, chrono, survival, challenge
        // (modes 1..4).
        String[] modes = {activity.getString(R.string.mode_entrainement), activity.getString(R.string.mode_chronometre),
                activity.getString(R.string.mode_survie), activity.getString(R.string.mode_defi)};
        ArrayList<String> lines = new ArrayList<>();
        SQLiteDatabase db = new ViolinDatabaseHelper(activity, null).getReadableDatabase();
        // Newest first; ID_SCORES breaks ties between rows saved in the same millisecond.
        Cursor cursor = db.query("ndm_violon_scores",
                new String[]{"NOMJOUEUR_SCORES", "MODEJEU_SCORES", "NBOK_SCORES", "NBNOK_SCORES",
                        "POURCENTAGE_SCORES", "NBSECONDE_SCORES"},
                "TYPEJEU_SCORES = ?", new String[]{String.valueOf(activity.mode)},
                null, null, "DATEHEURE_SCORES DESC, ID_SCORES DESC");
        // With no rows the list is simply empty.
        while (cursor.moveToNext()) {
            int gameMode = cursor.getInt(1);
            int nbOK = cursor.getInt(2);
            // POURCENTAGE_SCORES holds the rounded percent, so a saved 66.67 reads back as 67.0.
            String score = ScoreFormatter.format(gameMode, nbOK, nbOK + cursor.getInt(3),
                    cursor.getDouble(4), cursor.getLong(5), true);
            // A stored mode outside 1..4 throws ArrayIndexOutOfBoundsException here.
            lines.add(cursor.getString(0) + " (" + modes[gameMode - 1] + ") : " + score);
        }
        cursor.close();
        // The cursor and the database are closed before the adapter is set; lines already holds
        // all the text.
        db.close();
        ListView list = activity.findViewById(R.id.scoresList);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lines));
    }
}
