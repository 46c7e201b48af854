/*
 * Modifier node holding one mutable draw node reference, null until assigned.
 */
package app.sync2;

public final class NodeHolder extends nodes.ModifierNodeBase {
    public nodes.DrawNode node;
}
