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

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * First onboarding page. It has one continue button and no skip button, and the button text comes
 * from the layout.
 */
public final class OnboardingWelcomeFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingWelcomeFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingWelcomeFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both pass index 0,
     * its only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingWelcomeFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingWelcomeBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection comes after the superclass call. The factory has to be set before the view
        // model is first read, because lazy creation calls getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so the layout is not added to group here; the root is returned
        // for the caller to host.
        WelcomeBinding binding = WelcomeBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding must precede getBinding, which reads from the same delegate.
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
                OnboardingWelcomeFragment.onContinueClicked(OnboardingWelcomeFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only when the factory was never assigned. s_2.v is given the field name and null
        // is returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final WelcomeBinding getBinding() {
        return (WelcomeBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(WelcomeBinding welcomeBinding) {
        bindingDelegate.a(this, bindingProperties[0], welcomeBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingWelcomeFragment onboardingWelcomeFragment, View view) {
        s_2.h(onboardingWelcomeFragment, "this$0");
        // Continue advances through skipPage, the same view-model call the skip buttons on the
        // other pages use.
        onboardingWelcomeFragment.getViewModel().skipPage();
    }
}
