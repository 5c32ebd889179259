// Stands in for Material's ShapeAppearanceModel.CornerSizeUnaryOperator.
package shape;

public interface CornerSizeOperator {
    CornerSize apply(CornerSize size);
}
