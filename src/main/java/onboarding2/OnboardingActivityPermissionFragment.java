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

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * One onboarding page. Its action button hands the current FragmentActivity to
 * checkNotificationPermissions on the shared view model, and skip calls skipPage.
 */
public final class OnboardingActivityPermissionFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingActivityPermissionFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingActivityPermissionFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. getBinding and setBinding both pass index 0,
     * which is the only entry.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingActivityPermissionFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingActivityPermissionBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection follows the superclass call. viewModelFactory has to be present before the
        // view model is first read, since lazy creation calls getViewModelFactory.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so nothing is added to group here; the returned root is what
        // the caller hosts.
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding must come before getBinding, which reads from the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
        // The label comes from getNotificationLabel each time this runs. Setting listeners again
        // replaces the earlier ones rather than adding to them.
        getBinding().actionButton.setText(getViewModel().getNotificationLabel());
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
        // Reached only when the factory was never assigned. s_2.v receives the field name before
        // null is returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final ActivityPermissionBinding getBinding() {
        return (ActivityPermissionBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(ActivityPermissionBinding activityPermissionBinding) {
        bindingDelegate.a(this, bindingProperties[0], activityPermissionBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingActivityPermissionFragment onboardingActivityPermissionFragment, View view) {
        s_2.h(onboardingActivityPermissionFragment, "this$0");
        // S1() is evaluated at click time, not captured when the listener was set.
        onboardingActivityPermissionFragment.getViewModel().checkNotificationPermissions(onboardingActivityPermissionFragment.S1());
    }

    private static final void onSkipClicked(OnboardingActivityPermissionFragment onboardingActivityPermissionFragment, View view) {
        s_2.h(onboardingActivityPermissionFragment, "this$0");
        onboardingActivityPermissionFragment.getViewModel().skipPage();
    }
}
