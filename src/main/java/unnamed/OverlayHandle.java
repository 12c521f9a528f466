package unnamed;

/**
 * Marker type of the ad overlay handle kept by ListenerRegistry.
 */
public interface OverlayHandle {
}
