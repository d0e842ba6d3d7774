// Stand-in for Google Play services tasks (play-services-tasks): the success listener interface.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
