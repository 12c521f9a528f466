package fr.dravidex.ndm_violon;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AboutClickListener;

/**
 * À propos : le nom de l'application et un bouton qui ferme l'écran.
 */
public class AProposActivity extends Activity {
    /** Ce que fait le bouton de l'écran. */
    public interface ClickAction {
        void execute();
    }

    /**
     * The default action closes the screen. The field is public and not final, so it can be
     * replaced before a click.
     */
    public ClickAction clickAction = this::finish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apropos);
        findViewById(R.id.apropos_button).setOnClickListener(new AboutClickListener(this));
    }
}
