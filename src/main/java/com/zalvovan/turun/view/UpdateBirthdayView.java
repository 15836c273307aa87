/*
 * A bottom popup hosting a CalendarView that bindEvent presets to a fixed date. Each date the user
 * selects is only written to the log; nothing is returned to the caller.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateBirthdayView extends BasePopupWindow {



    private CalendarView calendarView;

    public UpdateBirthdayView(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();


    }

    private void bindEvent() {
        calendarView =findViewById(R.id.calendar_view);
        // The date is given as a year-month-day string.
        calendarView.setDate("2019-04-02");
        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                Log.i("date111", "onDateSelected: "+year +"年，"+ month+",月"+day);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_update_birthday_layout);
    }
}
