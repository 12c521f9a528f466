package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over a list of labels.
 */
public class NoteAdapter extends ArrayAdapter<String> {
    public NoteAdapter(Context context, ArrayList<String> labels) {
        super(context, android.R.layout.simple_spinner_item, labels);
        // The closed spinner uses simple_spinner_item, and the open list uses the dropdown layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
