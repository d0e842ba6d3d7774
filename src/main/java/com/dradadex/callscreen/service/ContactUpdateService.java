/*
 * Marks one phone-number data row as super-primary using the "phone_number_data_id" extra. A
 * missing extra passes -1, and exceptions, including one from a null intent, are caught.
 */
package com.dradadex.callscreen.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dradadex.callscreen.utils.FunctionHelper;

public final class ContactUpdateService extends JobIntentService {

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            FunctionHelper.INSTANCE.setSuperPrimary(this, intent.getLongExtra("phone_number_data_id", -1L));
        } catch (Exception ignored) {
        }
    }
}
