package com.google.android.gms.tasks;

/** Stand-in for Play services' task: a finished task, successful when it holds a result. */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public TResult getResult() {
        // Gives null on failure; the real getResult throws.
        return result;
    }
}
