/*
 * Abstract modifier node base holding one mutable TaskSaveContinuation reference.
 */
package app.sync2;

public abstract class AbstractNodeHolder extends nodes.ModifierNodeBase {
    public TaskSaveContinuation node;
}
