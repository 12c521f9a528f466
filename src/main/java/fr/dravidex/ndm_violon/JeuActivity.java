package fr.dravidex.ndm_violon;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.dravidex.ndm_violon.graphisme.MancheView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import unnamed.BundleFactory;
import unnamed.NextNoteTimer;
import unnamed.CancelClickListener;
import unnamed.QuitClickListener;
import unnamed.Choice0Listener;
import unnamed.Choice1Listener;
import unnamed.Choice2Listener;
import unnamed.SettingsSnapshot;
import unnamed.Choice3Listener;
import unnamed.ColorLookup;
import unnamed.Choice4Listener;
import unnamed.Choice5Listener;
import unnamed.Choice6Listener;
import unnamed.LabelsToggleListener;
import unnamed.NoteNameFormatter;
import unnamed.GameSettings;
import unnamed.ScreenKeyBuilder;
import unnamed.GameSession;
import unnamed.ScoreFormatter;
import unnamed.PreferencesStore;
import unnamed.SoundPlayer;
import unnamed.NoteConfig;
import unnamed.NoteEntry;
import unnamed.ChronoTimer;

public class JeuActivity extends Activity {
    // Timers : décompte de départ, chronomètre, passage à la note suivante, écoute de la note
    public CountDownTimer mainTimer, chronoTimer, answerTimer, delayTimer;
    //
    public boolean HarmoniqueDemiTon;
    //
    public ArrayList<Integer> NoteBoutons, ordreBoutons;
    public ArrayList<Button> boutons;
    //
    public FirebaseAnalytics mFirebaseAnalytics;
    public Context mContext;
    //
    public boolean Vibreur;
    public Vibrator vibrator;
    //
    public ToggleButton toggleButton;
    //
    public TextView textViewScore;
    public TextView labelScore, textViewChrono;
    public TextView textViewMessage, textViewCompteur, textViewInfo;
    //
    public TextView textViewCoachAnswer, textViewCoachLabel;
    //
    public MancheView view;
    //
    public boolean AfficheLabels;
    //
    public SoundPlayer mSoundPool;
    public boolean soundOnTap, playNoteOnCorrect, playNoteOnWrong;
    public NoteConfig noteConfig = null;
    //
    public GameSession gameState = null;
    // ------ Paramètres liés à l'écran principal selon le mode de jeu
    public GameSettings mesParametres = null;
    //
    public boolean OrientationPortrait;
    public long timestampDebModeSurvie;
    public String NoteTrouvee, titreEcran;
    public boolean NoteAjoutee;

    // ------
    public AdView mAdView;
    //
    public PreferencesStore preferences;
    public int noteNaming;

    // =================================================================
    // Initialisation de l'écran de jeu
    // =================================================================
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //
        setContentView(R.layout.activity_jeu);

        mContext = getApplicationContext();
        preferences = new PreferencesStore(mContext);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // récupération des paramètres du bundle envoyé par l'appelant
        Bundle b = getIntent().getExtras();
        // The caller must put a GameSettings under "ParametreJeu" in the intent extras. gameMode
        // is expected to be 1 to 4; any other value leaves titreEcran null and matches no case in
        // the switches below.
        mesParametres = (GameSettings) b.getSerializable("ParametreJeu");

        switch (mesParametres.gameMode) {
            //
            case 1: // ----- Entrainement -----
                titreEcran = getString(R.string.nom_appli)+" : "+getString(R.string.mode_entrainement);
                break;
            case 2: // ----- Chronométré -----
                titreEcran = getString(R.string.nom_appli)+" : "+getString(R.string.mode_chronometre);
                break;
            case 3: // ----- Survie -----
                titreEcran = getString(R.string.nom_appli)+" : "+getString(R.string.mode_survie);
                break;
            case 4: // ----- Défi -----
                titreEcran = getString(R.string.nom_appli)+" : "+getString(R.string.mode_defi)+" "+mesParametres.challengeCount;
                break;
        }
        // Préférences
        SettingsSnapshot snapshot = preferences.load();
        // The snapshot that was just loaded is written straight back, so the stored preferences
        // hold exactly what this screen reads.
        preferences.save(snapshot);
        HarmoniqueDemiTon = snapshot.hardMode;

