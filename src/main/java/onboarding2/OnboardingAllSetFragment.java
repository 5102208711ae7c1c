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

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * Final onboarding page. It has a single button that finishes onboarding through the shared view
 * model; the button text comes from the layout, not the view model.
 */
public final class OnboardingAllSetFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingAllSetFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingAllSetFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both use index 0,
     * the only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingAllSetFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingAllSetBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection follows the superclass call. The factory must be set before the view model is
        // first read, since lazy creation calls getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so nothing is added to group here; the returned root is hosted
        // by the caller.
        AllSetBinding binding = AllSetBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding precedes getBinding, which reads back through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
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
        // Reached only when no factory was assigned. s_2.v is given the field name and null is
        // returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final AllSetBinding getBinding() {
        return (AllSetBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(AllSetBinding allSetBinding) {
        bindingDelegate.a(this, bindingProperties[0], allSetBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onFinishClicked(OnboardingAllSetFragment onboardingAllSetFragment, View view) {
        s_2.h(onboardingAllSetFragment, "this$0");
        // The button is disabled before finishOnboarding so further taps cannot call it again.
        // Nothing in this class re-enables it.
        view.setEnabled(false);
        onboardingAllSetFragment.getViewModel().finishOnboarding();
    }
}
