/*
 * Builds the setup screen for one game. It reads a GameSettings object from the intent extras,
 * sets the title from its mode (1 to 4), fills a note spinner and a scale spinner, and shows only
 * the controls that suit that mode. It then restores the last saved choices for the same exercise
 * type and mode from SQLite. startCountdown later hides the settings and hands the chosen spinner
 * positions to StartCountdownTimer. BillingManager holds a reference to this activity from
 * onCreate to onDestroy. Purchases raise the seek-bar limits, and banner and interstitial ads load
 * only when AdConfig enables them.
 */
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.BillingManager;
import unnamed.GammeRepository;
import unnamed.GammeRow;
import unnamed.GameSettings;
import unnamed.MinutesSeekBarListener;
import unnamed.NoteAdapter;
import unnamed.NoteConfig;
import unnamed.NoteCountSeekBarListener;
import unnamed.NoteNameFormatter;
import unnamed.PrefKeyMapper;
import unnamed.PreferencesStore;
import unnamed.ScreenUtils;
import unnamed.SettingsSnapshot;
import unnamed.StartButtonListener;
import unnamed.StartCountdownTimer;
import unnamed.ViolinDatabaseHelper;

public class OptionsActivity extends Activity {
	public Context context;
	public GameSettings parametreJeu;
	public String title;
	public NoteNameFormatter labelProvider;
	public GammeRepository gammeProvider;
	public NoteConfig noteConfig;
	public PreferencesStore preferenceReader;

	public int maxStrings;
	public int maxMinutes;
	public int chronoMinutes;
	public int challengeCount;

	public boolean hardMode;

	public Button startButton;

	public LinearLayout settingsLayout;
	public LinearLayout progressLayout;

	public LinearLayout stringCountLayout;
	public Spinner stringCountSpinner;
	public LinearLayout scaleLayout;
	public Spinner scaleSpinner;
	public LinearLayout noteCountLayout;
	public SeekBar noteCountSeekBar;
	public TextView noteCountLabel;
	public LinearLayout minutesLayout;
	public SeekBar minutesSeekBar;
	public TextView minutesLabel;

	public TextView headerView;

