/*
 * Draws a month grid of eight equal rows. Row 0 holds "<", the year-month title and ">". Row 1
 * holds the weekday names from Sunday, and rows 2 to 7 hold the days, placed after the weekday of
 * the 1st. shown always holds day 1 of the displayed month. The selection lives apart in
 * selYear/selMonth/selDay, so paging months leaves it in place, and it is circled only when its
 * month is shown. A release maps the touch to a cell using the same cell sizes as drawing.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar: a title row with "<" and ">" to change the month, a weekday row and the days.
 * Tapping a day selects it and reports year, month (1-12) and day.
 */
public class CalendarView extends View {
    /**
     * Labels for columns 0 to 6, starting with Sunday to match firstColumn.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One title row, one weekday row and six day rows; a 31-day month starting on Saturday ends at
     * position 36, in the sixth day row.
     */
    private static final int ROWS = 8;

    private final Calendar shown = Calendar.getInstance();
    /**
     * selYear -1 means nothing is selected: it never equals a shown year, so no circle is drawn.
     * selMonth is zero-based like Calendar.MONTH.
     */
    private int selYear = -1, selMonth, selDay;
    private OnDateSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        shown.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Selects the date "yyyy-MM-dd" and shows its month; an unreadable text is ignored.
     */
    public void setDate(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return;
        }
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        selDay = c.get(Calendar.DAY_OF_MONTH);
        shown.set(selYear, selMonth, 1);
        invalidate();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / 7;
        // Asks for square cells: a width of 600 gives cells of 85 and a wanted height of 680,
        // which resolveSize may cap to the parent's spec.
        setMeasuredDimension(width, resolveSize(cell * ROWS, heightMeasureSpec));
    }

    private float cellW() {
        return getWidth() / 7f;
    }

    private float cellH() {
        return getHeight() / (float) ROWS;
    }

    private int firstColumn() {
        // Column of day 1: Sunday gives 0 and Saturday 6, since DAY_OF_WEEK runs 1..7 from SUNDAY.
        return shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellW(), h = cellH();
        // Half of ascent plus descent; subtracting it from a row centre centres the text
        // vertically.
        float off = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.parseColor("#333333"));
        canvas.drawText("<", w / 2, h / 2 - off, paint);
        canvas.drawText(">", getWidth() - w / 2, h / 2 - off, paint);
        canvas.drawText(shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月", getWidth() / 2f, h / 2 - off, paint);
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * i + w / 2, h + h / 2 - off, paint);
        }
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        for (int d = 1; d <= days; d++) {
            int pos = first + d - 1;
            float cx = w * (pos % 7) + w / 2;
            // Position maps to column pos%7 and row 2+pos/7; with first=3, day 10 gives pos 12,
            // column 5, row 3.
            float cy = h * (2 + pos / 7) + h / 2;
            boolean selected = selYear == shown.get(Calendar.YEAR) && selMonth == shown.get(Calendar.MONTH) && selDay == d;
            if (selected) {
                paint.setColor(Color.parseColor("#FF2F80ED"));
                canvas.drawCircle(cx, cy, Math.min(w, h) / 2 - 2, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(d), cx, cy - off, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming DOWN makes the UP of the same gesture arrive here.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int col = (int) (event.getX() / cellW());
        int row = (int) (event.getY() / cellH());
        if (row == 0) {
            if (col == 0) {
                shown.add(Calendar.MONTH, -1);
                invalidate();
            } else if (col == 6) {
                shown.add(Calendar.MONTH, 1);
                invalidate();
            }
        } else if (row >= 2) {
            // Inverse of the drawing map: row 3, column 5 with first=3 gives 7+5-3+1=10. Blank
            // cells before day 1 or after the last day give out-of-range values and are ignored.
            int day = (row - 2) * 7 + col - firstColumn() + 1;
            if (day >= 1 && day <= shown.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                selYear = shown.get(Calendar.YEAR);
                selMonth = shown.get(Calendar.MONTH);
                selDay = day;
                invalidate();
                if (listener != null) {
                    // The month is reported 1-12, not zero-based.
                    listener.onDateSelected(selYear, selMonth + 1, selDay);
                }
            }
        }
        performClick();
        return true;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
