package com.ixvonix.lib;

/**
 * Runs when the job it is attached to completes; the throwable is the failure, or null.
 */
public abstract class CompletionNode {

    public abstract Object invoke(Object cause);

    public abstract void onCompletion(Throwable cause);
}
