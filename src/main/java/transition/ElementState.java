package transition;

import dynamics.Pose;
import geometry.Vector2;

/**
 * The transition state of one element. The origin and both poses are fixed at construction.
 */
public final class ElementState {
    public final Vector2 origin;
    public final Pose startPose;
    public final Pose endPose;
    public ElementState previous = null;
    public ElementState next = null;
    public final NodeLink startLink;
    public final NodeLink endLink;
    public boolean initialized;

    public float radius;
    public float damping;
    public float offsetX = 0;
    public float offsetY = 0.0f;
    public float rotation;

    public final Vector2 transform = new Vector2();
    public final Vector2 inverseTransform = new Vector2();
    public final Vector2 pivot = new Vector2();
    public final Vector2 scratch = new Vector2();

    public final com.bumptech.glide.load.resource.bitmap.b_2 resourceTransform = new com.bumptech.glide.load.resource.bitmap.b_2();

    public ElementState(Vector2 origin, ElementConfig config) {
        this.origin = origin;
        startPose = config.startPose;
        endPose = config.endPose;
        initialized = false;
        // Each state gets two new links of its own, which are not shared with other states.
        startLink = new NodeLink();
        endLink = new NodeLink();

        // Negative parameters leave the state unset.
        if (!(config.radius < 0.0f) && !(config.damping < 0.0f)) {
            // NaN is not below zero, so it passes this check. pivot keeps the raw offset, while
            // transform is that offset mapped through endPose.transform.
            pivot.set(config.offset);
            transform.x = pivot.x;
            transform.y = pivot.y;
            transform.applyTransform(endPose.transform);

            radius = config.radius;
            damping = config.damping;
        }
    }
}
