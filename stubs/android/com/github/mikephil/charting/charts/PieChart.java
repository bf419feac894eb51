package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (a renderer served by no registry here): draws one slice per PieEntry,
 * clockwise from the top in the data set's colours, the hole with the centre text, and the entry labels and values
 * when asked. animateY grows the slices. Usable from layout XML.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("###,###,##0.#");
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] sliceAngles = new float[0];
    private float total;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues = false;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Works out each slice's angle from the entries' share of their sum. */
    @Override
    public void notifyDataSetChanged() {
        PieData data = getData();
        if (data == null || data.getDataSet() == null) {
            sliceAngles = new float[0];
            return;
        }
        List<PieEntry> entries = data.getDataSet().getValues();
        total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getY());
        }
        sliceAngles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            sliceAngles[i] = total == 0f ? 0f : Math.abs(entries.get(i).getY()) / total * 360f;
        }
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        List<PieEntry> entries = set.getValues();
        float radius = Math.min(getWidth(), getHeight()) / 2f - Utils.convertDpToPixel(4f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float holeRadius = radius * 0.5f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        slicePaint.setStyle(Paint.Style.FILL);
        float start = 270f;
        for (int i = 0; i < sliceAngles.length && i < entries.size(); i++) {
            float sweep = sliceAngles[i] * phaseY;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            drawSliceText(canvas, set, entries.get(i), start + sweep / 2f, cx, cy, (radius + holeRadius) / 2f);
            start += sweep;
        }

        // Only the hole is painted here; MPAndroidChart also draws a half-transparent ring around
        // the hole, at 55% of the radius by default, which this stub does not draw.
        slicePaint.setColor(holeColor);
        canvas.drawCircle(cx, cy, holeRadius, slicePaint);

        if (centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(centerTextColor);
            float saved = textPaint.getTextSize();
            textPaint.setTextSize(Utils.convertDpToPixel(centerTextSizeDp));
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getTextSize() * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f + textPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
            textPaint.setTextSize(saved);
            textPaint.setColor(Color.BLACK);
        }
    }

    private void drawSliceText(Canvas canvas, PieDataSet set, PieEntry entry, float angle, float cx, float cy,
            float distance) {
        String label = drawEntryLabels ? entry.getLabel() : null;
        String value = null;
        if (set.isDrawValuesEnabled()) {
            value = usePercentValues
                    ? VALUE_FORMAT.format(total == 0f ? 0f : Math.abs(entry.getY()) / total * 100f) + " %"
                    : VALUE_FORMAT.format(entry.getY());
        }
        double radians = Math.toRadians(angle);
        float x = cx + (float) Math.cos(radians) * distance;
        float y = cy + (float) Math.sin(radians) * distance;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        if (label != null && value != null) {
            canvas.drawText(value, x, y, textPaint);
            canvas.drawText(label, x, y + textPaint.getTextSize() * 1.2f, textPaint);
        } else if (label != null) {
            canvas.drawText(label, x, y, textPaint);
        } else if (value != null) {
            canvas.drawText(value, x, y, textPaint);
        }
        textPaint.setColor(Color.BLACK);
    }
}
