/*
 * Shows an onboarding page whose action button is labelled from getUsageButtonLabel and calls
 * checkUsageAccess with the current FragmentActivity. Its skip button calls skipPage, and both go
 * to the OnboardingViewModel shared through the hosting activity. onCreate asks the app component
 * to inject, onCreateView inflates LocationSettingsBinding into the delegate, and onResume
 * refreshes the label and replaces both listeners each time the page resumes. The view model is
 * created lazily from viewModelFactory at the first resume, through the activity's
 * ViewModelProvider.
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

import app.binding.LocationSettingsBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnboardingLocationSettingsFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so LocationSettingsFragmentInjector can write it; it must be set by the first
     * onResume, which first reads the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // Lazy initializer first runs.
            FragmentActivity activity = OnboardingLocationSettingsFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // The activity-scoped provider hands back an existing OnboardingViewModel if the
            // activity already has one; the factory creates only the first.
            return new ViewModelProvider(activity, OnboardingLocationSettingsFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * The property reference given to the delegate on every getBinding and setBinding call.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingLocationSettingsFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingLocationSettingsBinding;",
            0
    ))};

    /**
     * Built by FragmentUtilKt.viewBinding(this); written in onCreateView and read by getBinding
     * afterwards.
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onResume, so the injection takes place before the view model is first read
        // for the label.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to group here; the fragment manager adds the returned root to the
        // container.
        LocationSettingsBinding binding = LocationSettingsBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Stored first because getBinding on the next line reads from the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the text shows what getUsageButtonLabel returns at the latest
        // resume. On the first resume this call also creates the lazy view model.
        getBinding().actionButton.setText(getViewModel().getUsageButtonLabel());
        // Registering again on each resume replaces the listener from the previous one.
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingLocationSettingsFragment.onContinueClicked(OnboardingLocationSettingsFragment.this, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingLocationSettingsFragment.onSkipClicked(OnboardingLocationSettingsFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when no factory was assigned. throwUninitializedPropertyAccessException
        // receives the field name and null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final LocationSettingsBinding getBinding() {
        return (LocationSettingsBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(LocationSettingsBinding locationSettingsBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], locationSettingsBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingLocationSettingsFragment onboardingLocationSettingsFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingLocationSettingsFragment, "this$0");
        // requireActivity() is called at click time, so the FragmentActivity is looked up per click rather than
        // captured earlier.
        onboardingLocationSettingsFragment.getViewModel().checkUsageAccess(onboardingLocationSettingsFragment.requireActivity());
    }

    private static final void onSkipClicked(OnboardingLocationSettingsFragment onboardingLocationSettingsFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingLocationSettingsFragment, "this$0");
        // Skip passes no activity and only calls skipPage.
        onboardingLocationSettingsFragment.getViewModel().skipPage();
    }
}
