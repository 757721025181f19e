package transition;

import dynamics.Pose;

/**
 * A node with left and right neighbours. All fields start as null.
 */
public final class NodeLink {

    public Pose position = null;
    public ElementState element = null;
    public NodeLink left = null;
    public NodeLink right = null;

}
