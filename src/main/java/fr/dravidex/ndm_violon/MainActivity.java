package fr.dravidex.ndm_violon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import unnamed.GameSettings;

/**
 * Menu principal : les quatre modes de jeu pour le type d'exercice choisi, la boutique, les
 * scores, les offres, l'à-propos et le dictionnaire des gammes.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Order matters: positions 0..3 are game modes 1..4, and positions 4..8 map to SCREENS in the
     * same order.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private static final Class<?>[] SCREENS = {BoutiqueActivity.class, ScoresActivity.class, OffresActivity.class,
            AProposActivity.class, DicoGammesActivity.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int button = 0;
        // Only the views registered in onCreate reach here; an id missing from BUTTONS would run
        // past the array and throw.
        while (BUTTONS[button] != v.getId()) {
            button++;
        }
        if (button < 4) {
            // Boutons 1 à 4 : modes de jeu 1 à 4
            GameSettings parametreJeu = new GameSettings();
            parametreJeu.gameMode = button + 1;
            // Exercise type 2 when dictation is checked, otherwise 1 (note reading).
            parametreJeu.exerciseType = ((RadioButton) findViewById(R.id.radio_dictee)).isChecked() ? 2 : 1;
            startActivity(new Intent(this, OptionsActivity.class).putExtra("ParametreJeu", parametreJeu));
        } else {
            // button5 opens the shop and button9 opens the scale dictionary.
            startActivity(new Intent(this, SCREENS[button - 4]));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_parametres_id) {
            startActivity(new Intent(this, ParametresActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
