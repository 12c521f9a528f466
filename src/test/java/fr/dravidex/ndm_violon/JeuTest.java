package fr.dravidex.ndm_violon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.GameSession;
import unnamed.GameSettings;
import unnamed.NoteEntry;
import unnamed.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class JeuTest {

    /**
     * clefIndex 1 keeps every note on string index 0, as the reading test checks. The chrono lasts
     * one minute and a challenge has five notes.
     */
    static JeuActivity open(int type, int mode) {
        GameSettings s = new GameSettings();
        s.exerciseType = type;
        s.gameMode = mode;
        s.clefIndex = 1;
        s.chronoMinutes = 1;
        s.challengeCount = 5;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JeuActivity.class).putExtra("ParametreJeu", s);
        return Robolectric.buildActivity(JeuActivity.class, i).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void answer(JeuActivity a, boolean right) {
        int expected = a.gameState.currentNote().noteIndex;
        // A wrong answer presses button 0, or button 1 when 0 is the right one.
        a.boutons.get(right ? expected : (expected == 0 ? 1 : 0)).performClick();
    }

    static Intent endScreen(JeuActivity a) {
        // getNextStartedActivity consumes the recorded intent, so a later call sees only newer
        // starts or null.
        Intent end = shadowOf(a).getNextStartedActivity();
        assertEquals(FinDeJeuActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return end;
    }

    @Test
    public void readingCountsAnswersShowsTheCoachAndTheSharpsUntilTheNextAnswer() {
        JeuActivity a = open(1, 1);
        NoteEntry first = a.gameState.currentNote();
        // The current note has state 4; once answered it turns to 3.
        assertEquals(4, first.state);
        for (NoteEntry n : a.gameState.NoteJeu) {
            assertEquals(n == first, n.visible);
            assertEquals(0, n.stringIndex); // corde de Sol choisie
        }
        answer(a, true);
        assertEquals(3, first.state);
        assertEquals(a.getResources().getStringArray(R.array.notes_latin)[first.noteId - 1],
                a.textViewCoachAnswer.getText().toString());
        assertEquals(a.getColor(R.color.textFeedbackCorrect), a.textViewCoachAnswer.getCurrentTextColor());
        NoteEntry second = a.gameState.currentNote();
        assertTrue(second.visible && second.state == 4 && !first.visible);

        // The toggle shows sharp and flat names. Button 2 has none and is disabled; the next
        // answer restores plain names.
        a.toggleButton.performClick();
        assertEquals("Do#\nRéb", a.boutons.get(0).getText().toString());
        assertFalse(a.boutons.get(2).isEnabled());
        answer(a, false);
        assertEquals(a.getColor(R.color.textFeedbackWrong), a.textViewCoachAnswer.getCurrentTextColor());
        assertEquals("1/2 (50 %)", a.textViewScore.getText().toString());
        assertEquals("Do", a.boutons.get(0).getText().toString());
        assertTrue(a.boutons.get(2).isEnabled());

        // Fin de série : une nouvelle série après la pause
        answer(a, true);
        answer(a, true);
        // idle(0) runs only pending work. The buttons stay off during the pause between series,
        // which 200 ms covers.
        idle(0);
        assertFalse(a.boutons.get(0).isEnabled());
        idle(200);
        assertNotSame(first, a.gameState.currentNote());
        assertEquals(4, a.gameState.currentNote().state);
        assertTrue(a.boutons.get(0).isEnabled());
        // Chaque affichage recalcule les colonnes du manche sans les empiler
        assertEquals(a.view.drawStyle.columnCount + 1, a.view.columns.size());
    }

    @Test
    public void chronoShowsTimeLeftAndEndsAtZero() {
        JeuActivity a = open(1, 2);
        idle(6100);
        answer(a, true);
        // After 30 s more the one-minute chrono reads 0:30 with one answer counted. The next 31 s
        // pass its end.
        idle(30000);
        assertEquals("0:30", a.textViewChrono.getText().toString());
        assertEquals("1", a.textViewCompteur.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(31000);
        assertEquals(1, endScreen(a).getIntExtra("score_nbOK", -1));

        // Un jeu détruit en cours de manche (rotation) n'ouvre plus l'écran de fin
        ActivityController<JeuActivity> gone = Robolectric.buildActivity(JeuActivity.class, a.getIntent()).setup();
        // Same intent, second game destroyed mid-round. Once its time has run out, it must start
        // nothing.
        gone.pause().stop().destroy();
        idle(70000);
        assertNull(shadowOf(gone.get()).getNextStartedActivity());
    }

    @Test
    public void survivalEndsAtTheFirstErrorAndChallengeAfterItsNotes() {
        JeuActivity survival = open(1, 3);
        idle(6100);
        answer(survival, true);
        assertNull(shadowOf(survival).getNextStartedActivity());
        // One wrong answer ends survival at once. The end intent carries the start timestamp from
        // which the end screen counts seconds.
        answer(survival, false);
        Intent end = endScreen(survival);
        assertEquals(1, end.getIntExtra("score_nbNOK", -1));
        assertTrue(end.getLongExtra("timestampDebModeSurvie", 0) > 0);

        JeuActivity challenge = open(1, 4);
        idle(6100);
        // Four right answers of the five challenge notes keep the game running; the fifth ends it
        // at 100 %.
        for (int i = 0; i < 4; i++) {
            answer(challenge, true);
            idle(200);
        }
        assertNull(shadowOf(challenge).getNextStartedActivity());
        answer(challenge, true);
        assertEquals(100.0, endScreen(challenge).getDoubleExtra("score_pourcentage", 0), 0.001);
    }

    @Test
    public void dictationLocksButtonsWhileListeningAndWarnsWhenSoundIsOff() {
        // commit writes synchronously, so the sound-off preference is stored before the game reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(PreferencesStore.KEY_SOUND, false).commit();
        JeuActivity a = open(2, 1);
        // In dictation every note is hidden and the buttons stay locked while listening. With
        // sound off, the info line shows the player-hidden error.
        idle(0);
        for (NoteEntry n : a.gameState.NoteJeu)
            assertFalse(n.visible);
        for (Button b : a.boutons)
            assertFalse(b.isEnabled());
        assertEquals(a.getString(R.string.err_player_hidden), a.textViewInfo.getText().toString());
        assertEquals(View.GONE, a.textViewCoachAnswer.getVisibility());
        // The buttons unlock within one second, then lock again after an answer.
        idle(1000);
        for (Button b : a.boutons)
            assertTrue(b.isEnabled());
        answer(a, true);
        idle(0);
        assertFalse(a.boutons.get(0).isEnabled());
    }

    @Test
    public void seriesStayOnTheChosenStringAndScale() {
        GameSettings s = new GameSettings();
        s.exerciseType = 1;
        s.clefIndex = 1;
        s.gammeIndex = 1; // Do pentatonique majeure : Do Ré Mi Sol La
        // A session built without an activity; each next(true) draws a new series.
        GameSession g = new GameSession(RuntimeEnvironment.getApplication(), s, false);
        // Over twenty series, every note must stay on string index 0 and within the scale's ids 1,
        // 3, 5, 8, 10.
        for (int k = 0; k < 20; k++, g.next(true))
            for (NoteEntry n : g.NoteJeu)
                assertTrue(n.stringIndex == 0 && Arrays.asList(1, 3, 5, 8, 10).contains(n.noteId));
    }

    @Test
    public void quitAsksForConfirmation() {
        JeuActivity a = open(1, 1);
        shadowOf(a).clickMenuItem(R.id.btnQuitter);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Negative closes the dialog and keeps the game running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        shadowOf(a).clickMenuItem(R.id.btnQuitter);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        endScreen(a);
        // Confirming opens the end screen and drops the sound pool to null.
        assertNull(a.mSoundPool);
    }
}
