/*
 * Dialog with a title, a scrolling message, a confirm button (朗读) whose click the caller sets,
 * and a close button.
 */
package hs.hst.education.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import hs.hst.education.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private TextView messageView;
	/**
	 * Public so the caller can give it a click listener and text; the dialog itself never wires
	 * it.
	 */
	public Button confirmButton;

	public MessageDialog(Context context) {
		super(context);
		// The window title is turned off before setContentView, as Android requires, so the
		// layout's own title view stands in for it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
		findViewById(R.id.dialog_close).setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		// The window title is off, so the title is written into the layout's view instead.
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
		// Resets the scroll so that each new message starts at its top when the dialog is reused.
		messageView.scrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		// Only the close button is wired to this listener, so any click that reaches it closes the
		// dialog.
		dismiss();
	}
}
