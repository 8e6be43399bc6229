/*
 * Each onDraw works out a bounds rectangle from the view size and border width, then draws a
 * clipped background, a sine-shaped water fill and an optional label inside it. After construction
 * only process can change, through setProcess. While the wave has height and a non-zero velocity,
 * onDraw advances phase by the elapsed time and schedules its own next frame, so no separate
 * animator is needed.
 */
package com.solvenix.server.ctsgiant.function.battery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solvenix.server.ctsgiant.R;

/**
 * Battery level drawn as water in a shape: the wave fills wl_process percent of the height and
 * moves sideways at wl_waveVelocity (view widths per second). Attributes come from
 * R.styleable.WaveBatView; wl_shape is circle 0, square 1, rect 2, none 3 and wl_textLocation is
 * top 0, center 1, bottom 2, flow 3 (just above the water line).
 */
public class WaveBatView extends View {

    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_SQUARE = 1;
    public static final int SHAPE_RECT = 2;
    public static final int SHAPE_NONE = 3;

    public static final int TEXT_TOP = 0;
    public static final int TEXT_CENTER = 1;
    public static final int TEXT_BOTTOM = 2;
    public static final int TEXT_FLOW = 3;

    private int process;
    private final int shape;
    private final float shapeCorner;
    private final float borderWidth;
    private final String text;
    private final int textLocation;
    private final boolean textWave;
    private final float waveAmplitude;
    private final float waveVelocity;
    private final int waveColor;
    private final int waveBackgroundColor;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private final RectF bounds = new RectF();

    /** Horizontal offset of the wave as a fraction of one wavelength (0..1). */
    private float phase;
    /**
     * Time of the previous animated frame in milliseconds. A value of 0 means there was no earlier
     * frame, so the next draw only records the time.
     */
    private long lastFrameTime;

    public WaveBatView(Context context) {
        this(context, null);
    }

    public WaveBatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Reads attributes from XML and the default style. Every value has a default here, so the
        // view works with no attributes set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveBatView, defStyleAttr, 0);
        int borderColor = a.getColor(R.styleable.WaveBatView_wl_borderColor, Color.WHITE);
        borderWidth = a.getDimension(R.styleable.WaveBatView_wl_borderWidth, 2 * density);
        // A level given in XML, such as 150, is clamped to 100, the same as setProcess does.
        process = clamp(a.getInt(R.styleable.WaveBatView_wl_process, 0));
        shape = a.getInt(R.styleable.WaveBatView_wl_shape, SHAPE_CIRCLE);
        shapeCorner = a.getDimension(R.styleable.WaveBatView_wl_shapeCorner, 0f);
        String attrText = a.getString(R.styleable.WaveBatView_wl_text);
        text = attrText == null ? "" : attrText;
        boolean textBold = a.getBoolean(R.styleable.WaveBatView_wl_textBold, false);
        int textColor = a.getColor(R.styleable.WaveBatView_wl_textColor, Color.WHITE);
        textLocation = a.getInt(R.styleable.WaveBatView_wl_textLocation, TEXT_CENTER);
        float textSize = a.getDimension(R.styleable.WaveBatView_wl_textSize, 16 * density);
        int textStrokeColor = a.getColor(R.styleable.WaveBatView_wl_textStrokeColor, Color.TRANSPARENT);
        float textStrokeWidth = a.getDimension(R.styleable.WaveBatView_wl_textStrokeWidth, 0f);
        textWave = a.getBoolean(R.styleable.WaveBatView_wl_textWave, false);
        // A fraction of the shape's height, not pixels: 0.05 on a shape 200 px high gives a 10 px
        // crest above the water line and a 10 px trough below it.
        waveAmplitude = a.getFloat(R.styleable.WaveBatView_wl_waveAmplitude, 0.05f);
        waveBackgroundColor = a.getColor(R.styleable.WaveBatView_wl_waveBackgroundColor, 0x332E7DFF);
        waveColor = a.getColor(R.styleable.WaveBatView_wl_waveColor, 0xFF2E7DFF);
        waveVelocity = a.getFloat(R.styleable.WaveBatView_wl_waveVelocity, 0.5f);
        a.recycle();

        wavePaint.setColor(waveColor);
        backgroundPaint.setColor(waveBackgroundColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Copies size, alignment and typeface from textPaint, so it must run after textPaint is
        // set up. The outline paint then differs only in style, colour and width.
        textStrokePaint.set(textPaint);
        textStrokePaint.setStyle(Paint.Style.STROKE);
        textStrokePaint.setColor(textStrokeColor);
        textStrokePaint.setStrokeWidth(textStrokeWidth);
    }

