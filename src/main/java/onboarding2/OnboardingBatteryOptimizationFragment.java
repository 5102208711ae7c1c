/*
 * Runs the battery-optimization onboarding page on the OnboardingViewModel shared with the hosting
 * activity. The action button, labelled from getBatteryLabel, calls checkBatteryOptimization with
 * the activity and this page's root layout; the FAQ button calls openFaq; skip calls skipPage.
 * onCreate asks the app component to inject, onCreateView inflates and stores the binding, and
 * onResume looks up the activity once and gives that reference to the action and FAQ listeners.
 * The view model is built lazily from viewModelFactory through the activity's ViewModelProvider at
 * the first resume.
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

import app.binding.OnboardingBatteryOptimizationBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnboardingBatteryOptimizationFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so BatteryOptimizationFragmentInjector can set it; it is needed at the first
     * onResume, where getBatteryLabel first reads the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the view model is first requested.
            FragmentActivity activity = OnboardingBatteryOptimizationFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // Keyed by the activity, so this returns the same OnboardingViewModel instance the
            // other pages in that activity use; the factory only builds the first one.
            return new ViewModelProvider(activity, OnboardingBatteryOptimizationFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Holds the one property reference that the delegate receives on each getBinding and
     * setBinding call.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingBatteryOptimizationFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingBatteryOptimizationBinding;",
            0
    ))};

    /**
     * Made by FragmentUtilKt.viewBinding(this); setBinding fills it in onCreateView and getBinding
     * reads it afterwards.
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // In the fragment lifecycle this runs before onResume, so the injection happens before the
        // view model is first read there.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent false: group gives layout parameters only, and the fragment manager
        // attaches the returned root.
        OnboardingBatteryOptimizationBinding binding = OnboardingBatteryOptimizationBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Must come before getBinding below, because both go through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The activity is looked up once per resume and captured by the action and FAQ listeners.
        // Each resume creates new listeners holding the fresh reference, unlike the pages that
        // call requireActivity at click time.
        final FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The first resume is where the lazy view model is created, since neither onCreate nor
        // onCreateView reads it. The label is refreshed on every resume.
        getBinding().actionButton.setText(getViewModel().getBatteryLabel());
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingBatteryOptimizationFragment.onContinueClicked(OnboardingBatteryOptimizationFragment.this, activity, view);
            }
        });
        getBinding().faqButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingBatteryOptimizationFragment.onFaqClicked(OnboardingBatteryOptimizationFragment.this, activity, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingBatteryOptimizationFragment.onSkipClicked(OnboardingBatteryOptimizationFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only if no factory was assigned. throwUninitializedPropertyAccessException
        // receives the field name, then null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final OnboardingBatteryOptimizationBinding getBinding() {
        return (OnboardingBatteryOptimizationBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(OnboardingBatteryOptimizationBinding batteryOptimizationBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], batteryOptimizationBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, FragmentActivity fragmentActivity, View view) {
        Intrinsics.checkNotNullParameter(onboardingBatteryOptimizationFragment, "this$0");
        // $activity is the reference captured in the onResume that registered this listener.
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        OnboardingViewModel viewModel = onboardingBatteryOptimizationFragment.getViewModel();
        // getBinding is called at click time, so the root passed on is the binding the delegate
        // holds then, not one captured at resume.
        RelativeLayout layout = onboardingBatteryOptimizationFragment.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        viewModel.checkBatteryOptimization(fragmentActivity, layout);
    }

    private static final void onFaqClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, FragmentActivity fragmentActivity, View view) {
        Intrinsics.checkNotNullParameter(onboardingBatteryOptimizationFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        // Receives the activity captured at the most recent onResume, not one looked up at click
        // time.
        onboardingBatteryOptimizationFragment.getViewModel().openFaq(fragmentActivity);
    }

    private static final void onSkipClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingBatteryOptimizationFragment, "this$0");
        // Skip needs no activity and calls only skipPage.
        onboardingBatteryOptimizationFragment.getViewModel().skipPage();
    }
}
