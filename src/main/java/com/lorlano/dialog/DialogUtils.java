/*
 * Builds a titleless message dialog from one inflated layout. The builder reveals only the parts
 * that get set, such as the title, message, custom view, input and either button, and create
 * attaches that layout to the dialog. Button clicks close the dialog first and then pass the
 * input's current text to the listener.
 */
package com.lorlano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlano.seller.R;

/**
 * A message dialog with a title, a message, an optional input or custom view, and up to two
 * buttons. Built with MessageDialogBuilder.
 */
public class DialogUtils extends Dialog {

    /**
     * Called after the dialog is dismissed. inputText is the text of the input, "" when there is
     * none.
     */
    public interface DialogButtonListener {
        void onClick(String inputText, View v);
    }

    /**
     * Only the builder can construct the dialog; the feature request has to come before any
     * content is set, which create does later.
     */
    private DialogUtils(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final DialogUtils dialog;
        private final View contentView;
        private final EditText input;

        public MessageDialogBuilder(Context context) {
            dialog = new DialogUtils(context);
            // Inflated with no parent; it becomes the dialog's content only when create is called.
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
            input = (EditText) contentView.findViewById(R.id.et_dialog_input);
        }

        /**
         * Every setter that fills a text view also makes it visible, so parts never set keep the
         * layout's own visibility.
         */
        private TextView showText(int viewId) {
            TextView textView = (TextView) contentView.findViewById(viewId);
            textView.setVisibility(View.VISIBLE);
            return textView;
        }

        public MessageDialogBuilder setTitle(@StringRes int titleRes) {
            showText(R.id.tv_dialog_title).setText(titleRes);
            return this;
        }

        public MessageDialogBuilder setMessage(@StringRes int messageRes) {
            showText(R.id.tv_dialog_message).setText(messageRes);
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            showText(R.id.tv_dialog_message).setText(message);
            return this;
        }

        /**
         * Each call adds one more child to the content frame; nothing already there is removed.
         */
        public MessageDialogBuilder setView(View view) {
            ViewGroup frame = (ViewGroup) contentView.findViewById(R.id.fl_dialog_content);
            frame.setVisibility(View.VISIBLE);
            frame.addView(view);
            return this;
        }

        public MessageDialogBuilder setShowInput(boolean show) {
            // Controls visibility only; the hint, text and type setters change the input whether
            // it is shown or not.
            input.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        public MessageDialogBuilder setInputHint(@StringRes int hintRes) {
            input.setHint(hintRes);
            return this;
        }

        public MessageDialogBuilder setInputText(String text) {
            input.setText(text);
            return this;
        }

        public MessageDialogBuilder setInputType(int type) {
            input.setInputType(type);
            return this;
        }

        /**
         * Hands callers the input itself, for example to read or change it before the dialog
         * closes.
         */
        public EditText getInput() {
            return input;
        }

        public MessageDialogBuilder setPositiveButton(String text, DialogButtonListener listener) {
            setButton(R.id.tv_dialog_positive, text, listener);
            return this;
        }

        /**
         * A null listener only dismisses the dialog.
         */
        public MessageDialogBuilder setNegativeButton(String text, DialogButtonListener listener) {
            setButton(R.id.tv_dialog_negative, text, listener);
            return this;
        }

        /**
         * Calling it again for the same button replaces that button's text and listener.
         */
        private void setButton(int viewId, String text, final DialogButtonListener listener) {
            showText(viewId).setText(text);
            contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so a listener can open another
                    // dialog without this one still on screen.
                    dialog.dismiss();
                    if (listener != null) {
                        // The text is read at the moment the button is pressed, even when the
                        // input is hidden.
                        listener.onClick(input.getText().toString(), v);
                    }
                }
            });
        }

        public DialogUtils create() {
            // Call this once every part is set, then show the returned dialog.
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
