/*
 * Shows the final onboarding page. Its one action button, when tapped, disables itself and calls
 * finishOnboarding on the OnboardingViewModel shared through the hosting activity. onCreate asks
 * the app component to inject, onCreateView inflates AllSetBinding into the view-binding delegate,
 * and onResume attaches the click listener. No code here reads the view model before the first
 * tap, so the lazy provider lookup happens at that tap.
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

import app.binding.AllSetBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnboardingAllSetFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so AllSetFragmentInjector can assign it; it must hold a factory by the first tap,
     * when the lazy view model is first built.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException if the fragment is detached when this
            // initializer first runs.
            FragmentActivity activity = OnboardingAllSetFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // Returns the OnboardingViewModel already in the activity's store if one exists; the
            // factory only creates the first one.
            return new ViewModelProvider(activity, OnboardingAllSetFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Single property reference that getBinding and setBinding hand to the delegate.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingAllSetFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingAllSetBinding;",
            0
    ))};

    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs ahead of onCreateView and onResume, so anything this injection assigns is set
        // before any tap can reach getViewModel.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the fragment manager, not this call, adds the view to group.
        AllSetBinding binding = AllSetBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Stored before getBinding runs on the next line, which reads from the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // This page sets no button text in code. Setting the listener on each resume replaces the
        // one from the previous resume.
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingAllSetFragment.onFinishClicked(OnboardingAllSetFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when no factory was assigned. throwUninitializedPropertyAccessException is
        // given the field name and null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final AllSetBinding getBinding() {
        return (AllSetBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(AllSetBinding allSetBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], allSetBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onFinishClicked(OnboardingAllSetFragment onboardingAllSetFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingAllSetFragment, "this$0");
        // Disabling the tapped view first makes it ignore further taps while it stays disabled, so
        // finishOnboarding is not called again by repeat taps. onResume resets only the listener,
        // not the enabled state.
        view.setEnabled(false);
        // On the first tap this is the first getViewModel call, so the Lazy initializer runs here.
        onboardingAllSetFragment.getViewModel().finishOnboarding();
    }
}
