package unnamed;

/**
 * Loads the note samples into a SoundPlayer, off the UI thread.
 */
public class SoundLoadTask implements Runnable {
    public final SoundPlayer player;
    public final int[] bank;

    public SoundLoadTask(SoundPlayer player, int[] bank) {
        this.player = player;
        this.bank = bank;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task, loading the given bank once per run.
        player.loadBank(bank);
    }
}
