package unnamed;

import android.widget.CompoundButton;

import fr.dravidex.ndm_violon.JeuActivity;

/**
 * The labels toggle of the game screen: checked, the answer buttons name the sharps (Mi and Si,
 * which have none, are locked) until the next answer unchecks it.
 */
public class LabelsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final JeuActivity activity;

    public LabelsToggleListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored before writeButtons runs, so the buttons are rewritten after the mode changes.
        activity.AfficheLabels = isChecked;
        activity.writeButtons();
        // Le toggle est actif exactement quand les boutons le sont : on garde cet état
        activity.setButtonsEnabled(buttonView.isEnabled());
    }
}
