/*
 * Tracks a playback position and a target offset, both in the same time unit. updateTarget clamps
 * the target offset and resets the position to it, while stepForward advances the position by
 * stepSize. Any value still equal to TIME_UNSET counts as not set.
 */
package unnamed;

public final class PlaybackSpeedTracker {
  /**
   * Sentinel meaning not set; it equals Long.MIN_VALUE + 1.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  public final long startPosition;
  public final long stepSize;

  public long targetLiveOffset;
  public long minTargetOffset;
  public long minLiveOffset;
  public long maxLiveOffset;
  public float minSpeedRatio;
  public float maxSpeedRatio;

  public float speed;
  public long lastOffsetUpdate;
  public long currentOffset;
  public long currentPosition;
  public long lastSpeedUpdate;
  public long lastTargetUpdate;

  
  public PlaybackSpeedTracker(long startPosition, long stepSize) {
    this.startPosition = startPosition;
    this.stepSize = stepSize;
    targetLiveOffset = TIME_UNSET;
    minTargetOffset = TIME_UNSET;
    minLiveOffset = TIME_UNSET;
    maxLiveOffset = TIME_UNSET;
    minSpeedRatio = 0.97f;
    maxSpeedRatio = 1.03f;
    speed = 1.0f;
    lastOffsetUpdate = TIME_UNSET;
    currentOffset = TIME_UNSET;
    currentPosition = TIME_UNSET;
    lastSpeedUpdate = TIME_UNSET;
    lastTargetUpdate = TIME_UNSET;
  }

  // Moves the current position forward by one step, capped at the maximum live offset
  public final void stepForward() {
    if (currentPosition == TIME_UNSET) {
      return;
    }
    currentPosition = currentPosition + stepSize;
    // With stepSize 500, position 3800 and maxLiveOffset 4000, the position becomes 4300 and is
    // then capped to 4000.
    if (maxLiveOffset != TIME_UNSET && currentPosition > maxLiveOffset) {
      currentPosition = maxLiveOffset;
    }
    lastOffsetUpdate = TIME_UNSET;
  }

  public final long getCurrentPosition() {
    return currentPosition;
  }

  
  public final void updateTarget() {
    long newTargetOffset = targetLiveOffset;
    // When minTargetOffset is set it replaces the target; the result is then clamped, so target
    // 5000 with min 2000 and max 4000 gives 4000.
    if (newTargetOffset != TIME_UNSET) {
      if (minTargetOffset != TIME_UNSET) {
        newTargetOffset = minTargetOffset;
      }
      if (minLiveOffset != TIME_UNSET && newTargetOffset < minLiveOffset) {
        newTargetOffset = minLiveOffset;
      }
      if (maxLiveOffset != TIME_UNSET && newTargetOffset > maxLiveOffset) {
        newTargetOffset = maxLiveOffset;
      }
    }
    // An unchanged offset keeps the current position and the update timestamps as they are.
    if (currentOffset == newTargetOffset) {
      // Nothing to do.
      return;
    }
    currentOffset = newTargetOffset;
    currentPosition = newTargetOffset;

    lastSpeedUpdate = TIME_UNSET;
    lastTargetUpdate = TIME_UNSET;
    lastOffsetUpdate = TIME_UNSET;
  }
}
