/*
 * Continuation that copies one task's outcome into another TaskCompletionSource: a successful
 * result is cast to Location and passed on, and a failure passes on the task's exception.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;

import java.util.Objects;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

final class LocationTaskCompleter implements Continuation {
   private final TaskCompletionSource taskSource;

   @Override
   public final Object then(Task task) {
      Api api = FusedLocationClient.API;
      TaskCompletionSource source = this.taskSource;
      if (task.isSuccessful()) {
         // The try variants leave an already completed source unchanged instead of throwing.
         source.trySetResult((Location)task.getResult());
      } else {
         Exception exception = task.getException();
         // A failed task must carry an exception; a null one throws NullPointerException here.
         Objects.requireNonNull(exception);
         source.trySetException(exception);
      }

      // Returns null; the outcome travels through the completion source.
      return null;
   }

   LocationTaskCompleter(TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }
}
