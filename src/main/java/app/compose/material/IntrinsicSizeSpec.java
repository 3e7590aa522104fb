/*
 * Contract for fixed intrinsic sizes in whole pixels: width queries take a density and a layout
 * direction, while height queries take only a density.
 */
package app.compose.material;

public interface IntrinsicSizeSpec {
    int maxIntrinsicHeight(androidx.compose.ui.unit.Density density);

    int maxIntrinsicWidth(androidx.compose.ui.unit.Density density, androidx.compose.ui.unit.LayoutDirection direction);

    int minIntrinsicHeight(androidx.compose.ui.unit.Density density);

    int minIntrinsicWidth(androidx.compose.ui.unit.Density density, androidx.compose.ui.unit.LayoutDirection direction);
}
