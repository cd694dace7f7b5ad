// Stand-in: Google Play services Task; a finished task whose listeners run at once on the calling thread.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @NonNull
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        try {
            // Runs the continuation at once on the calling thread, whereas the library runs it on
            // the main thread after this task completes.
            return continuation.then(this);
        } catch (RuntimeExecutionException e) {
            return Tasks.forException((Exception) e.getCause());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
