package de.solvaren.solvaren.ui.accountdeletion;

import functions.ZeroArgFunction;

import runtime.FunctionLambda;

import core.Unit;

/**
 * Zero-argument action handed to the after-deletion screen. Invoking it starts AuthActivity and
 * finishes the held activity.
 */
final class AuthNavigationAction extends FunctionLambda implements ZeroArgFunction {
  final AfterDeletionActivity activity;

  AuthNavigationAction(AfterDeletionActivity afterDeletionActivity) {
    super(0);
    this.activity = afterDeletionActivity;
  }

  public final void navigateBack() {
    AfterDeletionActivity.access$startAuthActivity(this.activity);
  }

  @Override
  public Object invoke() {
    navigateBack();
    return Unit.INSTANCE;
  }
}
