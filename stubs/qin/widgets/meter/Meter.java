// Stand-in for the maker's qin widgets library (no registry serves it): a meter whose tick moves
// to each new value in steps, drawn by its adapter over a dial that is drawn once per size.
package qin.widgets.meter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class Meter extends View {
    protected static final boolean DEBUG = false;
    protected static final String TAG = "Meter";
    private static final long FRAME = 16;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected MeterAdapter adapter;
    /** The view's picture (the dial with the tick over it) and its canvas. */
    protected Bitmap mCache;
    protected Canvas cacheCanvas;
    /** The dial alone, drawn again after a new size. */
    protected Bitmap dial;
    /** Where the tick is, how far it still goes and how far it goes each frame. */
    protected float tickPosition;
    protected float mDx;
    protected float moveSpeed;

    /** One frame of the tick's move toward its target. */
    protected final Runnable updateVernier = new Runnable() {
        @Override
        public void run() {
            float step = Math.min(Math.abs(mDx), moveSpeed) * Math.signum(mDx);
            tickPosition += step;
            mDx -= step;
            invalidate();
            if (mDx != 0) mHandler.postDelayed(this, FRAME);
        }
    };

    public Meter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Meter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MeterAdapter adapter) {
        this.adapter = adapter;
        dial = null;
        invalidate();
    }

    /** Moves the tick to the value tick (in the adapter's range). */
    public void updateTick(int tick) {
        updatePosition(tick);
    }

    protected void updatePosition(float position) {
        mHandler.removeCallbacks(updateVernier);
        mDx = validPosition(position) - tickPosition;
        moveSpeed = speed(mDx);
        updateVernier.run();
    }

    /** The position kept within the adapter's range. */
    protected int validPosition(float position) {
        if (adapter == null) return (int) position;
        return (int) Math.max(adapter.minVal, Math.min(adapter.maxVal, position));
    }

    /** The step per frame: a move of dx takes the adapter's acceleration() frames. */
    protected float speed(float dx) {
        int frames = adapter == null ? 1 : Math.max(1, adapter.acceleration());
        return Math.max(1f, Math.abs(dx) / frames);
    }

    /** The size for a measure spec, rawSize when the spec leaves it free. */
    protected int measureSize(int measureSpec, int rawSize) {
        int size = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY: return size;
            case MeasureSpec.AT_MOST: return Math.min(size, rawSize);
            default: return rawSize;
        }
    }

    /** Measures the view and makes the cache for its size. */
    protected void measureSetup(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureSize(widthMeasureSpec, getSuggestedMinimumWidth());
        int h = measureSize(heightMeasureSpec, getSuggestedMinimumHeight());
        setMeasuredDimension(w, h);
        if (w > 0 && h > 0 && (mCache == null || mCache.getWidth() != w || mCache.getHeight() != h)) {
            mCache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(mCache);
            dial = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureSetup(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || mCache == null) return;
        if (dial == null) {
            dial = Bitmap.createBitmap(mCache.getWidth(), mCache.getHeight(), Bitmap.Config.ARGB_8888);
            adapter.drawDial(new Canvas(dial));
        }
        mCache.eraseColor(0);
        cacheCanvas.drawBitmap(dial, 0, 0, null);
        adapter.drawTick(cacheCanvas, (int) tickPosition);
        canvas.drawBitmap(mCache, 0, 0, null);
    }

    /**
     * Draws a meter: values minVal..maxVal sweep angles from startVal (degrees, clockwise from
     * three o'clock) over sweep degrees.
     */
    public abstract static class MeterAdapter {
        protected final int startVal;
        protected final int sweep;
        protected final int minVal;
        protected final int maxVal;

        public MeterAdapter(int startVal, int sweep, int minVal, int maxVal) {
            this.startVal = startVal;
            this.sweep = sweep;
            this.minVal = minVal;
            this.maxVal = maxVal;
        }

        /** The angle of tick from startVal. */
        public float sweepAngleOf(int tick) {
            return (tick - minVal) * (float) sweep / (maxVal - minVal);
        }

        /** Frames a move takes. */
        public int acceleration() {
            return 8;
        }

        public void drawDial(Canvas canvas) {
        }

        public abstract void drawTick(Canvas canvas, int tick);
    }
}
