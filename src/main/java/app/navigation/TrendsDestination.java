/*
 * Defines the TRENDS destination, labelled "Dashboard" with route key "trends", whose icon is an
 * outlined bar chart made of vector paths. The static initializer takes the icon from
 * DestinationIcons.cachedBarChart when present. Otherwise it draws three filled black rectangles
 * and stores the result there before TRENDS is created.
 */
package app.navigation;

import app.compose.graphics.Colors;
import app.compose.graphics.SolidColorBrush;
import androidx.compose.ui.graphics.vector.PathNode.Close;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;
import graphics.path.VectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;
import graphics.path.VectorIconBuilder;

import java.util.ArrayList;

public final class TrendsDestination extends Destination {
    public static final TrendsDestination TRENDS;

    static {
        // Builds the bar chart icon (three bars) once and caches it
        ImageVector barChart = DestinationIcons.cachedBarChart;
        // Reuses the icon cached in DestinationIcons, so the three bar paths are built at most once
        // while the cache holds it.
        if (barChart == null) {
            VectorIconBuilder builder = new VectorIconBuilder("Outlined.BarChart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
            long color = Colors.BLACK;
            SolidColorBrush leftFill = new SolidColorBrush(color);
            // Each bar is a closed rectangle: move to its top-left corner, go right 4, down by its
            // height, back left 4, then close.
            ArrayList leftBar = new ArrayList<>(32);
            // Left bar: x 4 to 8, y 9 to 9 + 11 = 20.
            leftBar.add(new MoveTo(4.0F, 9.0F));
            leftBar.add(new RelativeHorizontalTo(4.0F));
            leftBar.add(new RelativeVerticalTo(11.0F));
            leftBar.add(new RelativeHorizontalTo(-4.0F));
            // One Close instance ends all three paths.
            Close close = Close.INSTANCE;
            leftBar.add(close);
            VectorIconBuilder.addPath(builder, leftBar, leftFill);
            SolidColorBrush rightFill = new SolidColorBrush(color);
            ArrayList rightBar = new ArrayList<>(32);
            // Right bar: x 16 to 20, y 13 to 13 + 7 = 20, so it shares the baseline at 20.
            rightBar.add(new MoveTo(16.0F, 13.0F));
            rightBar.add(new RelativeHorizontalTo(4.0F));
            rightBar.add(new RelativeVerticalTo(7.0F));
            rightBar.add(new RelativeHorizontalTo(-4.0F));
            rightBar.add(close);
            VectorIconBuilder.addPath(builder, rightBar, rightFill);
            SolidColorBrush middleFill = new SolidColorBrush(color);
            ArrayList middleBar = new ArrayList<>(32);
            // Middle bar, the tallest: x 10 to 14, y 4 to 20. The bars never overlap, so adding it
            // last doesn't change the drawn result.
            middleBar.add(new MoveTo(10.0F, 4.0F));
            middleBar.add(new RelativeHorizontalTo(4.0F));
            middleBar.add(new RelativeVerticalTo(16.0F));
            middleBar.add(new RelativeHorizontalTo(-4.0F));
            middleBar.add(close);
            VectorIconBuilder.addPath(builder, middleBar, middleFill);
            barChart = builder.build();
            DestinationIcons.cachedBarChart = barChart;
        }
        TRENDS = new TrendsDestination("trends", barChart, "Dashboard", null);
    }

    public TrendsDestination(String key, ImageVector icon, String label, Integer iconResId) {
        super(key, icon, label, iconResId);
    }
}
