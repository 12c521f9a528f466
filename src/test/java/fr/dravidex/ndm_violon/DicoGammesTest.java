package fr.dravidex.ndm_violon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import fr.dravidex.ndm_violon.graphisme.MancheView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import unnamed.NoteEntry;

/** The scale dictionary: choosing a scale, moving along it, playing it, its menu and its drawing. */
@RunWith(RobolectricTestRunner.class)
public class DicoGammesTest {

    private static DicoGammesActivity openCMajor() {
        DicoGammesActivity activity = Robolectric.buildActivity(DicoGammesActivity.class).setup().get();
        // Tonic position 0 (C) is already selected; type position 3 is the major scale
        activity.typeSpinner.setSelection(3);
        // The spinner listener is delivered through the main looper; idling runs it so the scale
        // is loaded before the checks.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String noteShown(DicoGammesActivity activity) {
        return ((TextView) activity.findViewById(R.id.dicogamme_octave_id)).getText().toString();
    }

    @Test
    public void cMajorShowsSevenNotesAndMovesAlongThem() {
        DicoGammesActivity activity = openCMajor();
        assertEquals(7, activity.gammeNotes.size());
        NoteEntry tonic = activity.gammeNotes.get(0);
        assertEquals(1, tonic.noteId);
        // State 4 marks the current note, and the tonic is current on opening.
        assertEquals(4, tonic.state);
        assertEquals("Do", noteShown(activity));
        // Previous is disabled at the first note and next at the last.
        assertFalse(activity.previousButton.isEnabled());

        activity.nextButton.performClick();
        assertEquals(4, activity.gammeNotes.get(1).state);
        assertEquals("Ré", noteShown(activity));
        assertTrue(activity.previousButton.isEnabled());

        // Clicks past the last note leave it current
        for (int i = 0; i < 8; i++) {
            activity.nextButton.performClick();
        }
        assertEquals(6, activity.currentIndex);
        assertEquals("Si", noteShown(activity));
        // Next stays disabled at index 6, the last of the seven notes.
        assertFalse(activity.nextButton.isEnabled());
        for (int i = 0; i < 8; i++) {
            activity.previousButton.performClick();
        }
        assertEquals(0, activity.currentIndex);
        assertFalse(activity.previousButton.isEnabled());
    }

    @Test
    public void playButtonPlaysTheCurrentNote() throws InterruptedException {
        DicoGammesActivity activity = openCMajor();
        // The samples load on a thread of their own
        for (int i = 0; i < 200 && activity.soundPlayer.soundIds.length == 0; i++) {
            Thread.sleep(10);
        }
        // Moves to Ré, note id 3, whose sample is note03. note01, the tonic's sample, must not
        // have played.
        activity.nextButton.performClick();
        activity.findViewById(R.id.dicogamme_play_btn).performClick();
        assertTrue(shadowOf(activity.soundPlayer.pool).wasResourcePlayed(R.raw.note03));
        assertFalse(shadowOf(activity.soundPlayer.pool).wasResourcePlayed(R.raw.note01));
    }

    @Test
    public void settingsItemOpensParametres() {
        DicoGammesActivity activity = openCMajor();
        RoboMenu menu = new RoboMenu(activity);
        // The menu must be inflated into the fake menu before an item can be found in it.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_parametres_id));
        assertEquals(ParametresActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boardDrawsStringsAndNotesInTheirColours() {
        DicoGammesActivity activity = openCMajor();
        MancheView board = activity.mancheView;
        // The bitmap matches the board's own size, and onDraw is called directly with no layout
        // pass.
        Bitmap bitmap = Bitmap.createBitmap(board.viewWidth, board.viewHeight, Bitmap.Config.ARGB_8888);
        board.onDraw(new Canvas(bitmap));

        // E: D string (index 1), column 2, first finger, drawn dark grey
        NoteEntry e = activity.gammeNotes.get(2);
        assertEquals(1, e.stringIndex);
        float x = board.marginLeft + board.gutter + board.columns.get(2).position - board.columns.get(2).width / 2;
        // String index k lies k line spacings below the top. This is index 1, the D string,
        // matching e.stringIndex.
        float y = board.marginTop + board.lineSpacing + board.staffOffset - board.drawStyle.stringWidth / 2;
        assertEquals(0xFF444444, bitmap.getPixel((int) x, (int) y));
        // F: same string, column 3, second finger
        x = board.marginLeft + board.gutter + board.columns.get(3).position - board.columns.get(3).width / 2;
        assertEquals(activity.getColor(R.color.noteDoigt2), bitmap.getPixel((int) x, (int) y));
        // The E string (index 3) is bare near the board's right edge
        y = board.marginTop + board.lineSpacing * 3 + board.staffOffset - board.drawStyle.stringWidth / 2;
        // Index 3 is three line spacings down. Near the right edge no note covers it, so the pixel
        // is the plain string colour.
        assertEquals(board.drawStyle.stringColor, bitmap.getPixel(board.viewWidth - 10, (int) y));
    }

    @Test
    public void interstitialShowsFromTheSeventhLoad() {
        // The load count outlives each activity, so seven builds in one test reach the showing
        // load. Loads 1 to 6 must not show the ad.
        for (int load = 1; load <= 7; load++) {
            DicoGammesActivity activity = Robolectric.buildActivity(DicoGammesActivity.class).setup().get();
            assertEquals(load == 7, activity.interstitialAd.wasShown());
        }
    }
}
