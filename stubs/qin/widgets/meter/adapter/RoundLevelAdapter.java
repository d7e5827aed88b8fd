// Stand-in for the maker's qin widgets library (no registry serves it): a round meter's level
// (its picture shown over the swept angle) or its pointer (its picture turned to the angle; the
// picture points to three o'clock), for values 0..240000 over 270 degrees from the lower left.
package qin.widgets.meter.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import qin.widgets.meter.Meter;

public class RoundLevelAdapter extends Meter.MeterAdapter {
    private final boolean level;
    private final Bitmap bitmap;

    public RoundLevelAdapter(boolean level, Bitmap bitmap) {
        super(135, 270, 0, 240000);
        this.level = level;
        this.bitmap = bitmap;
    }

    @Override
    public void drawTick(Canvas canvas, int tick) {
        RectF bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        float angle = sweepAngleOf(tick);
        canvas.save();
        if (level) {
            Path sector = new Path();
            sector.moveTo(bounds.centerX(), bounds.centerY());
            sector.arcTo(bounds, startVal, angle);
            sector.close();
            canvas.clipPath(sector);
        } else {
            canvas.rotate(startVal + angle, bounds.centerX(), bounds.centerY());
        }
        canvas.drawBitmap(bitmap, null, bounds, null);
        canvas.restore();
    }
}
