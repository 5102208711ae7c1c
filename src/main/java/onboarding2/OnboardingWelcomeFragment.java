/*
 * Shows a welcome onboarding page with one action button, which advances by calling skipPage on
 * the OnboardingViewModel shared through the hosting activity. onCreate asks the app component to
 * inject, onCreateView inflates WelcomeBinding into the view-binding delegate, and onResume
 * attaches the click listener. No label is set and nothing reads the view model before the first
 * tap, so the lazy ViewModelProvider lookup through viewModelFactory happens at that tap.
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

import app.binding.WelcomeBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnboardingWelcomeFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so WelcomeFragmentInjector can assign it; it must hold a factory by the first tap,
     * when the view model is first built.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the first tap triggers this initializer.
            FragmentActivity activity = OnboardingWelcomeFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // Returns the OnboardingViewModel already in the activity's store if one exists; the
            // factory only creates the first instance.
            return new ViewModelProvider(activity, OnboardingWelcomeFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * The one property reference that getBinding and setBinding pass to the delegate.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingWelcomeFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingWelcomeBinding;",
            0
    ))};

    /**
     * Created by FragmentUtilKt.viewBinding(this); written in onCreateView and read by getBinding.
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Precedes onCreateView and onResume, so the injection runs before any tap can reach
        // getViewModel.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent false, so the fragment manager, not this call, puts the view into group.
        WelcomeBinding binding = WelcomeBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Must come before getBinding on the next line, which reads from the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Registering on each resume replaces the listener from the previous resume; this page
        // sets no button text in code.
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingWelcomeFragment.onContinueClicked(OnboardingWelcomeFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when the factory was never assigned.
        // throwUninitializedPropertyAccessException is given the field name and null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final WelcomeBinding getBinding() {
        return (WelcomeBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(WelcomeBinding welcomeBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], welcomeBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingWelcomeFragment onboardingWelcomeFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingWelcomeFragment, "this$0");
        // Continuing from this page goes through skipPage and runs no permission or setting check.
        // On the first tap this is also where the lazy view model is built.
        onboardingWelcomeFragment.getViewModel().skipPage();
    }
}
