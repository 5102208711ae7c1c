/*
 * Builds the notification-permission onboarding page and wires it to the OnboardingViewModel
 * shared through the hosting activity. onCreate asks the app component to inject, onCreateView
 * inflates NotificationPermissionBinding and stores it in the view-binding delegate, and onResume
 * sets the label and listeners. The view model comes lazily from viewModelFactory through the
 * activity's ViewModelProvider, and is first requested during the first resume because the earlier
 * callbacks never read it.
 */
package onboarding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import de.solvaren.solvaren.util.FragmentUtilKt;

import app.binding.NotificationPermissionBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One onboarding page. Its action button passes the current FragmentActivity to
 * checkNotificationPermissions on the shared view model, and skip calls skipPage.
 */
public final class OnboardingNotificationPermissionFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so NotificationPermissionFragmentInjector can assign it; it must hold a factory
     * before the first onResume.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached at
            // the moment the view model is first requested.
            FragmentActivity activity = OnboardingNotificationPermissionFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // Returns the OnboardingViewModel already stored for the activity if present;
            // otherwise the factory builds it.
            return new ViewModelProvider(activity, OnboardingNotificationPermissionFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * One-element array; getBinding and setBinding pass its only entry to the delegate as the
     * KProperty.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingNotificationPermissionFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingNotificationPermissionBinding;",
            0
    ))};

    /**
     * Created by FragmentUtilKt.viewBinding(this); onCreateView stores the binding here and
     * getBinding reads it back.
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Precedes onCreateView and onResume in the lifecycle, so the injection happens before
        // onResume reads the view model.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent false, so group only lends layout parameters and the fragment manager
        // attaches the view.
        NotificationPermissionBinding binding = NotificationPermissionBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Must precede getBinding below, which reads the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The label is taken from getNotificationLabel on every run. Each setOnClickListener
        // call replaces the previous listener, so handlers never pile up.
        getBinding().actionButton.setText(getViewModel().getNotificationLabel());
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingNotificationPermissionFragment.onContinueClicked(OnboardingNotificationPermissionFragment.this, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingNotificationPermissionFragment.onSkipClicked(OnboardingNotificationPermissionFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only if the factory was never assigned. throwUninitializedPropertyAccessException
        // is given the field name, then null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final NotificationPermissionBinding getBinding() {
        return (NotificationPermissionBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(NotificationPermissionBinding notificationPermissionBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], notificationPermissionBinding);
    }

    private final OnboardingViewModel getViewModel() {
        // The first call runs the Lazy initializer and later calls return the cached view model.
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingNotificationPermissionFragment onboardingNotificationPermissionFragment, View view) {
        // checkNotNullParameter throws if the fragment reference is null, reporting it as
        // "this$0".
        Intrinsics.checkNotNullParameter(onboardingNotificationPermissionFragment, "this$0");
        // requireActivity() is called per click rather than captured when the listeners are set.
        onboardingNotificationPermissionFragment.getViewModel().checkNotificationPermissions(onboardingNotificationPermissionFragment.requireActivity());
    }

    private static final void onSkipClicked(OnboardingNotificationPermissionFragment onboardingNotificationPermissionFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingNotificationPermissionFragment, "this$0");
        // The skip path takes no activity and only calls skipPage.
        onboardingNotificationPermissionFragment.getViewModel().skipPage();
    }
}