	public AdView adView;

	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_options);

		context = getApplicationContext();
		preferenceReader = new PreferencesStore(context);
		// The activity is handed to the BillingManager singleton before connect. onDestroy clears
		// it only if it still points here, so a newer screen's link survives.
		BillingManager.getInstance().activity = this;
		BillingManager.getInstance().connect();

		FirebaseAnalytics.getInstance(this);

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras holding a GameSettings under "ParametreJeu"; if getExtras
		// returns null, the next line throws.
		parametreJeu = (GameSettings) extras.getSerializable("ParametreJeu");

		// A gameMode outside 1 to 4 leaves title null, and the action bar then gets a null title.
		switch (parametreJeu.gameMode) {
			case 1: {
				title = getString(R.string.GamesModeQuestionTitle);
				break;
			}
			case 2: {
				title = getString(R.string.GamesModeChallengeTitle);
				break;
			}
			case 3: {
				title = getString(R.string.GamesModeChronoTitle);
				break;
			}
			case 4: {
				title = getString(R.string.GamesModeIdentificationTitle);
				break;
			}
		}

		// These are the unpaid limits. With maxStrings 2 the note-count seek bar has max 1, so
		// only two positions exist until a purchase raises it to 5.
		maxStrings = 2;
		maxMinutes = 5;

		chronoMinutes = 1;
		challengeCount = 1;

		SettingsSnapshot settings = this.preferenceReader.load();
		int noteNotation = settings.noteNotation;
		this.hardMode = settings.hardMode;

		this.labelProvider = new NoteNameFormatter(context, noteNotation);
		this.gammeProvider = new GammeRepository(context, this.hardMode);
		this.noteConfig = new NoteConfig(this.hardMode);

		// Views must be bound before headerView and the spinners are used below.
		bindViews();

		if (BillingManager.getInstance().isPurchased(PrefKeyMapper.keyFor(getApplicationContext(), "onorhcsetunimkcap"))) {
			maxStrings = 5;
		}

		if (BillingManager.getInstance().isPurchased(PrefKeyMapper.keyFor(getApplicationContext(), "ifededomsepytkcap"))) {
			maxMinutes = 9;
		}

		int screenHeight = ScreenUtils.getScreenHeight(this);
		// Integer division runs first, so the header takes two thirds rounded down to a multiple
		// of two. A height of 1000 gives 333 * 2 = 666 px.
		headerView.setHeight((screenHeight / 3) * 2);

		// The progress area stays hidden until startCountdown swaps it in for the settings.
		progressLayout.setVisibility(View.GONE);

		ArrayList<String> stringChoix = new ArrayList<>();

		// Entry 0 of the spinner is the random choice, so note i of noteConfig sits at spinner
		// position i + 1.
		stringChoix.add(String.format("%-20s", getString(R.string.RandomNString)));

		int count = noteConfig.count;
		for (int i = 0; i < count; i++) {
			stringChoix.add(String.format("%-20s", labelProvider.format(noteConfig.get(i).note)));
		}

		NoteAdapter monCordeAdapter = new NoteAdapter(context, stringChoix);

		stringCountSpinner.setAdapter(monCordeAdapter);

		ArrayList<String> scaleChoix = new ArrayList<>();

		// Position 0 of the scale spinner, "-", means no scale. Scale i therefore sits at position
		// i + 1, which is why the restore below adds 1 to indexOf.
		scaleChoix.add("-");

		ArrayList<GammeRow> gammes = this.gammeProvider.getAll();

		count = gammes.size();
		for (int i = 0; i < count; i++) {
			scaleChoix.add(String.format("%-30s", labelProvider.format(gammes.get(i).note) + " " + gammeProvider.typeLabel(gammes.get(i).type)));
		}

		NoteAdapter monGammeAdapter = new NoteAdapter(context, scaleChoix);

		scaleSpinner.setAdapter(monGammeAdapter);

		switch (parametreJeu.gameMode) {
			case 1: {
				scaleLayout.setVisibility(View.GONE);
				noteCountLayout.setVisibility(View.GONE);
				break;
			}
			case 2: {
				// Progress counts from 0, so progress p stands for p + 1 chrono minutes and the
				// maximum stands for maxStrings.
				noteCountSeekBar.setMax(maxStrings - 1); // 0 → This is the minimum!
				// With the default chronoMinutes of 1, progress starts at 0.
				noteCountSeekBar.setProgress(chronoMinutes - 1);
				noteCountSeekBar.setOnSeekBarChangeListener(new NoteCountSeekBarListener(this));
				updateLabel(noteCountLabel, 1);

				noteCountLayout.setVisibility(View.GONE);
				break;
			}
			case 3: {
				scaleLayout.setVisibility(View.GONE);
				noteCountLayout.setVisibility(View.GONE);
				break;
			}
			case 4: {
				// Progress p stands for a challenge of MinutesSeekBarListener.NOTE_COUNTS[p] notes. The
				// maximum is maxMinutes - 1.
				minutesSeekBar.setMax(maxMinutes - 1); // 0 → This is the minimum!
				// With challengeCount 1, progress starts at 0. updateLabel then raises
				// challengeCount to 5 and labels it.
				minutesSeekBar.setProgress(challengeCount - 1);
				minutesSeekBar.setOnSeekBarChangeListener(new MinutesSeekBarListener(this));
				updateLabel(minutesLabel, 2);

				scaleLayout.setVisibility(View.GONE);
				break;
			}
		}

		bindViews();

		// The query reuses the mode and exercise type from the intent, so the saved row matches
		// only this exact combination.
		SQLiteDatabase db = new ViolinDatabaseHelper(this, null).getWritableDatabase();
		ArrayList<GameSettings> parametreJeuList = new ArrayList<>();

		int t = parametreJeu.exerciseType;
		int md = parametreJeu.gameMode;

		String where = "TYPEJEU_PARAMETREJEU = \"" + t + "\" AND MODEJEU_PARAMETREJEU = \"" + md + "\"";

		Cursor cursor = db.query("ndm_violon_parametrejeu", new String[]{
		    "ID_PARAMETREJEU"
		    , "TYPEJEU_PARAMETREJEU"
		    , "MODEJEU_PARAMETREJEU"
			, "OPTNUMCORDE_PARAMETREJEU"
			, "OPTFKIDGAMME_PARAMETREJEU"
			, "OPTNBMINUTECHRONO_PARAMETREJEU"
			, "OPTNBNOTEDEFI_PARAMETREJEU"
		}, where, null, null, null, null);

		// Every matching row is read into the list, but only the first one is used below; an empty
		// result leaves the defaults set above.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				GameSettings p = new GameSettings();
				p.id = cursor.getInt(0);
				p.exerciseType = cursor.getInt(1);
				p.gameMode = cursor.getInt(2);
				p.clefIndex = cursor.getInt(3);
				p.gammeIndex = cursor.getInt(4);
				p.chronoMinutes = cursor.getInt(5);
				p.challengeCount = cursor.getInt(6);
				parametreJeuList.add(p);
			} while (cursor.moveToNext());
		}

		// The cursor and database are closed before any widget is changed, so the restore below
		// works only from the copied list.
		cursor.close();

		db.close();

		if (!parametreJeuList.isEmpty()) {

			// The saved row's id is copied into parametreJeu, so the settings passed on carry the
			// id of the existing row.
			parametreJeu.id = parametreJeuList.get(0).id;

			// clefIndex is used directly as a spinner position, so 0 selects the random entry and
			// n selects note n - 1 of noteConfig.
			stringCountSpinner.setSelection(parametreJeuList.get(0).clefIndex);
			scaleSpinner.setSelection(gammeProvider.indexOf(parametreJeuList.get(0).gammeIndex) + 1);
			// Stored minutes map to progress minus one, for example 3 minutes gives progress 2.
			noteCountSeekBar.setProgress(parametreJeuList.get(0).chronoMinutes - 1);
			// Only the nine counts from 5 to 500 map to progress 0 to 8, for example 50 gives 3.
			// Any other stored value leaves the progress set earlier.
			switch (parametreJeuList.get(0).challengeCount) {
				case 5:
					minutesSeekBar.setProgress(0);
					break;
				case 10:
					minutesSeekBar.setProgress(1);
					break;
				case 20:
					minutesSeekBar.setProgress(2);
					break;
				case 50:
					minutesSeekBar.setProgress(3);
					break;
				case 100:
					minutesSeekBar.setProgress(4);
					break;
				case 200:
					minutesSeekBar.setProgress(5);
					break;
				case 300:
					minutesSeekBar.setProgress(6);
					break;
				case 400:
					minutesSeekBar.setProgress(7);
					break;
				case 500:
					minutesSeekBar.setProgress(8);
					break;
			}
		}

	    startButton = findViewById(R.id.buttonOptionsStart);
		startButton.setOnClickListener(new StartButtonListener(this));

        // AdConfig decides whether ads show and supplies the unit ids, size and requests. Without
        // it enabled, adView and interstitialAd both stay null.
        AdConfig adConfig = new AdConfig(context);
        if (adConfig.isEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(adConfig.adUnitId);
            adView.setAdSize(adConfig.getAdSize());
            LinearLayout layout = findViewById(R.id.mainlayout);
            layout.addView(adView);
            AdRequest adRequest = adConfig.createAdRequest();
            adView.loadAd(adRequest);

			// Loading is asynchronous. interstitialAd is null until onAdLoaded runs and is reset
			// to null on failure, so any reader must check it first.
			InterstitialAd.load(this, adConfig.interstitialAdUnitId, adConfig.createAdRequest(), new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAdParam) {
					interstitialAd = interstitialAdParam;

					interstitialAdParam.setFullScreenContentCallback(new FullScreenCallback(this));
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					interstitialAd = null;
				}
			});
        }
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options, menu);
		ActionBar actionBar = this.getActionBar();

	    actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(title);

		return true;
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// The reference is cleared only when it still points to this instance, so a newer options
		// screen keeps its link.
		if (BillingManager.getInstance().activity == this) {
			BillingManager.getInstance().activity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ok;
	    if (item != null) {
	        switch (item.getItemId()) {
				case android.R.id.home: {
					onBackPressed();
					ok = true;
					break;
				}
	            // This entry comes from R.menu.options, inflated in onCreateOptionsMenu, and opens
	            // the preference screen.
	            case R.id.action_settings:
	                Intent i = new Intent(context, ParametresActivity.class);
	                startActivity(i);
					ok = true;
					break;
	            default:
	                ok = super.onOptionsItemSelected(item);
					break;
			}
	    } else {
			ok = false;
		}
	    return ok;
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Looks up the layout's views and stores them in fields. A second call re-fetches the same
	 * views, and startButton is not bound here.
	 */
	public final void bindViews() {
		progressLayout = findViewById(R.id.mesoptionsprogresslayout);
		headerView = findViewById(R.id.headerOptions);
		settingsLayout = findViewById(R.id.mesoptionslayout);
		stringCountSpinner = findViewById(R.id.OptionsStringCountSpinner);
		stringCountLayout = findViewById(R.id.OptionsStringCountLayout);
		scaleSpinner = findViewById(R.id.OptionsScaleSpinner);
		scaleLayout = findViewById(R.id.OptionsScaleLayout);
		noteCountLabel = findViewById(R.id.OptionsNoteCountLabel);
		noteCountSeekBar = findViewById(R.id.OptionsNoteCountSeekBar);
		noteCountLayout = findViewById(R.id.OptionsNoteCountLayout);
		minutesLabel = findViewById(R.id.OptionsMinutesLabel);
		minutesSeekBar = findViewById(R.id.OptionsMinutesSeekBar);
	}

	/**
	 * Case 1 labels the chrono minutes and case 2 the challenge's note count. In case 2,
	 * challengeCount is first raised to at least 5, so the singular branch cannot be reached there.
	 */
	public final void updateLabel(TextView label, int modeProgress) {
		switch (modeProgress) {
			case 1:
				// A value of 1 takes the singular string; 3 gives "3 " followed by the plural
				// string.
				if (chronoMinutes > 1) {
					label.setText(chronoMinutes + " " + getString(R.string.OptionsNoteCountSeekBarPlural));
				} else {
					label.setText(chronoMinutes + " " + getString(R.string.OptionsNoteCountSeekBarSingular));
				}
				break;
			case 2:
				// Raising challengeCount here also changes the field that the rest of the activity
				// reads.
				if (challengeCount < 5) {
					challengeCount = 5;
				}
				if (challengeCount > 1) {
					label.setText(challengeCount + " " + getString(R.string.OptionsMinutesSeekBarPlural));
				} else {
					label.setText(challengeCount + " " + getString(R.string.OptionsMinutesSeekBarSingular));
				}
				break;
		}
	}

	/**
	 * Static entry point that works only through the activity passed in. The start button is
	 * re-fetched, and the views rebound, before anything is hidden.
	 */
	public static void startCountdown(OptionsActivity activity) {
		activity.startButton = activity.findViewById(R.id.buttonOptionsStart);

		activity.bindViews();

		// Spinner positions are read before the layouts are hidden and are passed on as-is, so
		// position 0 still means the random note or no scale.
		int stringPosition = activity.stringCountSpinner.getSelectedItemPosition();
		int scalePosition = activity.scaleSpinner.getSelectedItemPosition();

		activity.startButton.setVisibility(View.GONE);
		activity.settingsLayout.setVisibility(View.GONE);
		activity.stringCountLayout.setVisibility(View.GONE);
		activity.scaleLayout.setVisibility(View.GONE);
		activity.noteCountLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);

		StartCountdownTimer t = new StartCountdownTimer(activity, 500, 100, stringPosition, scalePosition);
		t.start();
	}
}
