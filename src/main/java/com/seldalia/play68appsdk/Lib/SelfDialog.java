/*
 * Builds its view from the self_dialog layout in the constructor and keeps the four views it
 * fills, so the title, message and button setters can be called any time after construction,
 * before or after show. Each listener setter sets the button's label and replaces any earlier
 * click handler on it. A click only calls the given listener; the dialog does not dismiss itself,
 * so the listener must do that if the dialog should close.
 */
package com.seldalia.play68appsdk.Lib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seldalia.play68appsdk.R;

/**
 * A dialog with a title, a message and a yes and a no button; a button press calls its listener.
 * It cannot be cancelled, so one of the buttons has to be chosen.
 */
public class SelfDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button yesButton;
    private Button noButton;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public SelfDialog(Context context) {
        super(context);
        // Has to come before setContentView, since Android rejects window feature requests once
        // content is set; the layout's own title view stands in for the removed title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.self_dialog);
        setCancelable(false);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
    }

    /**
     * A String argument resolves to this overload rather than Dialog's CharSequence one, so the
     * text goes into the layout's title view.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setYesOnclickListener(String label, final onYesOnclickListener listener) {
        yesButton.setText(label);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String label, final onNoOnclickListener listener) {
        noButton.setText(label);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }
}
