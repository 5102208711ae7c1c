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

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * One onboarding page. Its action button passes the activity to checkPowerSaveMode on the shared
 * view model, and skip calls skipPage.
 */
public final class OnboardingPowerSaveModeFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingPowerSaveModeFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingPowerSaveModeFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both pass index 0,
     * its only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingPowerSaveModeFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingPowerSaveModeBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection runs after the superclass call. viewModelFactory has to exist before the view
        // model is first read, because lazy creation calls getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so the layout is not added to group here; the root is returned
        // to the caller.
        PowerSaveModeBinding binding = PowerSaveModeBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding must come first, because getBinding reads from the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
        // The activity is fetched once while the listeners are being set up. Every later click
        // uses this same instance rather than looking it up again.
        final FragmentActivity activity = S1();
        s_2.g(activity, "requireActivity(...)");
        // The label is re-read on each run. Setting the listeners again replaces them, so handlers
        // do not stack.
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
        // Reached only when the factory was never assigned. s_2.v gets the field name before null
        // is returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final PowerSaveModeBinding getBinding() {
        return (PowerSaveModeBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(PowerSaveModeBinding powerSaveModeBinding) {
        bindingDelegate.a(this, bindingProperties[0], powerSaveModeBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onPowerSaveClicked(OnboardingPowerSaveModeFragment onboardingPowerSaveModeFragment, FragmentActivity fragmentActivity, View view) {
        s_2.h(onboardingPowerSaveModeFragment, "this$0");
        s_2.h(fragmentActivity, "$activity");
        onboardingPowerSaveModeFragment.getViewModel().checkPowerSaveMode(fragmentActivity);
    }

    private static final void onSkipClicked(OnboardingPowerSaveModeFragment onboardingPowerSaveModeFragment, View view) {
        s_2.h(onboardingPowerSaveModeFragment, "this$0");
        onboardingPowerSaveModeFragment.getViewModel().skipPage();
    }
}
