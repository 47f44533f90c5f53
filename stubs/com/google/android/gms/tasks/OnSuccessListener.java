// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
