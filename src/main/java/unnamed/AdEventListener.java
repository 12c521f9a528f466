package unnamed;

/**
 * Marker type of the listeners ListenerRegistry keeps for this ad event kind.
 */
public interface AdEventListener {
}
