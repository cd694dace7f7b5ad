// Stand-in: Google Play services Continuation.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
