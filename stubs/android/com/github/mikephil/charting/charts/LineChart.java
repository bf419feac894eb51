package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (a renderer served by no registry here): draws each LineDataSet as a
 * straight or cubic line between its points (filled below, with circles and values when asked), the axes' lines,
 * grid lines and labels, and at the entry selected by a tap the highlight lines and the marker. Usable from
 * layout XML.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("###,###,##0.#");
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private Entry selectedEntry;
    private Highlight selected;
    private float bottomY;
    private float rangeY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutContent();
        // 10% room above and below the values, as the library leaves by default
        float span = yMax - yMin;
        // With equal minimum and maximum the library first widens the range by 1 each way and then
        // adds its 10%, so values all at 5 span 3.8 to 6.2; this stub pads by the larger of 1 and
        // a tenth of |yMax|, giving 4 to 6.
        float space = span > 0f ? span * 0.1f : Math.max(1f, Math.abs(yMax) * 0.1f);
        bottomY = yMin - space;
        rangeY = span + 2f * space;

        if (drawGridBackground) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, getAxisLeft(), true);
        drawYAxis(canvas, getAxisRight(), false);

        int saved = canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : getData().getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saved);

        if (drawBorders) {
            axisPaint.setColor(Color.BLACK);
            axisPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, axisPaint);
        }
        drawSelection(canvas);
    }

    private void layoutContent() {
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2],
                    getHeight() - viewPortOffsets[3]);
            return;
        }
        float pad = Utils.convertDpToPixel(10f);
        float labelHeight = textPaint.getTextSize() + Utils.convertDpToPixel(4f);
        float left = pad;
        float top = pad;
        float right = pad;
        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += labelHeight;
        }
        if (outsideLabels(getAxisLeft())) {
            left += textPaint.measureText(label(getAxisLeft(), yMax)) + Utils.convertDpToPixel(4f);
        }
        if (outsideLabels(getAxisRight())) {
            right += textPaint.measureText(label(getAxisRight(), yMax)) + Utils.convertDpToPixel(4f);
        }
        content.set(left, top, getWidth() - right, getHeight() - pad);
    }

    private static boolean outsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private float pixelX(float x) {
        if (xMax == xMin) {
            return content.centerX();
        }
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float pixelY(float y) {
        return content.bottom - (y - bottomY) / rangeY * content.height();
    }

    /** The label values: labelCount of them, evenly from min to max (one when min is max). */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        // The library rounds its label step to a tidy number; this stub divides the range exactly,
        // so 6 labels over -1 to 11 read -1, 1.4, 3.8, 6.2, 8.6 and 11.
        int count = min == max ? 1 : axis.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = count == 1 ? min : min + (max - min) * i / (count - 1);
        }
        return values;
    }

    private void drawXAxis(Canvas canvas) {
        XAxis axis = getXAxis();
        if (!axis.isEnabled()) {
            return;
        }
        boolean top = axis.getPosition() == XAxis.XAxisPosition.TOP;
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float[] values = labelValues(axis, xMin, xMax);
        for (float value : values) {
            float x = pixelX(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                String text = label(axis, value);
                float half = textPaint.measureText(text) / 2f;
                float textX = Math.max(half, Math.min(getWidth() - half, x));
                // The library puts bottom labels below the drawing area and leaves room for them;
                // this stub draws them just inside the area's bottom edge.
                float textY = top ? content.top - Utils.convertDpToPixel(4f)
                        : content.bottom - Utils.convertDpToPixel(4f);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, textX, textY, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float gap = Utils.convertDpToPixel(4f);
        for (float value : labelValues(axis, bottomY, bottomY + rangeY)) {
            float y = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, axisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x;
                if (left) {
                    textPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    x = inside ? content.left + gap : content.left - gap;
                } else {
                    textPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    x = inside ? content.right - gap : content.right + gap;
                }
                canvas.drawText(label(axis, value), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getValues();
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = pixelX(entries.get(i).getX());
            ys[i] = pixelY(entries.get(i).getY() * phaseY);
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(0, i - 2);
                int after = Math.min(count - 1, i + 1);
                float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
                float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
                float c2x = xs[i] - (xs[after] - xs[i - 1]) * intensity;
                float c2y = ys[i] - (ys[after] - ys[i - 1]) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The library fills down to zero or to the axis minimum, in the set's own fill colour;
            // this stub always fills to the area's bottom, in the line colour.
            fill.lineTo(xs[count - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        fillPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor());
                // The library takes these radii from the set's circle and hole settings; here they
                // are fixed at 4 and 2 dp.
                canvas.drawCircle(xs[i], ys[i], Utils.convertDpToPixel(4f), fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], Utils.convertDpToPixel(2f), fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(VALUE_FORMAT.format(entries.get(i).getY()), xs[i],
                        ys[i] - Utils.convertDpToPixel(6f), textPaint);
            }
        }
    }

    private void drawSelection(Canvas canvas) {
        if (selected == null) {
            return;
        }
        List<LineDataSet> sets = getData().getDataSets();
        if (selected.getDataSetIndex() >= sets.size()
                || !sets.get(selected.getDataSetIndex()).getValues().contains(selectedEntry)) {
            return;
        }
        LineDataSet set = sets.get(selected.getDataSetIndex());
        float x = pixelX(selectedEntry.getX());
        float y = pixelY(selectedEntry.getY() * phaseY);
        if (set.isDrawHighlightIndicatorsEnabled()) {
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setColor(HIGHLIGHT_COLOR);
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
        if (getMarker() != null) {
            getMarker().refreshContent(selectedEntry, selected);
            getMarker().draw(canvas, x, y);
        }
    }

    /**
     * Selects the entry nearest in x to the tap among the data sets whose highlighting is on; a tap on the entry
     * already selected, or with no such entry, clears the selection.
     */
    @Override
    protected void onTap(float x, float y) {
        layoutContent();
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<LineDataSet> sets = getData().getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            if (!sets.get(s).isHighlightEnabled()) {
                continue;
            }
            for (Entry e : sets.get(s).getValues()) {
                // Only the x distance counts here, and the first of equally near entries wins; the
                // library also weighs the pixel distance in y between sets at the same x.
                float distance = Math.abs(pixelX(e.getX()) - x);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        OnChartValueSelectedListener listener = getSelectionListener();
        if (nearest == null || nearest == selectedEntry) {
            selected = null;
            selectedEntry = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            selected = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            selectedEntry = nearest;
            if (listener != null) {
                listener.onValueSelected(nearest, selected);
            }
        }
        invalidate();
    }
}
