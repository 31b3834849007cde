/*
 * Shows a dialog with year, month and day wheels, opened on a given yyyy-MM-dd date or on today
 * when that text fails validation. show builds the picker, so getDate returns null and setDate
 * does nothing until show has run.
 */
package ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import util.DateUtils;

public class DateSelector {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private WheelDatePicker picker;
    private DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

    private View createView(Context context, String date) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_select, null);
        Calendar calendar = Calendar.getInstance();
        // When the text fails the check, the calendar keeps the current date.
        if (DateUtils.isValidDate(date, DATE_PATTERN)) {
            try {
                calendar.setTime(dateFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches what initDate expects; March gives 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // These bounds are static and shared by every WheelDatePicker, and they must be set before
        // the picker builds its year wheel; for "2020-03-15" the range is 2015 to 2025 and the
        // year wheel opens at index 5.
        WheelDatePicker.setMinYear(year - 5);
        WheelDatePicker.setMaxYear(year + 5);
        picker = new WheelDatePicker(context, view);
        picker.initDate(year, month, day);
        return view;
    }

    public String getDate() {
        return picker == null ? null : picker.getDateText();
    }

    /**
     * Month is zero-based and day one-based, as WheelDatePicker.setDate expects.
     */
    public void setDate(int year, int month, int day) {
        if (picker != null) {
            picker.setDate(year, month, day);
        }
    }

    public void show(Context context, final String date, final DialogUtils.DialogButtonListener listener) {
        View view = createView(context, date);
        DialogUtils.MessageDialogBuilder builder = new DialogUtils.MessageDialogBuilder(context);
        builder.setView(view)
                .setPositiveButton(context.getString(R.string.confirm), listener)
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create().show();
    }
}
