package fr.dravidex.ndm_violon;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.dravidex.ndm_violon.graphisme.MancheView;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.BackClickListener;
import unnamed.GammeEntry;
import unnamed.GammeRepository;
import unnamed.GammeRow;
import unnamed.NextNoteClickListener;
import unnamed.NoteAdapter;
import unnamed.NoteConfig;
import unnamed.NoteEntry;
import unnamed.NoteNameFormatter;
import unnamed.NoteSpinnerListener;
import unnamed.PlayNoteClickListener;
import unnamed.PreferencesStore;
import unnamed.PreviousNoteClickListener;
import unnamed.SettingsSnapshot;
import unnamed.SoundLoadTask;
import unnamed.SoundPlayer;
import unnamed.TypeSpinnerListener;
import unnamed.ViolinDatabaseHelper;

/**
 * Affichage des gammes sur une manche de violon.
 *
 * <p>Propose un sélecteur de note (tonique) et un sélecteur de type de gamme.
 * Les gammes sont affichées notes par notes sur la manche {@link MancheView} ;
 * les boutons ‹ et › permettent de naviguer note par note et de jouer le son.</p>
 *
 * <p>Une bannière AdMob et un interstitiel plein écran s'affichent si la configuration
 * publicitaire le permet.</p>
 */
public class DicoGammesActivity extends Activity {

	public static final int DEFAULT_INDEX = 0;

	public boolean hardMode;

	public int currentIndex;

	public AdView bannerAd;

	public InterstitialAd interstitialAd;

	public NoteConfig noteConfig;

	public Context appContext;

	public MancheView mancheView;

	public Spinner noteSpinner;

	public Spinner typeSpinner;

	public ImageButton previousButton;

	public ImageButton nextButton;

	public GammeRepository gammeRepository;

	public SoundPlayer soundPlayer;

	public PreferencesStore settingsStore;

	public NoteNameFormatter noteNameFormatter;

	/** Liste des notes affichées dans le spinner de tonique. */
	public ArrayList<NoteEntry> noteItems;

	/** Liste des codes de type de gamme (1..5) proposés dans le spinner. */
	public ArrayList<Integer> typeCodes;

	public String titleText;

