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

import app.binding.BatteryOptimizationBinding;

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * One onboarding page with three buttons: the action button checks battery optimization, the FAQ
 * button opens the FAQ through the view model, and the skip button calls skipPage.
 */
public final class OnboardingBatteryOptimizationFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingBatteryOptimizationFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingBatteryOptimizationFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both use index 0,
     * the only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingBatteryOptimizationFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingBatteryOptimizationBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection follows the superclass call. The factory must be present before the view model
        // is first read, since lazy creation calls getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so nothing is added to group here; the returned root is what
        // the caller hosts.
        BatteryOptimizationBinding binding = BatteryOptimizationBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding comes first because getBinding reads back through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
        // The activity is fetched once here and captured by both the action and FAQ listeners.
        // Clicks reuse this instance instead of looking it up again.
        final FragmentActivity activity = S1();
        s_2.g(activity, "requireActivity(...)");
        // The label is re-read each time this runs. Listeners set again replace the earlier ones
        // instead of adding to them.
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
        // Reached only if no factory was assigned. s_2.v receives the field name, then null is
        // returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final BatteryOptimizationBinding getBinding() {
        return (BatteryOptimizationBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(BatteryOptimizationBinding batteryOptimizationBinding) {
        bindingDelegate.a(this, bindingProperties[0], batteryOptimizationBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, FragmentActivity fragmentActivity, View view) {
        s_2.h(onboardingBatteryOptimizationFragment, "this$0");
        s_2.h(fragmentActivity, "$activity");
        OnboardingViewModel viewModel = onboardingBatteryOptimizationFragment.getViewModel();
        // The root is fetched at click time, not at setup, so it is whatever the binding delegate
        // currently holds. It is passed alongside the activity to checkBatteryOptimization.
        RelativeLayout layout = onboardingBatteryOptimizationFragment.getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        viewModel.checkBatteryOptimization(fragmentActivity, layout);
    }

    private static final void onFaqClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, FragmentActivity fragmentActivity, View view) {
        s_2.h(onboardingBatteryOptimizationFragment, "this$0");
        s_2.h(fragmentActivity, "$activity");
        // This uses the activity captured during setup, not a fresh lookup at click time.
        onboardingBatteryOptimizationFragment.getViewModel().openFaq(fragmentActivity);
    }

    private static final void onSkipClicked(OnboardingBatteryOptimizationFragment onboardingBatteryOptimizationFragment, View view) {
        s_2.h(onboardingBatteryOptimizationFragment, "this$0");
        onboardingBatteryOptimizationFragment.getViewModel().skipPage();
    }
}
