/*
 * Node source that creates a draw node for a given interaction source.
 */
package app.sync2;

public interface NodeFactory extends NodeSource {
    public abstract nodes.DrawNode createNode(final interaction.InteractionSource source);
}