	public ArrayList<NoteEntry> gammeNotes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dico_gammes2);

		appContext = getApplicationContext();
		settingsStore = new PreferencesStore(appContext);

		FirebaseAnalytics.getInstance(this);

		titleText = getString(R.string.button9_title);

		currentIndex = 0;
		gammeNotes = new ArrayList<>();

		SettingsSnapshot settings = settingsStore.load();
		int indexOfNotation = settings.noteNotation;
		hardMode = settings.hardMode;

		noteNameFormatter = new NoteNameFormatter(appContext, indexOfNotation);
		gammeRepository = new GammeRepository(appContext, hardMode);
		noteConfig = new NoteConfig(hardMode);
		ArrayList<NoteEntry> defaultNoteList = new ArrayList<>();
		// The position in this list is the spinner position, and reloadGammes uses it to get the
		// tonic id; the list order and the spinner labels must stay in step.
		defaultNoteList.add(new NoteEntry(1, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(3, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(5, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(6, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(8, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(10, 0, 0, 0, "", true));
		defaultNoteList.add(new NoteEntry(12, 0, 0, 0, "", true));
		noteItems = defaultNoteList;
		ArrayList<Integer> defaultTypeList = new ArrayList<>();
		defaultTypeList.add(1);
		defaultTypeList.add(2);
		defaultTypeList.add(3);
		defaultTypeList.add(4);
		defaultTypeList.add(5);
		// Type codes are used as spinner positions in the same way, and each one is passed to
		// typeLabel for its label.
		typeCodes = defaultTypeList;

		mancheView = findViewById(R.id.dicogammes_manche2);
		noteSpinner = findViewById(R.id.dicogammes_spinner_note);
		typeSpinner = findViewById(R.id.dicogammes_spinner_type);

		ArrayList<String> displayList = new ArrayList<>();
		for (int i = 0; i < noteItems.size(); i++) {
			// Left-justifying to a fixed width gives the spinner entries the same width whatever
			// the note name is.
			displayList.add(String.format("%-20s", noteNameFormatter.format(noteItems.get(i).noteId)));
		}

		ArrayList<String> arrayTypeGamme = new ArrayList<>();
		for (int i = 0; i < typeCodes.size(); i++) {
			arrayTypeGamme.add(String.format("%-30s", gammeRepository.typeLabel(typeCodes.get(i))));
		}
		NoteAdapter noteSelectionAdapter = new NoteAdapter(appContext, displayList);
		this.noteSpinner.setAdapter(noteSelectionAdapter);
		this.noteSpinner.setOnItemSelectedListener(new NoteSpinnerListener(this));
		NoteAdapter arrayTypeGammeAdapter = new NoteAdapter(appContext, arrayTypeGamme);
		this.typeSpinner.setAdapter(arrayTypeGammeAdapter);
		this.typeSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));

		// Runs after both adapters are set, because it reads the selected position of each
		// spinner, which is 0 at this point.
		reloadGammes();

		mancheView.setParametreManche(3);

		previousButton = findViewById(R.id.dicogamme_previous_btn);
		previousButton.setOnClickListener(new PreviousNoteClickListener(this));

		nextButton = findViewById(R.id.dicogamme_next_btn);
		nextButton.setOnClickListener(new NextNoteClickListener(this));

		ImageButton playSoundButton = findViewById(R.id.dicogamme_play_btn);
		playSoundButton.setOnClickListener(new PlayNoteClickListener(this));

		ImageButton backButton = findViewById(R.id.dicogammes_back_button_id);
		backButton.setOnClickListener(new BackClickListener(this));

		AdConfig adConfig = new AdConfig(appContext);
		if (adConfig.isEnabled()) {
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(adConfig.adUnitId);
			bannerAd.setAdSize(adConfig.getAdSize());
			LinearLayout bannerLayout = findViewById(R.id.boutique_banner_id);
			bannerLayout.addView(bannerAd);
			bannerAd.loadAd(adConfig.createAdRequest());

			InterstitialAd.load(this, adConfig.interstitialAdUnitId, adConfig.createAdRequest(), new InterstitialAdLoadCallback() {
				/**
				 * Échec de chargement de l'interstitiel : réinitialise la référence.
				 *
				 * @param loadAdError détail de l'erreur
				 */
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					interstitialAd = null;
				}

				/**
				 * Interstitiel chargé : tant que le compteur d'interstitiels ne dépasse pas 5,
				 * l'incrémente sans afficher ; au-delà, l'affiche. Rien n'est fait si les
				 * publicités ont été supprimées.
				 *
				 * @param ad annonce plein écran prête à être affichée
				 */
				@Override
				public void onAdLoaded(InterstitialAd ad) {
					interstitialAd = ad;
					// The listener is attached before any call to show(), so full-screen events
					// for this ad reach it.
					interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));

					DicoGammesActivity activity = DicoGammesActivity.this;
					Context context = activity.appContext;
					PreferencesStore prefs = new PreferencesStore(context);
					boolean showInterstitial = true;
					// interstitialAd was just set from ad, so in practice only the adsRemoved flag
					// decides here.
					if (!prefs.load().adsRemoved && activity.interstitialAd != null) {
						SettingsSnapshot adSettings = prefs.load();
						// With the stored count starting at 0, the first six loads only increment
						// it and show nothing; from the seventh load on the count stays at 6 and
						// the ad is shown every time.
						if (adSettings.interstitialCount <= 5) {
							adSettings.interstitialCount = adSettings.interstitialCount + 1;
							prefs.save(adSettings);
							showInterstitial = false;
						}
						if (showInterstitial) {
							activity.interstitialAd.show(activity);
						}
					}
				}
			});

		}
	}

	/**
	 * Routage du menu d'options.
	 *
	 * @param item entrée sélectionnée dans le menu d'options
	 * @return {@code true} si l'action a été traitée
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true so the settings and home cases, which do not set it, report the item as
		// handled.
		boolean result = true;

		if (null != item) {
			switch (item.getItemId()) {
				case R.id.menu_parametres_id:
					Intent i = new Intent(appContext, ParametresActivity.class);
					startActivity(i);
					break;
				case android.R.id.home:
					onBackPressed();
					break;
				default:
					result = super.onOptionsItemSelected(item);
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The player is released and set to null in onPause and onStop, so it is rebuilt here on
		// each return; loading the samples runs on its own thread so the UI thread is not held up.
		if (null == soundPlayer) {
			soundPlayer = new SoundPlayer(appContext);
			Thread thread = new Thread(new SoundLoadTask(soundPlayer, noteConfig.soundBank));
			thread.start();
		}

		if (null != bannerAd) {
			bannerAd.resume();
		}
	}

	@Override
	public void onBackPressed() {
		// Releasing before finish() stops playback as soon as the user leaves the screen.
		if (null != soundPlayer) {
			soundPlayer.release();
		}

		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle(titleText);
		return true;
	}

	@Override
	public void onDestroy() {
		if (null != bannerAd) {
			bannerAd.destroy();
		}
		if (null != soundPlayer) {
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (null != bannerAd) {
			bannerAd.pause();
		}
		super.onPause();
		if (null != soundPlayer) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != soundPlayer) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	public static void playCurrentNote(DicoGammesActivity dicoGammesActivity) {
		if ((null != dicoGammesActivity.gammeNotes) && (null != dicoGammesActivity.soundPlayer)) {
			// The index check covers the empty scale after a reload that found no matching row.
			if (dicoGammesActivity.currentIndex < dicoGammesActivity.gammeNotes.size()) {
				NoteEntry note = dicoGammesActivity.gammeNotes.get(dicoGammesActivity.currentIndex);
				int soundId = dicoGammesActivity.soundPlayer.soundFor(note.noteId);
				dicoGammesActivity.soundPlayer.playNote(soundId, note.pitch);
			}
		}
	}

	public final void reloadGammes() {
		noteSpinner = findViewById(R.id.dicogammes_spinner_note);
		typeSpinner = findViewById(R.id.dicogammes_spinner_type);
		int noteIndex = noteSpinner.getSelectedItemPosition();
		int typeIndex = typeSpinner.getSelectedItemPosition();
		// Each new tonic or type restarts navigation from the first note of the scale.
		currentIndex = DEFAULT_INDEX;
		gammeNotes.clear();
		int noteId = noteItems.get(noteIndex).noteId;
		int typeCode = typeCodes.get(typeIndex);
		gammeRepository.entries.clear();
		Cursor cursor = null;
		gammeRepository.selectedGamme = null;
		ArrayList<GammeRow> localGammes = new ArrayList<>();
		SQLiteDatabase database = new ViolinDatabaseHelper(gammeRepository.context, null).getWritableDatabase();
		// The query is only built for a positive note id and a positive type code.
		if (noteId > 0 && typeCode > 0) {
			cursor = database.query("ndm_violon_gamme",
					new String[]{"ID_GAMME", "CODE_GAMME", "NOTE_GAMME", "TYPE_GAMME", "RESSOURCE_GAMME"},
					"NOTE_GAMME = \"" + noteId + "\" AND TYPE_GAMME = \"" + typeCode + "\"", null, null, null, null);
		}
		// moveToFirst is called only after the count check, so the do-while reads the first row
		// only when one exists.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				GammeRow row = new GammeRow();
				row.id = cursor.getInt(0);
				row.code = cursor.getString(1);
				row.note = cursor.getInt(2);
				row.type = cursor.getInt(3);
				row.resource = cursor.getInt(4);
				localGammes.add(row);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		if (!localGammes.isEmpty()) {
			// When several rows match the same note and type, only the first is used.
			gammeRepository.selectedGamme = localGammes.get(DEFAULT_INDEX);
			gammeRepository.updateSelection();
		}
		for (GammeEntry gammeEntry : gammeRepository.entries) {
			NoteEntry note =
					new NoteEntry(noteConfig.findGroup(gammeEntry.groupId).findNote(gammeEntry.noteId));
			// The tonic is marked with state 5; refreshView then sets the current note to state 4,
			// which overrides this on the note being shown.
			if (note.noteId == gammeRepository.selectedGamme.note) {
				note.state = 5;
			}
			// Variant 0 gives style 1 and variant 1 gives style 2; any other variant keeps the
			// style copied from the source note.
			switch (gammeEntry.variant) {
				case 0:
					note.style = 1;
					break;
				case 1:
					note.style = 2;
					break;
				default:
					break;
			}
			// An empty label keeps the label of the source note.
			if (!gammeEntry.label.isEmpty()) {
				note.label = gammeEntry.label;
			}
			gammeNotes.add(note);
		}
		refreshView();
	}

	/**
	 * Rafraîchit l'affichage de la manche et met à jour l'étiquette de la note courante.
	 *
	 * <p>Désactive le bouton « précédent » sur la première note courante, et le bouton
	 * « suivant » sur la dernière. Formate la note courante selon la notation préférée.</p>
	 */
	public final void refreshView() {
		mancheView = findViewById(R.id.dicogammes_manche2);
		previousButton = findViewById(R.id.dicogamme_previous_btn);
		nextButton = findViewById(R.id.dicogamme_next_btn);
		// On a scale with a single note, both buttons are disabled.
		previousButton.setEnabled(!(currentIndex == 0));
		nextButton.setEnabled(!(currentIndex == gammeNotes.size() - 1));
		if (currentIndex < gammeNotes.size()) {
			// Only the note at the current index is marked with state 4; notes visited earlier
			// keep the state they were given.
			gammeNotes.get(currentIndex).state = 4;
		}
		mancheView.setTabNote(gammeNotes);
		mancheView.invalidate();

		TextView octaveView = findViewById(R.id.dicogamme_octave_id);
		String noteAffiche = "";
		if (currentIndex < gammeNotes.size()) {
			NoteEntry ne = gammeNotes.get(currentIndex);
			SettingsSnapshot settings = settingsStore.load();

			// Settings are read again on each refresh, so a notation changed in ParametresActivity
			// shows as soon as the view is refreshed.
			NoteNameFormatter formatter = new NoteNameFormatter(appContext, settings.noteNotation);
			noteAffiche = formatter.format(ne.noteId);
		}
		octaveView.setText(noteAffiche);
	}
}
