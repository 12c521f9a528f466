package fr.dravidex.ndm_violon;

import android.app.Activity;
import android.os.Bundle;

/**
 * Aide : le texte qui explique le jeu.
 */
public class AideActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole help text comes from the layout; nothing is set from code here.
        setContentView(R.layout.activity_aide);
    }
}
