/*
 * Draws a rounded rectangle into a draw scope from values captured at construction. A filled area
 * is painted with the corner radius over the whole scope. Otherwise, a radius whose x is below
 * half the stroke draws through a clip inset by the stroke width, and a larger radius draws the
 * outline at topLeft and size with the stored style.
 */
package app.sync2;

import drawing.CanvasScope;
import drawing.DrawContext;
import drawing.DrawUtils;

import geometry.CornerRadii;
import geometry.Sizes;

public final class DrawLayerLambda extends lambdas.LambdaBase implements functions.Function1 {
    /**
     * Chooses between the whole-area fill and the two outline paths.
     */
    public final boolean fillArea;
    public final graphics.Brush brush;
    public final long cornerRadius;
    /**
     * Compared against the radius x to pick the outline path and passed with the radius to a_2.d
     * on the unclipped path.
     */
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long size;
    public final drawing.DrawStyle style;

    public DrawLayerLambda(final boolean fillArea, final graphics.Brush brush, final long cornerRadius, final float halfStroke, final float strokeWidth, long topLeft, long size, final drawing.DrawStyle style) {
        super(1);
        this.fillArea = fillArea;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }


    @Override
    public final Object invoke(final Object p0) {
        nodes.DrawContextImpl drawContextImpl = (nodes.DrawContextImpl) ((drawing.DrawScope) p0);
        drawContextImpl.begin();
        if (this.fillArea) {
            DrawUtils.drawRoundRect(drawContextImpl, brush, 0L, 0L, cornerRadius, null, 246);
        } else {
            long radius = cornerRadius;
            float radiusX = CornerRadii.x(radius);
            float halfStroke = this.halfStroke;
            // Example: strokeWidth 8 on a 100 by 60 scope clips to left 8, top 8, right 92 and
            // bottom 52 before the rounded rectangle is drawn.
            if (radiusX < halfStroke) {
                float inset = this.strokeWidth;
                CanvasScope canvasScope = drawContextImpl.canvasScope;
                float width = Sizes.width(canvasScope.size());
                float inset2 = this.strokeWidth;
                float right = width - inset2;
                float bottom = Sizes.height(canvasScope.size()) - inset2;
                graphics.Brush clippedBrush = brush;
                long clippedRadius = cornerRadius;
                DrawContext drawContext = canvasScope.drawContext;
                long previousSize = drawContext.getSize();
                // save, then restore and setSize in the finally block, return the canvas and the
                // draw size to their earlier state even when drawing throws.
                drawContext.canvas().save();
                try {
                    drawContext.transform.drawContext.canvas().clipRect(inset, inset, right, bottom, 0);
                    DrawUtils.drawRoundRect(drawContextImpl, clippedBrush, 0L, 0L, clippedRadius, null, 246);
                } finally {
                    drawContext.canvas().restore();
                    drawContext.setSize(previousSize);
                }
            } else {
                // The corner radius passed here comes from the stored radius and the half stroke
                // through a_2.d, with flag value 208.
                DrawUtils.drawRoundRect(drawContextImpl, brush, this.topLeft, size, androidx.compose.foundation.a_2.d(radius, halfStroke), style, 208);
            }
        }
        return core.Unit.INSTANCE;
    }
}
