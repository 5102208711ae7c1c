/*
 * Checked exception that wraps another exception. It reuses that exception's message as its own
 * and keeps the original reachable through getWrappedException for callers that need its type or
 * cause.
 */
package de.solvaren.solvaren.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends Exception {
    private final Exception wrappedException;

    public ApiException(Exception exception) {
            super(exception.getMessage());
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.wrappedException = exception;

        }

    public final Exception getWrappedException() {
            return this.wrappedException;
        }
}
