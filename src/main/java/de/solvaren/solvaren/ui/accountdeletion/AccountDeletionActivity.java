/*
 * Hosts the account deletion screen: after dependency injection it lazily obtains an
 * AccountDeletionViewModel, observes two of its LiveData flags and renders ResolutionScreen with
 * Compose. When loading turns true it hands off to AfterDeletionActivity in a cleared task and
 * finishes. When deleted turns true it triggers onBackPressed. Injection in onCreate has to happen
 * before the view model is first read, because the lazy initializer needs viewModelFactory.
 */
package de.solvaren.solvaren.ui.accountdeletion;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import accountdeletion.AccountDeletionViewModel;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import di.AppComponentHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

import androidx.navigation.compose.NavHostControllerKt;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import accountdeletion.ui.ResolutionScreenKt;

public final class AccountDeletionActivity extends ComponentActivity {
  /**
   * Set on every composition of the content; it is null until setContent first runs.
   */
  private NavHostController navController;
  /**
   * Filled in by the inject call in onCreate and read only through getViewModelFactory.
   */
  public ViewModelProvider.Factory viewModelFactory;
  /**
   * Holds the view model: the first getValue call runs ViewModelInitializer, and later calls
   * return the same instance.
   */
  private final Lazy viewModelLazy;

  public AccountDeletionActivity() {
    final class ViewModelInitializer extends Lambda<AccountDeletionViewModel> implements Function0<AccountDeletionViewModel> {
      ViewModelInitializer() {
        super(0);
      }

      @Override
      public final AccountDeletionViewModel invoke() {
        AccountDeletionActivity activity = AccountDeletionActivity.this;
        // A ViewModelProvider scoped to this activity returns the stored AccountDeletionViewModel
        // if there is one, and otherwise creates it with the injected factory.
        return new ViewModelProvider(activity, activity.getViewModelFactory()).get(AccountDeletionViewModel.class);
      }
    }
    this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
  }

  private final AccountDeletionViewModel getDeletionViewModel() {
    return (AccountDeletionViewModel) this.viewModelLazy.getValue();
  }

  private final void startAfterDeletionActivity() {
    Intent intent = new Intent(this, AfterDeletionActivity.class);
    // The next activity starts a fresh task, so back cannot return to this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Must come before the next line: getDeletionViewModel starts the lazy initializer, which
    // throws if viewModelFactory is still unset.
    AppComponentHolder.INSTANCE.getComponent().inject(this);
    LiveData loading = getDeletionViewModel().getLoading();
    final class DeletionStateObserver extends Lambda implements Function1 {
      DeletionStateObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        handleDeletionState((Boolean) value);
        return Unit.INSTANCE;
      }

      /**
       * A true value navigates away and false does nothing; a null value fails the check and
       * throws.
       */
      public final void handleDeletionState(Boolean isLoading) {
        Intrinsics.checkNotNull(isLoading);
        if (isLoading) {
          AccountDeletionActivity.this.startAfterDeletionActivity();
        }
      }
    }
    // Bound to this activity's lifecycle, so the callback runs only while the activity is started
    // and is removed on destroy.
    loading.observe(this, new FunctionObserver(new DeletionStateObserver()));
    LiveData deleted = getDeletionViewModel().getDeleted();
    final class BackPressObserver extends Lambda implements Function1 {
      BackPressObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        handleBackPressed((Boolean) value);
        return Unit.INSTANCE;
      }

      /**
       * Same pattern as the loading observer: only a true value acts, here by running the normal
       * back handling.
       */
      public final void handleBackPressed(Boolean isDeleted) {
        Intrinsics.checkNotNull(isDeleted);
        if (isDeleted) {
          AccountDeletionActivity.this.onBackPressed();
        }
      }
    }
    deleted.observe(this, new FunctionObserver(new BackPressObserver()));
    final class DeletionContent extends Lambda implements Function2 {
      DeletionContent() {
        super(2);
      }

      @Override
      public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
      }

      public final void renderContent(Composer composer, int changed) {
        // When the changed-bits test passes and the composer reports it may skip, the previous
        // output is reused.
        if ((changed & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
          return;
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-676842930, changed, -1, "de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity.onCreate.<anonymous> (AccountDeletionActivity.kt:26)");
        }
        // rememberNavController returns the same controller across recompositions, so after the
        // first pass the field is reassigned with an unchanged instance.
        AccountDeletionActivity.this.navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 8);
        ResolutionScreenKt.ResolutionScreen(AccountDeletionActivity.this.navController, AccountDeletionActivity.this.getDeletionViewModel(), composer, 72);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      }
    }
    ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-676842930, true, new DeletionContent()));
  }

  /**
   * These static accessors let code that cannot see private members read and set navController and
   * call the private helpers.
   */
  public static final NavHostController access$getNavController$p(AccountDeletionActivity activity) {
    return activity.navController;
  }

  public static final AccountDeletionViewModel access$getDeletionViewModel(AccountDeletionActivity activity) {
    return activity.getDeletionViewModel();
  }

  public static final void access$startAfterDeletionActivity(AccountDeletionActivity activity) {
    activity.startAfterDeletionActivity();
  }

  public static final void access$setNavController$p(AccountDeletionActivity activity, NavHostController navController) {
    activity.navController = navController;
  }

  /**
   * Throws UninitializedPropertyAccessException when injection has not run, so the trailing null
   * return is never reached.
   */
  public final ViewModelProvider.Factory getViewModelFactory() {
    ViewModelProvider.Factory factory = this.viewModelFactory;
    if (factory != null) {
      return factory;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    return null;
  }
}
