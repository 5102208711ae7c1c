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

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * One onboarding page. Its action button hands the current FragmentActivity to checkUsageAccess on
 * the shared view model, and its skip button calls skipPage.
 */
public final class OnboardingLocationSettingsFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingLocationSettingsFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingLocationSettingsFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both pass index 0,
     * which is the only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingLocationSettingsFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingLocationSettingsBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection runs after the superclass call. viewModelFactory must be set before the view
        // model is first read, because lazy creation goes through getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so the layout is not added to group here; the root is returned
        // to the caller instead.
        LocationSettingsBinding binding = LocationSettingsBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding has to come before getBinding, because getBinding reads back through the same
        // delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
        // The label is re-read from the view model each time this runs. setOnClickListener
        // replaces any earlier listener, so repeated calls do not stack handlers.
        getBinding().actionButton.setText(getViewModel().getUsageButtonLabel());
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
        // Reached only when no factory was assigned. s_2.v receives the field name and null is
        // returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final LocationSettingsBinding getBinding() {
        return (LocationSettingsBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(LocationSettingsBinding locationSettingsBinding) {
        bindingDelegate.a(this, bindingProperties[0], locationSettingsBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingLocationSettingsFragment onboardingLocationSettingsFragment, View view) {
        s_2.h(onboardingLocationSettingsFragment, "this$0");
        // S1() is called at click time, so the FragmentActivity is looked up per click rather than
        // captured earlier.
        onboardingLocationSettingsFragment.getViewModel().checkUsageAccess(onboardingLocationSettingsFragment.S1());
    }

    private static final void onSkipClicked(OnboardingLocationSettingsFragment onboardingLocationSettingsFragment, View view) {
        s_2.h(onboardingLocationSettingsFragment, "this$0");
        onboardingLocationSettingsFragment.getViewModel().skipPage();
    }
}
