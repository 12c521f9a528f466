package fr.dravidex.ndm_violon;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.GameSettings;
import unnamed.ScoreFormatter;
import unnamed.ViolinDatabaseHelper;

/**
 * End of game screen: shows the result and saves it in ndm_violon_scores under the name the
 * player types.
 */
public class FinDeJeuActivity extends Activity {
    public GameSettings parametreJeu;
    public int nbOK, nbNOK;
    public double pourcentage;
    // Durée de la partie en mode survie, 0 dans les autres modes
    public long secondes;
    public EditText nomJoueur;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin_de_jeu);
        setTitle(R.string.fin_titre);

        // The screen must be started with the score extras; without them b is null and onCreate
        // throws.
        Bundle b = getIntent().getExtras();
        parametreJeu = (GameSettings) b.getSerializable("ParametreJeu");
        // A missing timestampDebModeSurvie reads as 0, which leaves secondes at 0 as in the
        // non-survival modes.
        long debut = b.getLong("timestampDebModeSurvie");
        nbOK = b.getInt("score_nbOK");
        nbNOK = b.getInt("score_nbNOK");
        pourcentage = b.getDouble("score_pourcentage");
        // Whole seconds since the survival start: a start 95 500 ms ago gives 95.
        if (debut > 0)
            secondes = (System.currentTimeMillis() - debut) / 1000;

        TextView score = findViewById(R.id.finDeJeuScore);
        // The total of answers is nbOK + nbNOK: 7 right and 3 wrong give 10.
        score.setText(ScoreFormatter.format(parametreJeu.gameMode, nbOK, nbOK + nbNOK, pourcentage, secondes, true));
        nomJoueur = findViewById(R.id.finDeJeuNom);
        Button enregistrer = findViewById(R.id.finDeJeuEnregistrer);
        enregistrer.setOnClickListener(v -> saveScore());
    }

    /** Inserts the result with the typed name, then closes the screen. */
    public final void saveScore() {
        ContentValues values = new ContentValues();
        values.put("DATEHEURE_SCORES", System.currentTimeMillis());
        values.put("TYPEJEU_SCORES", parametreJeu.exerciseType);
        values.put("MODEJEU_SCORES", parametreJeu.gameMode);
        values.put("NUMEROCORDE_SCORES", parametreJeu.clefIndex);
        values.put("FKIDGAMME_SCORES", parametreJeu.gammeIndex);
        values.put("NBMINUTECHRONO_SCORES", parametreJeu.chronoMinutes);
        values.put("NBOK_SCORES", nbOK);
        values.put("NBNOK_SCORES", nbNOK);
        // Stored rounded, so 66.67 becomes 67 and reloaded scores show whole percentages.
        values.put("POURCENTAGE_SCORES", Math.round(pourcentage));
        values.put("NBSECONDE_SCORES", secondes);
        // An empty name is saved as an empty string; nothing checks it.
        values.put("NOMJOUEUR_SCORES", nomJoueur.getText().toString());
        // Each save opens and closes its own connection. insert returns -1 rather than throwing
        // when it fails, so the screen closes either way.
        SQLiteDatabase db = new ViolinDatabaseHelper(this, null).getWritableDatabase();
        db.insert("ndm_violon_scores", null, values);
        db.close();
        finish();
    }
}
