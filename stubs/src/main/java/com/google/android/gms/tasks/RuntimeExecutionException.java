// Stand-in: Google Play services RuntimeExecutionException, thrown by getResult() of a failed Task.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
