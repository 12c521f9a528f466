package unnamed;

/**
 * A column of the drawn fingerboard: its right edge from the board's left edge, and its width.
 */
public class Column {
    public final float position;
    public final float width;

    /**
     * The left edge is position - width: position 120 and width 40 put it at 80.
     */
    public Column(float position, float width) {
        this.position = position;
        this.width = width;
    }
}
