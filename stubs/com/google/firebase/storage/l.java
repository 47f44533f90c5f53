// Stand-in for Firebase Storage (UploadTask, under the obfuscated names its callers use), which no
// registry serves.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class l {

    private final Task<a> task;

    l(Task<a> task) {
        this.task = task;
    }

    /** addOnSuccessListener */
    public l a(OnSuccessListener<? super a> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    /** addOnFailureListener */
    public l a(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    /** TaskSnapshot of a finished upload. */
    public static class a {
        private final Uri downloadUrl;

        a(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /** getDownloadUrl */
        public Uri h() {
            return downloadUrl;
        }
    }
}
