package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import fr.dravidex.ndm_violon.R;

/**
 * Plays the note samples and the answer feedback through a SoundPool. Each sample is a note of
 * octave 4; playNote shifts it to the note's octave with the playback rate.
 */
public class SoundPlayer {
    // Note id of each answer button 0..6 (C..B)
    private static final int[] BUTTON_NOTES = {1, 3, 5, 6, 8, 10, 12};

    public final Context context;
    public final SoundPool pool;
    public int[] soundIds = new int[0];
    public int correctSound, wrongSound;

    public SoundPlayer(Context context) {
        this.context = context;
        // At most four samples sound at the same time.
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    /** Loads one sample per note id 1..12, and the two feedback sounds. */
    public void loadBank(int[] bank) {
        // Ids are collected in a local array and published only once the whole bank is queued, so
        // soundFor answers from the previous array (empty at first, giving 0) until then.
        int[] ids = new int[bank.length];
        for (int i = 0; i < bank.length; i++) {
            ids[i] = pool.load(context, bank[i], 1);
        }
        correctSound = pool.load(context, R.raw.juste, 1);
        wrongSound = pool.load(context, R.raw.faux, 1);
        soundIds = ids;
    }

    /** The loaded sample of a note id 1..12, 0 when it is not loaded. */
    public int soundFor(int noteId) {
        // Index i holds the sample of note id i + 1; ids outside 1..bank length give 0, which
        // playNote ignores.
        return noteId >= 1 && noteId <= soundIds.length ? soundIds[noteId - 1] : 0;
    }

    /** The loaded sample of an answer button 0..6. */
    public int soundIdFor(int buttonIndex) {
        return buttonIndex >= 0 && buttonIndex < BUTTON_NOTES.length ? soundFor(BUTTON_NOTES[buttonIndex]) : 0;
    }

    /** Plays a sample in the given octave (3 to 5); any other octave plays it as recorded. */
    public void playNote(int soundId, int pitch) {
        if (soundId != 0) {
            // The rate is 2^(octave - 4): octave 3 plays at 0.5 and octave 5 at 2.0, one octave
            // down or up from the octave-4 sample. These are the limits of SoundPool's rate range.
            float rate = pitch >= 3 && pitch <= 5 ? (float) Math.pow(2, pitch - 4) : 1f;
            pool.play(soundId, 1f, 1f, 1, 0, rate);
        }
    }

    public void playFeedback(boolean correct) {
        pool.play(correct ? correctSound : wrongSound, 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        pool.release();
    }
}
