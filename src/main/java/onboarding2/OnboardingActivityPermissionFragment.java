/*
 * Builds an onboarding page from an inflated view binding and sends its button taps to an
 * OnboardingViewModel taken from the hosting activity's ViewModelProvider. onCreate asks the app
 * component to inject this fragment, onCreateView inflates the binding and stores it in a
 * delegate, and onResume sets the action label and both click listeners. The view model is built
 * lazily through getViewModelFactory, so viewModelFactory must hold a factory before onResume
 * first reads getViewModel. The provider is keyed to the activity, so every page in this package
 * shown in the same activity gets the same OnboardingViewModel instance.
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

import app.binding.ActivityPermissionBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import onboarding.OnboardingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One onboarding page. Its action button hands the current FragmentActivity to
 * checkActivityRecognition on the shared view model, and skip calls skipPage.
 */
public final class OnboardingActivityPermissionFragment extends Fragment {
    public static final int SPACING = 8;
    /**
     * Public so ActivityPermissionFragmentInjector can write it; it is read only through
     * getViewModelFactory, the first time the lazy view model is built.
     */
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final Lazy viewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the first getViewModel call must happen while attached; onResume meets this.
            FragmentActivity activity = OnboardingActivityPermissionFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // ViewModelProvider returns the instance already held in the activity's ViewModelStore
            // if there is one, and uses the factory only to create the first.
            return new ViewModelProvider(activity, OnboardingActivityPermissionFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * One-element array whose property reference getBinding and setBinding pass to the delegate as
     * its KProperty argument.
     */
    static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            OnboardingActivityPermissionFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingActivityPermissionBinding;",
            0
    ))};

    /**
     * Created by FragmentUtilKt.viewBinding(this); setBinding writes into it and getBinding reads
     * from it, always with bindingProperties[0].
     */
    private final ReadWriteProperty bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView and onResume in the fragment lifecycle, so whatever
        // this injection assigns is in place before onResume first reads the view model.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToParent false, group only supplies layout parameters; the fragment manager
        // adds the returned view to the container itself.
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // The binding has to be stored before the next line, because getBinding reads it back
        // through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The label comes from getActivityButtonLabel each time this runs. Setting listeners again
        // replaces the earlier ones rather than adding to them.
        getBinding().actionButton.setText(getViewModel().getActivityButtonLabel());
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingActivityPermissionFragment.onContinueClicked(OnboardingActivityPermissionFragment.this, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingActivityPermissionFragment.onSkipClicked(OnboardingActivityPermissionFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when the factory was never assigned.
        // throwUninitializedPropertyAccessException receives the field name before null is
        // returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final ActivityPermissionBinding getBinding() {
        return (ActivityPermissionBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    private final void setBinding(ActivityPermissionBinding activityPermissionBinding) {
        bindingDelegate.setValue(this, bindingProperties[0], activityPermissionBinding);
    }

    private final OnboardingViewModel getViewModel() {
        // The first call runs the Lazy initializer above, and later calls return the cached
        // instance. Because neither onCreate nor onCreateView calls this, the first resume is
        // where the view model is obtained.
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingActivityPermissionFragment onboardingActivityPermissionFragment, View view) {
        // checkNotNullParameter throws if the fragment reference is null, naming it "this$0" in
        // the message.
        Intrinsics.checkNotNullParameter(onboardingActivityPermissionFragment, "this$0");
        // requireActivity() is evaluated at click time, not captured when the listener was set.
        onboardingActivityPermissionFragment.getViewModel().checkActivityRecognition(onboardingActivityPermissionFragment.requireActivity());
    }

    private static final void onSkipClicked(OnboardingActivityPermissionFragment onboardingActivityPermissionFragment, View view) {
        Intrinsics.checkNotNullParameter(onboardingActivityPermissionFragment, "this$0");
        // Skipping needs no activity; it only calls skipPage on the shared view model.
        onboardingActivityPermissionFragment.getViewModel().skipPage();
    }
}
