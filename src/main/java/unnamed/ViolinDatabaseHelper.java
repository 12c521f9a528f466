package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens ndm_violon.db and builds three tables: scores, game settings, and the scales table that is
 * refilled with default rows on every onCreate call.
 */
public class ViolinDatabaseHelper extends SQLiteOpenHelper
{

    /**
     * Kept from the constructor so that code using this helper can reach the calling context.
     */
    public final Context context;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives columns declared LONG integer affinity, so the date, percentage and seconds
        // columns keep whole numbers as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS ndm_violon_scores " +
                "(ID_SCORES INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "DATEHEURE_SCORES LONG NOT NULL, " +
                "TYPEJEU_SCORES INTEGER NOT NULL, " +
                "MODEJEU_SCORES INTEGER NOT NULL, " +
                "NUMEROCORDE_SCORES INTEGER NOT NULL, " +
                "FKIDGAMME_SCORES INTEGER NOT NULL, " +
                "NBMINUTECHRONO_SCORES INTEGER NOT NULL, " +
                "NBOK_SCORES INTEGER NOT NULL, " +
                "NBNOK_SCORES INTEGER NOT NULL, " +
                "POURCENTAGE_SCORES LONG NOT NULL, " +
                "NBSECONDE_SCORES LONG NOT NULL, " +
                "NOMJOUEUR_SCORES TEXT NOT NULL " +
                ");");

        // IF NOT EXISTS lets onCreate run again from onUpgrade without touching a settings table
        // that is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS ndm_violon_parametrejeu " +
                "(ID_PARAMETREJEU INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "TYPEJEU_PARAMETREJEU INTEGER NOT NULL, " +
                "MODEJEU_PARAMETREJEU INTEGER NOT NULL, " +
                "OPTNUMCORDE_PARAMETREJEU INTEGER NOT NULL, " +
                "OPTFKIDGAMME_PARAMETREJEU INTEGER NOT NULL, " +
                "OPTNBMINUTECHRONO_PARAMETREJEU INTEGER NOT NULL, " +
                "OPTNBNOTEDEFI_PARAMETREJEU INTEGER NOT NULL " +
                ");");

        // The scales table is dropped first so that a repeated onCreate call refills it instead of
        // adding a second copy of every row. Dropping it also removes its AUTOINCREMENT counter,
        // so ID_GAMME starts again at 1. The 35 default rows get ids 1 to 35 in insertion order,
        // for example C_Penta_Min gets 8. Moving or removing a row changes the ids that
        // FKIDGAMME_SCORES and OPTFKIDGAMME_PARAMETREJEU may point to.
        db.execSQL("DROP TABLE IF EXISTS ndm_violon_gamme;");
        db.execSQL("CREATE TABLE IF NOT EXISTS ndm_violon_gamme " +
                "(ID_GAMME INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "CODE_GAMME TEXT NOT NULL, " +
                "NOTE_GAMME INTEGER NOT NULL, " +
                "TYPE_GAMME INTEGER NOT NULL, " +
                "RESSOURCE_GAMME INTEGER NOT NULL " +
                ");");

        // Remplissage de la table des gammes avec des valeurs par défaut

        // Gammes pentatoniques Majeures
        // insertAndNext insère la ligne et fournit les valeurs de la ligne suivante
        ContentValues gammePentaton = new ContentValues();

        // 1|C_Penta_Maj 2|D_Penta_Maj 3|E_Penta_Maj 4|F_Penta_Maj 5|G_Penta_Maj 6|A_Penta_Maj 7|B_Penta_Maj

        gammePentaton.put("CODE_GAMME", "C_Penta_Maj");
        // NOTE_GAMME counts semitones from C = 1. E to F and B to C are half steps, so the natural
        // notes are 1, 3, 5, 6, 8, 10 and 12.
        gammePentaton.put("NOTE_GAMME", 1);
        // TYPE_GAMME numbers the scale families: 1 pentatonic major, 2 pentatonic minor, 3 blues,
        // 4 major, 5 medieval minor.
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        // The returned values are filled again for the next row, so every one of the four keys
        // must be set each time.
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "D_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 3);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "E_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 5);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "F_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 6);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "G_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 8);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "A_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 10);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);
        gammePentaton = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);

        gammePentaton.put("CODE_GAMME", "B_Penta_Maj");
        gammePentaton.put("NOTE_GAMME", 12);
        gammePentaton.put("TYPE_GAMME", 1);
        gammePentaton.put("RESSOURCE_GAMME", 0);

        // Gammes pentatoniques Mineures
        ContentValues gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaton);
        // The call just above inserts the last row of the previous family, here B_Penta_Maj,
        // before this family starts. The same chaining links each later family.
        gammePentaMin.put("CODE_GAMME", "C_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 1);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "D_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 3);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "E_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 5);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "F_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 6);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "G_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 8);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "A_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 10);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammePentaMin = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);

        gammePentaMin.put("CODE_GAMME", "B_Penta_Min");
        gammePentaMin.put("NOTE_GAMME", 12);
        gammePentaMin.put("TYPE_GAMME", 2);
        gammePentaMin.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0

        // Gammes Blues
        ContentValues gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammePentaMin);
        // B_Penta_Min was inserted by the call that produced these values.
        gammeBlues.put("CODE_GAMME", "C_Blues");
        gammeBlues.put("NOTE_GAMME", 1);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "D_Blues");
        gammeBlues.put("NOTE_GAMME", 3);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "E_Blues");
        gammeBlues.put("NOTE_GAMME", 5);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "F_Blues");
        gammeBlues.put("NOTE_GAMME", 6);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "G_Blues");
        gammeBlues.put("NOTE_GAMME", 8);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "A_Blues");
        gammeBlues.put("NOTE_GAMME", 10);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeBlues = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);

        gammeBlues.put("CODE_GAMME", "B_Blues");
        gammeBlues.put("NOTE_GAMME", 12);
        gammeBlues.put("TYPE_GAMME", 3);
        gammeBlues.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0

        // Gammes Majeures
        ContentValues gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeBlues);
        // B_Blues was inserted by the call that produced these values.
        gammeMaj.put("CODE_GAMME", "C_Maj");
        gammeMaj.put("NOTE_GAMME", 1);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "D_Maj");
        gammeMaj.put("NOTE_GAMME", 3);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "E_Maj");
        gammeMaj.put("NOTE_GAMME", 5);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "F_Maj");
        gammeMaj.put("NOTE_GAMME", 6);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "G_Maj");
        gammeMaj.put("NOTE_GAMME", 8);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "A_Maj");
        gammeMaj.put("NOTE_GAMME", 10);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMaj = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);

        gammeMaj.put("CODE_GAMME", "B_Maj");
        gammeMaj.put("NOTE_GAMME", 12);
        gammeMaj.put("TYPE_GAMME", 4);
        gammeMaj.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0

        // Gammes Mineures Médiévales
        ContentValues gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMaj);
        // B_Maj was inserted by the call that produced these values.
        gammeMinMed.put("CODE_GAMME", "C_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 1);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "D_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 3);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "E_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 5);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "F_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 6);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "G_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 8);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "A_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 10);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        gammeMinMed = DbInserts.insertAndNext(db, "ndm_violon_gamme", null, gammeMinMed);

        gammeMinMed.put("CODE_GAMME", "B_Min_Med_Desc");
        gammeMinMed.put("NOTE_GAMME", 12);
        gammeMinMed.put("TYPE_GAMME", 5);
        gammeMinMed.put("RESSOURCE_GAMME", 0);    // Par défaut, toutes les gammes natives ont pour ressource 0
        // The last row uses a plain insert, since no values are needed afterwards.
        db.insert("ndm_violon_gamme", null, gammeMinMed);

    }

    /**
     * The checks are separate ifs, not else-if, so an old database runs every step above its
     * version in order. For example, version 2 runs all five blocks. This works because onCreate
     * can be called again: the scales table is dropped and refilled, and the other tables are
     * created only when they are missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Before version 3 every table, including scores, is discarded and rebuilt.
        if (oldVersion < 3)
        {
            // Suppression puis re-création de toutes les tables
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_scores;");
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_parametrejeu;");
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_gamme;");
            onCreate(db);
        }
        // This settings rebuild is followed by the version 5 step whenever oldVersion is below 4,
        // since that step applies too.
        if (oldVersion < 4)
        {
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_parametrejeu;");    // Suppression de la table parametreJeu
            db.execSQL("CREATE TABLE IF NOT EXISTS ndm_violon_parametrejeu " +  // puis Re-Création
                    "(ID_PARAMETREJEU INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "TYPEJEU_PARAMETREJEU INTEGER NOT NULL, " +
                    "MODEJEU_PARAMETREJEU INTEGER NOT NULL, " +
                    "OPTNUMCORDE_PARAMETREJEU INTEGER NOT NULL, " +
                    "OPTFKIDGAMME_PARAMETREJEU INTEGER NOT NULL, " +
                    "OPTNBMINUTECHRONO_PARAMETREJEU INTEGER NOT NULL, " +
                    "OPTNBNOTEDEFI_PARAMETREJEU INTEGER NOT NULL " +
                    ");");
        }
        // Every table, including saved scores, is rebuilt again for databases older than version
        // 5.
        if (oldVersion < 5)
        {
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_scores;");
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_parametrejeu;");
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_gamme;");
            onCreate(db);

        }
        // Only the scales table is replaced. onCreate leaves the scores and settings tables alone
        // because they already exist.
        if (oldVersion < 10)
        {
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_gamme;");
            onCreate(db);
        }
        // Dropping the settings table lets onCreate recreate it empty. That onCreate call also
        // drops and refills the scales table.
        if (oldVersion < 11)
        {
            db.execSQL("DROP TABLE IF EXISTS ndm_violon_parametrejeu;");
            onCreate(db);
        }
    }

    /**
     * Constructeur de l'accès à la BD ndm_violon.db
     * @param context correspond au context de la classe qui appel la méthode
     * @param factory non utilisé
     */

    public ViolinDatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory)
    {
        // Version 11 must stay equal to the highest threshold in onUpgrade. Raising it needs a new
        // block there, or existing databases are left unchanged. The factory argument is ignored
        // and null is passed.
        super(context, "ndm_violon.db", null, 11);     // --- Version 11 de la BD ---
        this.context = context;
    }
}
