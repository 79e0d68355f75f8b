package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import imaging.core.EditFilter;
import imaging.core.EditMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture being edited and its edits. Strokes and clip frames are kept in the loaded picture's
 * pixels; undo and redo move whole strokes or applied clips; getBitmap draws them all.
 */
public class EditorCore {

    private static class Stroke {
        final Path path = new Path();
        final boolean mosaic;
        final int color;

        Stroke(boolean mosaic, int color) {
            this.mosaic = mosaic;
            this.color = color;
        }
    }

    private static Bitmap source;
    private static EditFilter filter;
    private static EditMode mode = EditMode.NONE;
    private static int penColor = Color.RED;
    /** Strokes and applied clips (RectF), oldest first. */
    private static final List<Object> done = new ArrayList<>();
    private static final List<Object> undone = new ArrayList<>();
    private static Stroke pending;
    private static RectF clip;

    static void load(Bitmap bitmap) {
        source = bitmap;
        filter = null;
        mode = EditMode.NONE;
        done.clear();
        undone.clear();
        pending = null;
        clip = null;
    }

    public static EditMode getMode() {
        return mode;
    }

    /** Entering CLIP starts the frame at the current clip. */
    public static void setMode(EditMode editMode) {
        mode = editMode;
        pending = null;
        clip = mode == EditMode.CLIP ? new RectF(currentClip()) : null;
    }

    public static void setPenColor(int color) {
        penColor = color;
    }

    public static void setFilter(EditFilter editFilter) {
        filter = editFilter;
    }

    public static void undo() {
        if (!done.isEmpty()) undone.add(done.remove(done.size() - 1));
    }

    public static void redo() {
        if (!undone.isEmpty()) done.add(undone.remove(undone.size() - 1));
    }

    public static void finishDoodle() {
        if (pending != null && !pending.mosaic) commit(pending);
    }

    public static void finishMosaic() {
        if (pending != null && pending.mosaic) commit(pending);
    }

    /** Applies the clip frame and leaves CLIP mode. */
    public static void apply() {
        if (mode != EditMode.CLIP) return;
        if (clip != null && !clip.isEmpty()) commit(new RectF(clip));
        setMode(EditMode.NONE);
    }

    /** Puts the clip frame back around the whole picture. */
    public static void reset() {
        if (mode == EditMode.CLIP && source != null) clip = new RectF(0, 0, source.getWidth(), source.getHeight());
    }

    /** The edited picture, clipped. */
    public static Bitmap getBitmap() {
        return render(true);
    }

    private static void commit(Object edit) {
        done.add(edit);
        undone.clear();
        pending = null;
    }

    static void startStroke(float x, float y) {
        if (mode != EditMode.DOODLE && mode != EditMode.MOSAIC) return;
        pending = new Stroke(mode == EditMode.MOSAIC, penColor);
        pending.path.moveTo(x, y);
    }

    static void lineTo(float x, float y) {
        if (pending != null) pending.path.lineTo(x, y);
    }

    static RectF getClip() {
        return clip;
    }

    static void setClip(RectF frame) {
        if (mode == EditMode.CLIP && source != null && frame.intersect(0, 0, source.getWidth(), source.getHeight())) clip = frame;
    }

    /** The last applied clip, or the whole picture. */
    static RectF currentClip() {
        for (int i = done.size() - 1; i >= 0; i--) {
            if (done.get(i) instanceof RectF) return (RectF) done.get(i);
        }
        return source == null ? new RectF() : new RectF(0, 0, source.getWidth(), source.getHeight());
    }

    static Bitmap render(boolean clipped) {
        if (source == null) return null;
        Bitmap base = filter == null ? source : filter.apply(source);
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        int w = out.getWidth(), h = out.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        BitmapShader mosaic = null;
        List<Object> edits = new ArrayList<>(done);
        if (pending != null) edits.add(pending);
        for (Object edit : edits) {
            if (!(edit instanceof Stroke)) continue;
            Stroke stroke = (Stroke) edit;
            if (stroke.mosaic) {
                if (mosaic == null) {
                    // Blocks of 1/48 of the longer side.
                    int block = Math.max(1, Math.max(w, h) / 48);
                    Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, w / block), Math.max(1, h / block), false);
                    mosaic = new BitmapShader(Bitmap.createScaledBitmap(small, w, h, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }
                paint.setShader(mosaic);
                paint.setStrokeWidth(Math.max(w, h) / 20f);
            } else {
                paint.setShader(null);
                paint.setColor(stroke.color);
                paint.setStrokeWidth(Math.max(w, h) / 100f);
            }
            canvas.drawPath(stroke.path, paint);
        }
        if (!clipped) return out;
        Rect r = new Rect();
        currentClip().round(r);
        if (!r.intersect(0, 0, w, h) || (r.width() == w && r.height() == h)) return out;
        return Bitmap.createBitmap(out, r.left, r.top, r.width(), r.height());
    }
}
