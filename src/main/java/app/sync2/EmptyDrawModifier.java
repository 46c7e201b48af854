/*
 * Shared stateless draw modifier whose draw only calls begin on the draw context and paints
 * nothing.
 */
package app.sync2;

public final class EmptyDrawModifier implements DrawModifier {

    public static final EmptyDrawModifier INSTANCE = new EmptyDrawModifier();

    @Override
    public final void draw(final drawing.DrawScope schedule) {
        ((nodes.DrawContextImpl) schedule).begin();
    }
}
