/*
 * Runs the power-save-mode onboarding page: its action button is labelled from getPowerSaveLabel
 * and calls checkPowerSaveMode with the activity, and skip calls skipPage. Both go to the
 * OnboardingViewModel shared through the hosting activity. onCreate asks the app component to
 * inject, onCreateView inflates PowerSaveModeBinding into the delegate, and onResume looks up the
 * activity once and captures it in the action listener. The lazy view model is created from
 * viewModelFactory at the first resume.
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

import app.binding.PowerSaveModeBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnboardingPowerSaveModeFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so PowerSaveModeFragmentInjector can assign it; it must be set before the first
     * onResume reads the label.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // view model is first requested.
            FragmentActivity activity = OnboardingPowerSaveModeFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // The provider is scoped to the activity, so this returns the shared instance if it
            // exists and uses the factory only to build the first.
            return new ViewModelProvider(activity, OnboardingPowerSaveModeFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Holds the property reference that getBinding and setBinding pass to the delegate.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingPowerSaveModeFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingPowerSaveModeBinding;",
            0
    ))};

    /**
     * Made by FragmentUtilKt.viewBinding(this); it holds the binding between onCreateView and
     * later getBinding calls.
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView and onResume, so the injection is done before the first
        // view-model read.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent false; the fragment manager attaches the returned root to
        // group.
        PowerSaveModeBinding binding = PowerSaveModeBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Stored before getBinding runs on the next line, through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Looked up once per resume and captured by the action listener. Each resume makes a new
        // listener holding the fresh reference, rather than calling requireActivity at click time.
        final FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The first resume creates the lazy view model here, since the earlier callbacks do not
        // read it. The label is re-read on every resume.
        getBinding().actionButton.setText(getViewModel().getPowerSaveLabel());
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingPowerSaveModeFragment.onPowerSaveClicked(OnboardingPowerSaveModeFragment.this, activity, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingPowerSaveModeFragment.onSkipClicked(OnboardingPowerSaveModeFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when the factory was never assigned.
        // throwUninitializedPropertyAccessException gets the field name before null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final PowerSaveModeBinding getBinding() {
        return (PowerSaveModeBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(PowerSaveModeBinding powerSaveModeBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], powerSaveModeBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onPowerSaveClicked(OnboardingPowerSaveModeFragment onboardingPowerSaveModeFragment, FragmentActivity fragmentActivity, View view) {
        Intrinsics.checkNotNullParameter(onboardingPowerSaveModeFragment, "this$0");
        // $activity is the activity captured by the onResume that set this listener.
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        onboardingPowerSaveModeFragment.getViewModel().checkPowerSaveMode(fragmentActivity);
    }

    private static final void onSkipClicked(OnboardingPowerSaveModeFragment onboardingPowerSaveModeFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingPowerSaveModeFragment, "this$0");
        // Skipping needs no activity and only calls skipPage.
        onboardingPowerSaveModeFragment.getViewModel().skipPage();
    }
}
