// Stands in for Android-PickerView 3.x com.bigkoo.pickerview.TimePickerView (com.bigkoo:pickerview, not served).
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker docked at the bottom of the screen (over the activity, or over the decor view
 * given to the builder): one wheel per field chosen by setType, each with its label, limited to the
 * range given by setRangDate. The submit button reports the chosen time to the listener and
 * closes the picker; cancel or a touch outside closes it.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final int OVERLAY_COLOR = 0x60000000;

    private final Builder builder;
    /** Year, month, day, hour, minute, second. */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final TextView[] labels = new TextView[6];
    private final Calendar startDate;
    private final Calendar endDate;

    /**
     * This stub builds its wheels from the platform NumberPicker; the library draws its own
     * WheelView.
     */
    public TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        parentView = builder.decorView;
        startDate = builder.startDate;
        endDate = builder.endDate;
        initView(OVERLAY_COLOR);
        initAnimation();
        initEvents();
        setOutsideTouchEnabled(true);

        View content = LayoutInflater.from(builder.context).inflate(R.layout.pickerview_time, contentContainer);
        content.findViewById(R.id.btnSubmit).setOnClickListener(this);
        content.findViewById(R.id.btnCancel).setOnClickListener(this);
        content.findViewById(R.id.pickerview_divider).setBackgroundColor(builder.dividerColor);
        int[] wheelIds = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        int[] labelIds = {R.id.label_year, R.id.label_month, R.id.label_day, R.id.label_hours, R.id.label_minutes, R.id.label_seconds};
        NumberPicker.OnValueChangeListener rangeKeeper = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                applyRange();
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = (NumberPicker) content.findViewById(wheelIds[i]);
            labels[i] = (TextView) content.findViewById(labelIds[i]);
            int visibility = builder.type[i] ? View.VISIBLE : View.GONE;
            wheels[i].setVisibility(visibility);
            labels[i].setVisibility(visibility);
            wheels[i].setOnValueChangedListener(rangeKeeper);
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
            // NumberPicker.setTextSize exists only from API 29, so on older devices the wheels
            // keep their default text size in this stub and only the labels follow contentSize,
            // unlike the library, which applies it to its wheels too.
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, builder.context.getResources().getDisplayMetrics()));
            }
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            if (builder.centerLabel) {
                // The label stands once beside the wheel, at its selected row.
                labels[i].setText(label);
            } else {
                // The label follows every number on the wheel.
                labels[i].setText("");
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
        }
        wheels[3].setMinValue(0);
        wheels[3].setMaxValue(23);
        wheels[4].setMinValue(0);
        wheels[4].setMaxValue(59);
        wheels[5].setMinValue(0);
        wheels[5].setMaxValue(59);
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to this time, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar c = date;
        if (startDate != null && c.before(startDate)) {
            c = startDate;
        } else if (endDate != null && c.after(endDate)) {
            c = endDate;
        }
        wheels[0].setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : 1900);
        wheels[0].setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : 2100);
        wheels[0].setValue(c.get(Calendar.YEAR));
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[1].setValue(c.get(Calendar.MONTH) + 1);
        wheels[2].setMinValue(1);
        wheels[2].setMaxValue(31);
        wheels[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(c.get(Calendar.MINUTE));
        wheels[5].setValue(c.get(Calendar.SECOND));
        applyRange();
    }

    /**
     * Limits the month wheel to the months of the chosen year inside the range, and the day wheel
     * to the days of the chosen month inside the range.
     */
    private void applyRange() {
        int year = wheels[0].getValue();
        boolean firstYear = startDate != null && year == startDate.get(Calendar.YEAR);
        boolean lastYear = endDate != null && year == endDate.get(Calendar.YEAR);
        setBounds(wheels[1], firstYear ? startDate.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[1].getValue();
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        int maxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH) + 1;
        setBounds(wheels[2], firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(maxDay, endDate.get(Calendar.DAY_OF_MONTH)) : maxDay);
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        // Widening first keeps the wheel valid whichever way the bounds move.
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(Math.max(max, wheel.getMaxValue()));
        wheel.setValue(value);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    /** The time the wheels show. */
    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return c.getTime();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && builder.timeSelectListener != null) {
            // The view is always null here; the library passes the view that was given to
            // show(View).
            builder.timeSelectListener.onTimeSelect(getTime(), null);
        }
        dismiss();
    }

    public interface OnTimeSelectListener {

        /** v: the view the picker was shown for; null when shown without one. */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private int contentSize = 17;
        private ViewGroup decorView;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        /** true: each label stands once at its wheel's selected row; false: after every number. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        /** Colour of the line between the button bar and the wheels. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Text size of the wheels and labels, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The view the picker is laid over; null for the activity's content view. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
