package transition;

import dynamics.Pose;
import geometry.Vector2;

public final class ElementConfig {
    public final Vector2 offset = new Vector2();
    public float radius;
    public float damping;
    public Pose startPose;
    public Pose endPose;

    /**
     * The poses start as null, and ElementState reads endPose whenever radius and damping are
     * non-negative.
     */
    public ElementConfig() {
        offset.x = 0;
        offset.y = 0;
        radius = 6.0f;
        damping = 0.8f;
    }
}
