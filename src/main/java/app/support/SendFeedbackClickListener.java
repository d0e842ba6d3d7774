/*
 * Sends a support message on click, combining the fixed subject and body with the text of the view
 * returned by the activity's s(), then closes the support screen.
 */
package app.support;

import android.view.View;

import com.telriro.premiumhelper.support.ContactSupportActivity;

public final class SendFeedbackClickListener implements View.OnClickListener {
    public final ContactSupportActivity activity;
    public final String subject;
    public final String body;

    public SendFeedbackClickListener(ContactSupportActivity contactSupportActivity, String subject, String body) {
        this.activity = contactSupportActivity;
        this.subject = subject;
        this.body = body;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SupportEmailSender sender = com.telriro.premiumhelper.d_2.a_2.a().E;
        ContactSupportActivity contactSupportActivity = this.activity;
        // Reads the text at click time, so later edits are not seen; the activity is finished
        // after send returns.
        String message = contactSupportActivity.s().getText().toString();
        sender.send(contactSupportActivity, this.subject, this.body, message);
        contactSupportActivity.finish();
    }
}
