/*
 * Shows AfterDeletionScreen through Compose and gives it an action that opens AuthActivity in a
 * fresh task and finishes this activity. The action is an AuthNavigationAction kept in the
 * composer's remembered slot, so recompositions pass the same callback instead of a new object.
 */
package de.solvaren.solvaren.ui.accountdeletion;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import de.solvaren.solvaren.ui.auth.AuthActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import afterdeletion.AfterDeletionScreenKt;

public final class AfterDeletionActivity extends ComponentActivity {
  /**
   * Reached from AuthNavigationAction through access$startAuthActivity when the screen invokes its
   * action.
   */
  private final void startAuthActivity() {
    Intent intent = new Intent(this, AuthActivity.class);
    // AuthActivity becomes the task's only activity, so back cannot reach the deletion screens.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    final class AfterDeletionContent extends Lambda implements Function2 {
      AfterDeletionContent() {
        super(2);
      }

      @Override
      public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
      }

      public final void renderContent(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
          return;
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-55346578, changed, -1, "de.solvaren.solvaren.ui.accountdeletion.AfterDeletionActivity.onCreate.<anonymous> (AfterDeletionActivity.kt:14)");
        }
        AfterDeletionActivity activity = AfterDeletionActivity.this;
        // The remembered value lives inside this replaceable group, so startReplaceableGroup and
        // endReplaceableGroup must stay paired around the lookup.
        composer.startReplaceableGroup(1157296644);
        boolean activityChanged = composer.changed(activity);
        // On the first composition nothing is stored yet, so this returns
        // Composer.Companion.getEmpty().
        Object action = composer.rememberedValue();
        // Reuse the remembered action unless the activity changed
        if (activityChanged || action == Composer.Companion.getEmpty()) {
          action = new AuthNavigationAction(activity);
          composer.updateRememberedValue(action);
        }
        composer.endReplaceableGroup();
        // The remembered object is passed as the screen's zero-argument callback, and invoking it
        // runs startAuthActivity.
        AfterDeletionScreenKt.AfterDeletionScreen((Function0) action, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      }
    }
    // setContent receives a composable lambda that wraps AfterDeletionContent; the null argument
    // means there is no parent composition.
    ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-55346578, true, new AfterDeletionContent()));
  }

  /**
   * Static bridge that lets AuthNavigationAction call the private startAuthActivity.
   */
  public static final void access$startAuthActivity(AfterDeletionActivity activity) {
    activity.startAuthActivity();
  }
}
