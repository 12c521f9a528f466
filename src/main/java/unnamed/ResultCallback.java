package unnamed;

/**
 * Marker type of callbacks that receive a result.
 */
public interface ResultCallback {
}
