/*
 * Shows a list of strings on a single wheel inside a confirm/cancel dialog and remembers the
 * chosen index. Each show builds a new wheel and dialog. The wheel writes each scroll into
 * selectedIndex, which the confirm listener can read through getSelectedIndex. The index persists
 * between shows and starts at 0. The item list is held by reference and read by the adapter
 * whenever the wheel asks for items.
 */
package ui.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.wheelview.OnWheelChangedListener;
import com.lorlano.wheelview.WheelView;
import com.lorlano.wheelview.adapter.AbstractWheelAdapter;

import java.util.List;

public class ListPicker {
    private Context context;
    private List<String> items;
    /**
     * Index into items; stays 0 until the wheel first moves.
     */
    private int selectedIndex;
    private DialogUtils dialog;
    public ListPicker(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    private View createWheel() {
        WheelView wheel = new WheelView(context);
        // With null items the wheel gets no adapter and no listener, so the dialog shows an empty
        // wheel and the index stays as it was.
        if (items!=null) {
            wheel.setViewAdapter(new ListWheelAdapter(context));
            // Wraps only with more than four items: five items cycle, while four stop at the ends.
            wheel.setCyclic(items.size() > 4);
            wheel.setCurrentItem(selectedIndex);
            wheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Updated only when the wheel moves; the wheel opens on the last choice,
                    // so confirming without scrolling keeps it.
                    selectedIndex = newValue;
                }
            });
        }
        return wheel;
    }

    public int getSelectedIndex() { return selectedIndex; }

    public void show(final DialogUtils.DialogButtonListener listener) {
        View view = createWheel();
        dialog = new DialogUtils.MessageDialogBuilder(context)
                .setView(view)
                .setPositiveButton(context.getString(R.string.confirm), listener)
                .setNegativeButton(context.getString(R.string.cancel), null).create();
        // The dialog is kept so that isShowing can report on the most recent one.
        dialog.show();
    }

    /**
     * False before the first show.
     */
    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    private class ListWheelAdapter extends AbstractWheelAdapter {
        protected ListWheelAdapter(Context context) {
            super(context);
        }
        // Adapter methods
        /**
         * Gets items count
         * @return the count of wheel items
         */
        @Override
        public int getItemsCount() {
            return items.size();
        }
        /**
         * Gets a wheel item by index.
         *
         * @param index the item index
         * @return the wheel item text
         */
        @Override
        protected CharSequence getItem(int index) {
            return items.get(index);
        }
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextSize(15);
            view.setPadding(10, 10, 10, 10);
            view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

}