    /**
     * Sets the water level in percent; values outside 0..100 are clamped.
     */
    public void setProcess(int process) {
        this.process = clamp(process);
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;

        // A stroke is centred on its path, so pulling the bounds in by half the border width keeps
        // the whole border inside the view.
        float inset = borderWidth / 2f;
        if (shape == SHAPE_SQUARE) {
            // Square uses the shorter side, centred: a 300 by 200 view gets a square 200 wide
            // running from x 50 to 250, before the inset is applied.
            float side = Math.min(w, h);
            bounds.set((w - side) / 2f + inset, (h - side) / 2f + inset, (w + side) / 2f - inset, (h + side) / 2f - inset);
        } else {
            bounds.set(inset, inset, w - inset, h - inset);
        }
        shapePath.reset();
        if (shape == SHAPE_CIRCLE) {
            shapePath.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        } else {
            shapePath.addRoundRect(bounds, shapeCorner, shapeCorner, Path.Direction.CW);
        }

        // The water line: 0% sits at the bottom of the shape, 100% at its top.
        float waterY = bounds.bottom - bounds.height() * process / 100f;
        // An empty or full shape gets a flat line. With no amplitude, the animation step at the
        // end of onDraw stops requesting frames.
        float amplitude = process == 0 || process == 100 ? 0f : bounds.height() * waveAmplitude;
        wavePath.reset();
        // The path runs from the bottom left, along the wave in 4 px steps, then down to the
        // bottom right, and closes, so it encloses the water below the wave. One sine period spans
        // the bounds width, shifted by phase. At process 30, in a shape 200 px high running from y
        // 0 to 200, the line sits at y 140.
        wavePath.moveTo(bounds.left, bounds.bottom);
        for (float x = bounds.left; x <= bounds.right; x += 4f) {
            double angle = 2 * Math.PI * ((x - bounds.left) / bounds.width() + phase);
            wavePath.lineTo(x, waterY + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(bounds.right, bounds.bottom);
        wavePath.close();

        // The clip is undone before the border and text are drawn, so the border stroke is not cut
        // in half by its own shape.
        canvas.save();
        if (shape != SHAPE_NONE) canvas.clipPath(shapePath);
        canvas.drawRect(bounds, backgroundPaint);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        if (shape != SHAPE_NONE && borderWidth > 0) canvas.drawPath(shapePath, borderPaint);

        if (text.length() > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textY;
            if (textLocation == TEXT_TOP) {
                // Subtracting half of ascent plus descent centres the glyphs vertically on a point
                // a quarter of the way down the bounds.
                textY = bounds.top + bounds.height() / 4f - (fm.ascent + fm.descent) / 2f;
            } else if (textLocation == TEXT_BOTTOM) {
                textY = bounds.bottom - bounds.height() / 4f - (fm.ascent + fm.descent) / 2f;
            } else if (textLocation == TEXT_FLOW) {
                // Puts the baseline above the highest crest, less the descent so that descenders
                // clear it, but never so high that the text leaves the top of the bounds.
                textY = Math.max(bounds.top - fm.ascent, waterY - amplitude - fm.descent);
            } else {
                textY = bounds.centerY() - (fm.ascent + fm.descent) / 2f;
            }
            if (textStrokePaint.getStrokeWidth() > 0) canvas.drawText(text, bounds.centerX(), textY, textStrokePaint);
            canvas.drawText(text, bounds.centerX(), textY, textPaint);
            if (textWave) {
                // The part of the text under the water takes the background colour, so it stays
                // readable on the wave.
                int color = textPaint.getColor();
                canvas.save();
                canvas.clipPath(wavePath);
                // Forcing full alpha makes the submerged text opaque even when the background
                // colour is translucent.
                textPaint.setColor(waveBackgroundColor | 0xFF000000);
                canvas.drawText(text, bounds.centerX(), textY, textPaint);
                textPaint.setColor(color);
                canvas.restore();
            }
        }

        // Moves the wave on by the time since the last frame, while the view is drawn.
        if (waveVelocity != 0f && amplitude > 0f) {
            long now = System.currentTimeMillis();
            if (lastFrameTime != 0) {
                // Advances by velocity times the seconds elapsed, then wraps. For example, phase
                // 0.9 at velocity 0.5 after 400 ms becomes 1.1, which is stored as 0.1.
                phase = (phase + waveVelocity * (now - lastFrameTime) / 1000f) % 1f;
            }
            lastFrameTime = now;
            // Asks for another draw on the next display frame, which runs this method again and
            // keeps the wave moving.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this reset, the time spent detached would count as one long frame, and the wave
        // would jump when the view is attached again.
        lastFrameTime = 0;
    }
}
