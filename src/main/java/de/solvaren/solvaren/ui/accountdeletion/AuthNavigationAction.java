/*
 * Zero-argument callback bound to one AfterDeletionActivity: invoking it starts AuthActivity
 * through that activity's static bridge and returns Unit.
 */
package de.solvaren.solvaren.ui.accountdeletion;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AuthNavigationAction extends Lambda implements Function0 {
  final AfterDeletionActivity activity;

  AuthNavigationAction(AfterDeletionActivity afterDeletionActivity) {
    super(0);
    this.activity = afterDeletionActivity;
  }

  public final void startAuthActivity() {
    AfterDeletionActivity.access$startAuthActivity(this.activity);
  }

  @Override
  public Object invoke() {
    startAuthActivity();
    return Unit.INSTANCE;
  }
}