        // Détermine si l'appareil est de grande taille
        boolean isLargeLayout = (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        // Réinitialise des variables d'état
        OrientationPortrait = isLargeLayout;
        AfficheLabels = false;
        timestampDebModeSurvie = 0;
        // The session and the note configuration both take the half-tone setting, so both must be
        // built after HarmoniqueDemiTon is read.
        gameState = new GameSession(mContext, mesParametres, HarmoniqueDemiTon);
        // Charge l'ordre des notes utilisées dans l'exercice
        noteConfig = new NoteConfig(HarmoniqueDemiTon);
        // Crée les boutons de réponse
        createAnswerButtons();
        // Masque la portée avant le début de la manche
        setVisibiliteManche(false);

        // Permet de contrôler le volume audio de l'application par
        // les boutons de volume de l'appareil
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Chargement des sons pour les boutons de réponses avec le pool de sons
        if (mSoundPool == null)
        {
            // The sound bank comes from noteConfig, so noteConfig must exist before this point.
            // onResume repeats this step after onPause or onStop has released the pool.
            mSoundPool = new SoundPlayer(mContext);
            mSoundPool.loadBank(noteConfig.soundBank);
        }

        // Affiche les composants de texte sur l'écran principal
        affiche();

        // Envoi à Firebase Analytics des détails d'écran
        Bundle infos = new Bundle();
        infos.putString(FirebaseAnalytics.Param.SCREEN_NAME, "JeuActivity_"+getKeyModeJeu());
        infos.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "JeuActivity_"+getKeyModeJeu());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, infos);

        // ----- Affichage du bandeau de publicités -----
        PreferencesStore prefs = new PreferencesStore(mContext);
        // détermine la taille du bandeau (small/medium/large)
        int taille = (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK );
        //
        // Si les publicités ne sont pas désactivées, affiche le bandeau
        if (!prefs.load().adsRemoved) {
            //
            mAdView = new AdView(this);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdSize adSize = AdSize.BANNER; // taille du bandeau : normal
            // taille is the masked screen size class. Smaller classes keep the standard banner.
            switch (taille){
                case Configuration.SCREENLAYOUT_SIZE_XLARGE :
                    adSize = AdSize.LEADERBOARD;
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE :
                    adSize = AdSize.FULL_BANNER;
                    break;
            }
            // When the window service is available, this adaptive size replaces the size chosen by
            // the switch above.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // The width is converted from pixels to density-independent units. For example,
                // 1080 px at density 2.625 gives 411.
                int adWidth = (int) (adWidthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
            }
            //
            mAdView.setAdSize(adSize);
            //
            // Ajoute l'espace bandeau au layout de l'écran de jeu :
            LinearLayout layout = findViewById(R.id.layoutBoutons);
            layout.addView(mAdView);
            // Enregistrement de la demande de publicité
            AdRequest adRequest;
            if(prefs.load().personalizedAds)
                adRequest = new AdRequest.Builder().build(); // publicité ciblée
            else {
                // With personalised ads turned off, the request carries the "npa" = "1" extra for
                // the AdMob adapter.
                Bundle extras = BundleFactory.create("npa", "1"); // non personalized ads
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
            // Chargement de la demande de publicité
            mAdView.loadAd(adRequest);
        }

        // Démarre le jeu
        chargeMenu();
    } // fin onCreate init

    // =================================================================
    // Crée les boutons de réponse sur l'écran de jeu actif
    // =================================================================
    public final void createAnswerButtons() {
        // The buttons are built only once. onResume calls this method again, and the null checks
        // keep the existing buttons and listeners in place.
        if(ordreBoutons==null || NoteBoutons==null || boutons==null) {
            ordreBoutons = new ArrayList<Integer>();
            NoteBoutons = new ArrayList<Integer>();
            // Ordre d'affichage initial
            ordreBoutons.add(0);
            // Each pair maps a button index (0 to 6) to the note index shown on it: 0→1, 1→3, 2→5,
            // 3→6, 4→8, 5→10, 6→12. processAnswer compares the button index passed to the listener
            // with the note's noteIndex.
            NoteBoutons.add(1);
            ordreBoutons.add(1);
            NoteBoutons.add(3);
            ordreBoutons.add(2);
            NoteBoutons.add(5);
            ordreBoutons.add(3);
            NoteBoutons.add(6);
            ordreBoutons.add(4);
            NoteBoutons.add(8);
            ordreBoutons.add(5);
            NoteBoutons.add(10);
            ordreBoutons.add(6);
            NoteBoutons.add(12);
            // Boutons de réponse
            boutons = new ArrayList<Button>();
            for (int i = 0; i < NoteBoutons.size(); i++) {
                Button button = new Button(this);
                int bouton = ordreBoutons.get(i);
                // Each index gets its own listener class, and the index is passed in as the
                // option. Only indexes 0 to 6 get a listener.
                switch (bouton) { // écouteur selon l'index du bouton
                    case (0) :
                        button.setOnClickListener(new Choice0Listener(this, bouton));
                        break;
                    case (1) :
                        button.setOnClickListener(new Choice1Listener(this, bouton));
                        break;
                    case (2) :
                        button.setOnClickListener(new Choice2Listener(this, bouton));
                        break;
                    case (3) :
                        button.setOnClickListener(new Choice3Listener(this, bouton));
                        break;
                    case (4) :
                        button.setOnClickListener(new Choice4Listener(this, bouton));
                        break;
                    case (5) :
                        button.setOnClickListener(new Choice5Listener(this, bouton));
                        break;
                    case (6) :
                        button.setOnClickListener(new Choice6Listener(this, bouton));
                        break;
                }
                boutons.add(button);
            }
            // Création du ToggleButton pour afficher ou cacher les notes
            toggleButton = new ToggleButton(this);
            toggleButton.setTextOn(getString(R.string.unhide_labels));// Unhide labels
            toggleButton.setTextOff(getString(R.string.hide_notes));// Hide notes
            //
            toggleButton.setOnCheckedChangeListener(new LabelsToggleListener(this));
        }
    }

    // =================================================================
    // Met à jour les composants de l'écran de jeu
    // =================================================================
    public final void affiche() {
        view  = findViewById(R.id.imageViewMan);
        textViewScore  = findViewById(R.id.textViewScore);
        textViewMessage  = findViewById(R.id.textViewMessage);
        textViewCoachLabel  = findViewById(R.id.textViewAnswerCoachLabel);
        textViewCoachAnswer  = findViewById(R.id.textViewAnswerCoachAnswer);
        textViewInfo  = findViewById(R.id.textViewInfo);

        // Dimensionne le message sur la portée
        textViewMessage.setHeight(view.viewHeight);
        textViewMessage.setWidth(view.viewWidth);

        // Toggle button
        toggleButton.setChecked(AfficheLabels);

        // Label coach
        textViewCoachLabel.setText(getString(R.string.answer));

        // Notes de la portée
        view.setTabNote(gameState.NoteJeu);
        // The view receives the session's current note list before every redraw.
        view.setParametreManche(3);
        view.invalidate();

        // Écrit dans textViewScore le score courant
        double valeurScore = 0;
        textViewScore.setText(ScoreFormatter.format(mesParametres.gameMode,
                gameState.nbNotesOK,
                gameState.nbNotesPosees,
                gameState.getScorePercent(),
                valeurScore,
                false));

        // Préférences de vibration et du son utilisateur
        SettingsSnapshot snapshot = preferences.load();
        Vibreur = snapshot.vibrationEnabled;// vibration ?
        soundOnTap = snapshot.soundEnabled; // son ?
        noteNaming = snapshot.noteNotation; // naming note
        playNoteOnCorrect = snapshot.playOnCorrect; // play note onCorrect ?
        playNoteOnWrong = snapshot.playOnWrong; // play note onWrong ?
        int ordreBoutonsPref = snapshot.buttonOrderMode; // buttonOrder

        // Crée dynamiquement les boutons
        if(NoteBoutons!=null && ordreBoutons!=null && boutons!=null) {
            LinearLayout linearLayout = findViewById(R.id.linearLayoutNotesDuBas);
            // Every view is removed before the buttons are added again, so repeated calls to
            // affiche do not stack duplicates.
            linearLayout.removeAllViewsInLayout();
            // 	les boutons incluent le bouton pour afficher ou cacher les notes
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            // With order mode 2 the buttons appear in a new random order on each refresh. Any
            // other mode sorts the list back to 0 to 6. Both calls reorder ordreBoutons in place,
            // and setButtonsEnabled and writeButtons walk the same list.
            if(ordreBoutonsPref == 2)
                Collections.shuffle(ordreBoutons);
            else
                Collections.sort(ordreBoutons);
            //
            int buttonMargin = (int)getResources().getDimension(R.dimen.margin_boutons);
            int buttonPadding = (int)getResources().getDimension(R.dimen.padding_boutons);
            // Affiche les boutons de réponse, selon l'ordre paramétré
            for (int i = 0; i < NoteBoutons.size(); i++) {
                int aOrdreBoutons = ordreBoutons.get(i);
                // Only an index inside the button list is added to the layout. An index outside
                // the list is styled as the last button but not added.
                if(aOrdreBoutons>=0 && aOrdreBoutons<boutons.size())
                    linearLayout.addView(boutons.get(aOrdreBoutons), layoutParam);
                if(aOrdreBoutons<0 || aOrdreBoutons>=boutons.size())
                    aOrdreBoutons = boutons.size()-1;
                // One LayoutParams object is shared by every button and by the toggle, so they all
                // end up with the same margins and weight.
                layoutParam.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
                boutons.get(aOrdreBoutons).setLayoutParams(layoutParam);
                boutons.get(aOrdreBoutons).setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                boutons.get(aOrdreBoutons).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                boutons.get(aOrdreBoutons).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.notes_size));
                boutons.get(aOrdreBoutons).setTextColor(ColorLookup.ColorAccess.getColor(mContext, R.color.couleurNotes));
                // Two lines leave room for names that writeButtons splits at "/".
                boutons.get(aOrdreBoutons).setLines(2);
                boutons.get(aOrdreBoutons).setBackground(getResources().getDrawable(R.drawable.note_button, null));
            }
            // Bouton toggle
            linearLayout.addView(toggleButton, layoutParam);
        }
        // Écrit le nom des note sur les boutons
        writeButtons();
        // Note coach : la note attendue lors de la dernière réponse
        textViewCoachAnswer.setText(NoteTrouvee);
        // The coach answer is green-styled when the last answer was correct and red-styled when it
        // was wrong, as set by processAnswer.
        if(NoteAjoutee)
            textViewCoachAnswer.setTextColor(ColorLookup.ColorAccess.getColor(mContext, R.color.textFeedbackCorrect));
        else
            textViewCoachAnswer.setTextColor(ColorLookup.ColorAccess.getColor(mContext, R.color.textFeedbackWrong));
        //
        // mode dictée sans son : message d'erreur et coach masqué
        if(mesParametres.exerciseType == 2 && !snapshot.soundEnabled) {
            // Message
            textViewInfo.setTextColor(ColorLookup.ColorAccess.getColor(mContext, R.color.textFeedbackWrong));
            textViewInfo.setText(getString(R.string.err_player_hidden));
            textViewCoachLabel.setVisibility(View.GONE);
            textViewCoachAnswer.setVisibility(View.GONE);
        }
    } // fin méthode affiche

    // =================================================================
    // Prépare l'écran et lance le décompte de début de manche
    // =================================================================
    public final void chargeMenu() {
        textViewMessage = findViewById(R.id.textViewMessage);
        textViewChrono = findViewById(R.id.textViewChrono);
        textViewCompteur = findViewById(R.id.textViewCompteur);
        labelScore = findViewById(R.id.labelScore);
        // stoppe tous les timers en cours
        if(mainTimer!=null)
            mainTimer.cancel();
        if(chronoTimer!=null)
            chronoTimer.cancel();
        if(answerTimer!=null)
            answerTimer.cancel();
        if(delayTimer!=null)
            delayTimer.cancel();

        // Mode de jeu
        switch(mesParametres.gameMode) {
            // Training mode has no countdown. The staff appears at once, and in dictation the
            // first note is played right away.
            case 1: // ----- Entrainement
                textViewChrono.setVisibility(View.GONE);
                textViewCompteur.setVisibility(View.GONE);
                labelScore.setVisibility(View.GONE);
                setVisibiliteManche(true);
                //
                if (mesParametres.exerciseType == 2)
                    startDelay();
                break;
            case 2: // ----- Chrono -----
                textViewChrono.setVisibility(View.VISIBLE);
                textViewCompteur.setVisibility(View.VISIBLE);
                labelScore.setVisibility(View.VISIBLE);

                // Crée le timer
                mainTimer = new CountDownTimer(6000, 1000) {

                    @Override
                    public void onFinish() {
                        setVisibiliteManche(true);
                        // The round timer (chrono or survival start time) starts only once the
                        // countdown has finished.
                        startRoundTimer(JeuActivity.this);
                        if (mesParametres.exerciseType == 2)
                            startDelay();

                        // Efface le texte msg du centre
                        textViewMessage.setText("");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        textViewMessage.setText(getString(R.string.in) + " " + (int) millisUntilFinished / 1000 + " " + getString(R.string.seconds));
                    }
                };
                mainTimer.start();
                break;
            case 3: // ----- Survie -----
                textViewChrono.setVisibility(View.GONE);
                textViewCompteur.setVisibility(View.GONE);
                labelScore.setVisibility(View.GONE);
                mainTimer = new CountDownTimer(6000, 1000) {

                    @Override
                    public void onFinish() {
                        setVisibiliteManche(true);
                        startRoundTimer(JeuActivity.this);
                        if (mesParametres.exerciseType == 2)
                            startDelay();
                        // Efface le texte msg du centre
                        textViewMessage.setText("");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        textViewMessage.setText(getString(R.string.in) + " " + (int) millisUntilFinished / 1000 + " "+getString(R.string.seconds));
                    }
                };
                mainTimer.start();
                break;
            case 4: // ----- Défi -----
                textViewChrono.setVisibility(View.GONE);
                textViewCompteur.setVisibility(View.GONE);
                labelScore.setVisibility(View.GONE);
                mainTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onFinish() {
                        setVisibiliteManche(true);
                        startRoundTimer(JeuActivity.this);
                        if (mesParametres.exerciseType == 2)
                            startDelay();
                        // Efface le texte msg du centre
                        textViewMessage.setText("");
                    }
                    @Override
                    public void onTick(long millisUntilFinished) {
                        textViewMessage.setText(getString(R.string.in) + " " + (int) millisUntilFinished / 1000 + " "+getString(R.string.seconds));
                    }
                };
                mainTimer.start();
                break;
        }
    }

    // =================================================================
    // Clic sur un bouton-note
    // =================================================================
    public static void processAnswer(JeuActivity activity, int optionIndex) {
        // This static method does nothing but refresh the display unless the session, the settings
        // and the sound pool all exist. The sound pool is null between onPause and onResume.
        GameSession gameState = activity.gameState;
        if (gameState != null && activity.mesParametres != null && activity.mSoundPool != null) {
            GameSettings mesParametres = activity.mesParametres;
            SoundPlayer mSoundPool = activity.mSoundPool;
            //
            // recherche la première note en attente de réponse (état 4)
            int indexNote = 0;
            boolean isPendingNoteFound = false;
            for (int i = 0; i < gameState.NoteJeu.size() && !isPendingNoteFound; i++) {
                if (gameState.NoteJeu.get(i).state == 4) {
                    indexNote = i;
                    isPendingNoteFound = true;
                }
            }
            gameState.currentIndex = indexNote;
            NoteEntry noteEnAttente = gameState.NoteJeu.get(indexNote);
            // identifie la note jouée
            int hauteurNote;
            // optionIndex is the button index given to the listener. It is compared with the
            // note's expected index.
            if(optionIndex == noteEnAttente.noteIndex){
                // bonne note trouvée : la note passe à l'état 3
                gameState.nbNotesOK += 1;
                gameState.NoteJeu.get(gameState.currentIndex).state = 3;
                // On a correct answer this holds the note's pitch. On a wrong answer it holds -1,
                // and the checks below use that value as the wrong-answer marker.
                hauteurNote = noteEnAttente.pitch;
            }
            else {
                // mauvaise note sélectionnée : la note passe à l'état 2
                gameState.nbNotesNOK += 1;
                gameState.NoteJeu.get(gameState.currentIndex).state = 2;
                hauteurNote = -1;
            }
            // Every answer counts as one note played, whether right or wrong. The challenge limit
            // below is compared against this count.
            gameState.nbNotesPosees += 1;

            // ***** Son utilisateur *****
            if (activity.soundOnTap) {
                // In dictation, the tap plays a right or wrong feedback sound, each one gated by
                // its own preference. Otherwise the tapped button's note is played, with the pitch
                // or -1.
                if(mesParametres.exerciseType == 2){
                    // Mode dictée, le son dépend de la réponse
                    if(hauteurNote > 0){
                        if(activity.playNoteOnCorrect)
                            mSoundPool.playFeedback(true);
                    }
                    else{
                        if (activity.playNoteOnWrong)
                            mSoundPool.playFeedback(false);
                    }
                }
                else
                    mSoundPool.playNote(mSoundPool.soundIdFor(optionIndex), hauteurNote);
            }

            // ***** Vibration utilisateur *****
            if(activity.Vibreur) {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null ) {
                    // VibrationEffect exists from API 26 onward. Older devices use the
                    // duration-only call. The pulse lasts 50 ms in both cases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(50, 10));
                    else
                        vibrator.vibrate(50);// vibration de 50 millisecondes
                }
            }
            // MAJ de la note coach
            NoteNameFormatter fmt = new NoteNameFormatter(activity.mContext, activity.noteNaming);
            NoteEntry derniereNoteJouee = gameState.currentNote();
            if (derniereNoteJouee != null)
                activity.NoteTrouvee = fmt.format(derniereNoteJouee.noteId);
            // The colour choice in affiche reads this flag.
            activity.NoteAjoutee = hauteurNote>=0;

            // Mode dictée, marque la note comme répondue
            if(mesParametres.exerciseType == 2)
                gameState.currentNote().answered = true;

            // ***** Fin de la manche *****
            // Survie, fin du mode dès la 1ere erreur
            if  ((mesParametres.gameMode == 3 && hauteurNote<0) ||
            // Défi, fin de la manche si le nombre de notes posées atteint la valeur du défi
                (mesParametres.gameMode == 4 && gameState.nbNotesPosees >= mesParametres.challengeCount)) {
                //
                activity.setVisibiliteManche(false);
                activity.openEndScreen();
            }

            activity.AfficheLabels = false;
            // Avance sur la note suivante, ou recommence
            boolean finDeSerie = true;
            // The index moves to the next note. Passing the last note wraps it to 0 and marks the
            // end of the series, which the next-note timer receives.
            if (++gameState.currentIndex < gameState.NoteJeu.size()) {
                finDeSerie = false;
            } else {
                gameState.currentIndex = 0;
            }
            // Stoppe le décompte et le passage à la note suivante en cours
            if (activity.mainTimer != null)
                activity.mainTimer.cancel();
            if (activity.answerTimer != null)
                activity.answerTimer.cancel();

            // Délai de 100 ms en fin de manche, 1 s en dictée pour laisser voir le résultat
            int startDelay = (finDeSerie) ? 100 : 0;
            if(mesParametres.exerciseType == 2 && finDeSerie)
                startDelay=1000;
            int delay=50;
            activity.answerTimer = new NextNoteTimer(activity, startDelay, delay, finDeSerie);
            activity.answerTimer.start();
        }

        // MAJ de l'affichage
        activity.affiche();
    }

    /**
     * This enables or disables the answer buttons and the labels toggle together.
     */
    public final void setButtonsEnabled(boolean etat) {
        // Active ou désactive les boutons de réponse
        if(NoteBoutons!=null && ordreBoutons!=null && boutons!=null) {
            for (int i=0; i<boutons.size(); i++) {
                int aOrdreBoutons = ordreBoutons.get(i);
                if(0<=aOrdreBoutons && aOrdreBoutons < boutons.size()) {
                    // While labels are shown, buttons 2 and 6 stay disabled and blank whatever
                    // etat is. Only the other five follow etat.
                    if(AfficheLabels)
                        switch(aOrdreBoutons){
                            case 0 :
                            case 1:
                            case 3:
                            case 4:
                            case 5:
                                boutons.get(aOrdreBoutons).setEnabled(etat);
                                break;
                            case 2:
                            case 6:
                                boutons.get(aOrdreBoutons).setEnabled(false);
                                boutons.get(aOrdreBoutons).setText("");
                                break;
                        }
                    else
                        boutons.get(aOrdreBoutons).setEnabled(etat);
                }
            }
        }
        // The toggle follows etat in every case, even when the button lists do not exist.
        toggleButton.setEnabled(etat);
    }

    public final void writeButtons() {
        // écrit le nom des note sur les boutons

        if(NoteBoutons!=null && ordreBoutons!=null && boutons!=null) {
            NoteNameFormatter fmt = new NoteNameFormatter(mContext, noteNaming);
            for (int i=0; i<boutons.size(); i++) {
                int aOrdreBoutons = ordreBoutons.get(i);
                if(0<=aOrdreBoutons && aOrdreBoutons < boutons.size()) {
                    // While labels are shown, five buttons get fixed note indexes (2, 4, 7, 9, 11)
                    // instead of the NoteBoutons mapping. Each "/" in a name becomes a line break
                    // to fit the two text lines. Buttons 2 and 6 are left empty.
                    if(AfficheLabels)
                        switch(aOrdreBoutons){
                            case 0:
                                boutons.get(aOrdreBoutons).setText(fmt.format(2).replace("/","\n"));// écrit le nom sur le bouton
                                break;
                            case 1:
                                boutons.get(aOrdreBoutons).setText(fmt.format(4).replace("/","\n"));// écrit le nom sur le bouton
                                break;
                            case 2:
                                boutons.get(aOrdreBoutons).setText("");
                                break;
                            case 3:
                                boutons.get(aOrdreBoutons).setText(fmt.format(7).replace("/","\n"));// écrit le nom sur le bouton
                                break;
                            case 4:
                                boutons.get(aOrdreBoutons).setText(fmt.format(9).replace("/","\n"));// écrit le nom sur le bouton
                                break;
                            case 5:
                                boutons.get(aOrdreBoutons).setText(fmt.format(11).replace("/","\n"));// écrit le nom sur le bouton
                                break;
                            case 6:
                                boutons.get(aOrdreBoutons).setText("");
                                break;
                        }
                    else
                        boutons.get(aOrdreBoutons).setText(fmt.format(NoteBoutons.get(aOrdreBoutons).intValue()));// écrit le nom sur le bouton

                }
            }
        }
    }

    // =================================================================
    // Aller à l'écran de fin de jeu
    // =================================================================
    public final void openEndScreen() {
        // The end screen reads these extra keys, together with the settings and the survival start
        // time.
        // aller dans l'écran de fin de jeu avec le score
        Intent intention = new Intent(mContext, FinDeJeuActivity.class);
        // ouverture sans animation de transition
        intention.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intention.putExtra("ParametreJeu", mesParametres);
        // Pour le calcul du temps de la partie mode survie
        intention.putExtra("timestampDebModeSurvie", timestampDebModeSurvie);
        intention.putExtra("score_nbOK", gameState.nbNotesOK);
        intention.putExtra("score_nbNOK", gameState.nbNotesNOK);
        intention.putExtra("score_pourcentage", gameState.getScorePercent());
        // The current activity is finished after the end screen starts, so going back does not
        // return to a finished round.
        startActivity(intention);

        // détruit l'activité en cours
        this.finish();
    }

    // =================================================================
    // Construit la clé du mode de jeu pour les statistiques d'écran
    // =================================================================
    public final String getKeyModeJeu() {
        // The key joins the exercise part and the mode part, then adds clef and scale. For
        // example, exercise 1, mode 2 with 3 minutes gives "_LECTURENOTES_CHRONOMETRE3", and then
        // "_C" and "_G" with their indexes are passed to the builder.
        String key = "";
        switch(mesParametres.exerciseType) {// Mode d'exercice
            case 1: // ----- Lecture de notes -----
                key += "_LECTURENOTES";
                break;
            case 2: // ----- Dictée -----
                key += "_DICTEE";
                break;
        }
        switch(mesParametres.gameMode) {// Mode de jeu
            case 1: // ----- Entrainement -----
                key += "_ENTRAINEMENT";
                break;
            case 2: // ----- Chronométré -----
                key += "_CHRONOMETRE"+mesParametres.chronoMinutes;
                break;
            case 3: // ----- Survie -----
                key += "_SURVIE";
                break;
            case 4: // ----- Défi -----
                key += "_DEFI" + mesParametres.challengeCount;
                break;
        }

        // Clé et gamme
        return ScreenKeyBuilder.build(key, "_C" + mesParametres.clefIndex, "_G" + mesParametres.gammeIndex);
    }

    /**
     * This runs the dictation listening window: the buttons stay locked for 1 s while the expected
     * note plays.
     */
    public final void startDelay() {
        // Stoppe le décompte et l'écoute en cours
        if(mainTimer!=null)
            mainTimer.cancel();
        if(delayTimer!=null)
            delayTimer.cancel();

        // Délai de 1s : boutons désactivés, la note est jouée à mi-parcours
        int  duree = 1000;
        int  periodeTick = 100;
        delayTimer = new CountDownTimer(duree, periodeTick) {

            @Override
            public void onFinish() {
                // Réactive les boutons
                setButtonsEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The buttons are disabled again on every tick, so nothing can re-enable them
                // during the window.
                setButtonsEnabled(false);
                // Joue la note à trouver
                if(millisUntilFinished>=500 && millisUntilFinished <600)
                    if(soundOnTap) {
                        NoteEntry noteAJouer = gameState.currentNote();
                        if (noteAJouer != null && mSoundPool != null)
                            mSoundPool.playNote(mSoundPool.soundIdFor(noteAJouer.noteIndex), noteAJouer.pitch);
                    }
            }
        };
        delayTimer.start();

    }

    /**
     * This static method stops all four timers before it starts the mode's own timing.
     */
    public static void startRoundTimer(JeuActivity activity) {
        // trouve le texte du compteur de notes
        activity.textViewCompteur = activity.findViewById(R.id.textViewCompteur);
        // stoppe tous les timers en cours
        if(activity.mainTimer!=null) // décompte de départ
            activity.mainTimer.cancel();
        if(activity.chronoTimer!=null) // durée manche
            activity.chronoTimer.cancel();
        if(activity.answerTimer!=null) // tempo entre les réponses utilisateur
            activity.answerTimer.cancel();
        if(activity.delayTimer!=null) // écoute de la note
            activity.delayTimer.cancel();
        switch(activity.mesParametres.gameMode) {
            case 2: // ----- Chronométré -----
                // Démarre le timer avec la durée
                activity.chronoTimer = new ChronoTimer(activity, activity.mesParametres.chronoMinutes*60000, 1000);
                activity.chronoTimer.start();
                break;
            case 3:
                // The survival start time is sent to the end screen to work out how long the game
                // lasted.
                activity.timestampDebModeSurvie = Calendar.getInstance().getTimeInMillis();
                break;
        }
    }

    public final void setVisibiliteManche(boolean etat)
    {
        // Vue manche et objets sur la portée
        this.view  = findViewById(R.id.imageViewMan);
        textViewMessage  = findViewById(R.id.textViewMessage);
        textViewCompteur  = findViewById(R.id.textViewCompteur);

        LinearLayout layoutAxe = findViewById(R.id.layoutBoutons);
        if(etat){
            view.setVisibility(View.VISIBLE);
            textViewMessage.setVisibility(View.GONE);
            // Dictée, réinitialise les marques
            if(mesParametres.exerciseType == 2)
                gameState.resetMarks();

            switch(mesParametres.gameMode) {
            case 1:
                // In training, the answer-button layout stays only on large screens. The other
                // modes hide it while the round is visible.
                if(OrientationPortrait)
                    layoutAxe.setVisibility(View.VISIBLE);
                else
                    layoutAxe.setVisibility(View.GONE);
                break;
            case 2: // chrono
            case 3: // survie
            case 4: // défi
                layoutAxe.setVisibility(View.GONE);
                break;
            }
        }
        else {
            // affiche le message au centre
            view.setVisibility(View.GONE);
            textViewMessage.setVisibility(View.VISIBLE);
            // When the round is hidden, the centre message and the button layout are shown.
            layoutAxe.setVisibility(View.VISIBLE);
        }

        // The buttons are enabled exactly when the round is visible, and the note counter goes
        // back to "0" each time.
        setButtonsEnabled(etat);
        textViewCompteur.setText("0");
    }

    // =================================================================
    // Interception du clic sur le bouton Retour
    // =================================================================
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.alerte_quittermenu))
        .setCancelable(false)
        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Stoppe les timers et les sons
                if(mainTimer!=null)
                    mainTimer.cancel();
                if(chronoTimer!=null)
                    chronoTimer.cancel();
                if(answerTimer!=null)
                    answerTimer.cancel();
                if (mSoundPool != null) {
                    mSoundPool.release();
                }
                // Supprime l'activité en cours
                finish();
            }
            })
            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
        alert.show();
    }

    // =================================================================
    // Gère la création du menu
    // =================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jeu, menu);
        // getActionBar returns the platform action bar, so this depends on the theme providing
        // one.
        ActionBar actionBar = getActionBar();
        // Active la flèche de retour
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Affiche le titre selon le mode de jeu
        actionBar.setTitle(titreEcran);
        return true;
    }

    // ==========================================================================
    // Methode permettant de basculer suivant le choix du menu lancé par l'utilisateur
    // ==========================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
          if (item != null)
          {
              switch (item.getItemId())
              {
              case (R.id.btnCarteSon):
                    Intent intention = new Intent(mContext, AideActivity.class);
                    // ouverture sans animation de transition
                    intention.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intention);
                    break;
              case (R.id.btnReglages):
                    // Paramètres
                    startActivity(new Intent(mContext, ParametresActivity.class));
                    // This call runs right after the settings screen is launched, before any
                    // change is made there. The later affiche call in onResume writes the labels
                    // again from the saved preferences.
                    writeButtons();
                    break;
              case (R.id.btnChoiceListen):
                  // Replaying the note needs sound enabled and a loaded pool.
                  if (soundOnTap && mSoundPool != null) {
                      // Joue la note demandée
                      mSoundPool.playNote(mSoundPool.soundIdFor(gameState.currentNote().noteIndex),
                              gameState.currentNote().pitch);
                  }
                    break;
              case (R.id.btnQuitter):
                // Avertissement
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.alerte_finpartie))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new QuitClickListener(this))
                .setNegativeButton(getString(R.string.no), new CancelClickListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                break;
              // The back arrow leads to the same quit confirmation as the Back key.
              case android.R.id.home:
                  onBackPressed();
                  break;
              default:
                  // Retourne au comportement standard par défaut
                  return super.onOptionsItemSelected(item);
              }
          return true;
          }
          else
              return false;
    }

    // =================================================================
    // Masque les entrées de menu non disponibles
    // =================================================================
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item_Jouer = menu.findItem(R.id.btnChoiceListen);
        MenuItem item_Aide = menu.findItem(R.id.btnCarteSon);

        // The listen entry is removed in note reading, and help is removed in every mode except
        // training.
        if(mesParametres.exerciseType==1) {
            // Écoute de la note pas dispo en lecture de note
            item_Jouer.setEnabled(false);
            item_Jouer.setVisible(false);
        }
        switch (mesParametres.gameMode) {
            case 2:
            case 3:
            case 4:
                // Aide masquée en mode chrono survie défi
                item_Aide.setEnabled(false);
                item_Aide.setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // =================================================================
    // Cycle de vie de l'activité
    // =================================================================
    @Override
    public void onPause() {
        // The ad is paused before the platform pause. The sound pool is released and nulled so
        // onResume builds a new one.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        if (mSoundPool != null)
        {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Recrée l'état du jeu et le pool de sons si nécessaire
        if(gameState == null)
            gameState = new GameSession(mContext, mesParametres, HarmoniqueDemiTon);
        if (mSoundPool == null) {
            mSoundPool = new SoundPlayer(mContext);
            mSoundPool.loadBank(noteConfig.soundBank);
        }

        if (mAdView != null)
            mAdView.resume();
        // Génère les boutons des réponses
        createAnswerButtons();
        // Utilise les préférences pour mettre à jour les composants de l'écran
        affiche();

    }

    @Override
    public void onDestroy()
    {
        // The ad view is destroyed, the timers stopped and the sound pool freed before the
        // platform teardown.
        if (mAdView != null)
            mAdView.destroy();
        if(mainTimer!=null)
            mainTimer.cancel();
        if(chronoTimer!=null)
            chronoTimer.cancel();
        if(answerTimer!=null)
            answerTimer.cancel();
        if(delayTimer!=null)
            delayTimer.cancel();
        // libère le pool de sons
        if(mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pool is also released on stop, and onResume loads it again.
        if (mSoundPool != null)
        {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
