package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;

import fr.dravidex.ndm_violon.JeuActivity;
import fr.dravidex.ndm_violon.OptionsActivity;

/**
 * The short wait after Start on the options screen: then the chosen options are saved in
 * ndm_violon_parametrejeu and the game starts with them.
 */
public class StartCountdownTimer extends CountDownTimer {
    public final OptionsActivity activity;
    public final int stringPos;
    public final int scalePos;

    public StartCountdownTimer(OptionsActivity activity, int millis, int interval, int stringPos, int scalePos) {
        super(millis, interval);
        this.activity = activity;
        this.stringPos = stringPos;
        this.scalePos = scalePos;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The activity's own settings object is changed in place, then saved and sent to the game.
        GameSettings settings = activity.parametreJeu;
        settings.clefIndex = stringPos;
        // Position 0 means no scale and stores 0. Position p stores the id of the scale at index p
        // - 1, not the position: position 2 stores getAll().get(1).id.
        settings.gammeIndex = scalePos == 0 ? 0 : activity.gammeProvider.getAll().get(scalePos - 1).id;
        settings.chronoMinutes = activity.chronoMinutes;
        settings.challengeCount = activity.challengeCount;

        ContentValues values = new ContentValues();
        values.put("TYPEJEU_PARAMETREJEU", settings.exerciseType);
        values.put("MODEJEU_PARAMETREJEU", settings.gameMode);
        values.put("OPTNUMCORDE_PARAMETREJEU", settings.clefIndex);
        values.put("OPTFKIDGAMME_PARAMETREJEU", settings.gammeIndex);
        values.put("OPTNBMINUTECHRONO_PARAMETREJEU", settings.chronoMinutes);
        values.put("OPTNBNOTEDEFI_PARAMETREJEU", settings.challengeCount);
        SQLiteDatabase db = new ViolinDatabaseHelper(activity, null).getWritableDatabase();
        // A positive id means this settings row was saved before, so it is updated. Repeated
        // starts therefore keep a single row.
        if (settings.id > 0) {
            db.update("ndm_violon_parametrejeu", values, "ID_PARAMETREJEU = ?",
                    new String[]{String.valueOf(settings.id)});
        } else {
            // Keeps the new row id so the next start updates that row. insert returns -1 on
            // failure, which leaves the id non-positive.
            settings.id = (int) db.insert("ndm_violon_parametrejeu", null, values);
        }
        db.close();

        Intent intent = new Intent(activity, JeuActivity.class);
        intent.putExtra("ParametreJeu", settings);
        activity.startActivity(intent);
        // The options screen finishes, so Back from the game does not return to it.
        activity.finish();
    }
}
