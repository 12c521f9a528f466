package unnamed;

import android.content.DialogInterface;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * "No" of the quit confirmation: closes the dialog and the game goes on.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final JeuActivity activity;

    public CancelClickListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses cancel rather than dismiss, so the dialog's cancel listener, if one is set, also
        // runs.
        dialog.cancel();
    }
}
