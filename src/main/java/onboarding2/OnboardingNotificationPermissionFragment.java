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

import app.binding.NotificationPermissionBinding;

import fe.j0_2;
import fe.s_2;
import fe.w_2;

import ie.a_2;

import me.i_2;

import onboarding.OnboardingViewModel;

import rd.k_2;
import rd.l_2;

/**
 * One onboarding page. Its action button passes the current FragmentActivity to
 * checkActivityRecognition on the shared view model, and skip calls skipPage.
 */
public final class OnboardingNotificationPermissionFragment extends Fragment {
    public static final int SPACING = 8;
    public ViewModelProvider.Factory viewModelFactory;
    // The view model is shared with the hosting activity and created on first access.
    private final k_2 viewModel = l_2.a(new ee.a_2<OnboardingViewModel>() {
        @Override
        public final OnboardingViewModel z() {
            FragmentActivity activity = OnboardingNotificationPermissionFragment.this.S1();
            s_2.g(activity, "requireActivity(...)");
            return (OnboardingViewModel) new ViewModelProvider(activity, OnboardingNotificationPermissionFragment.this.getViewModelFactory()).get(OnboardingViewModel.class);
        }
    });

    /**
     * Property reference for the "binding" delegate. Index 0 is its only entry, and both
     * getBinding and setBinding pass it.
     */
    static final i_2<Object>[] bindingProperties = new i_2[]{j0_2.e(new w_2(
            OnboardingNotificationPermissionFragment.class,
            "binding",
            "getBinding()Lde/solvaren/solvaren/databinding/FOnboardingNotificationPermissionBinding;",
            0
    ))};

    private final a_2 bindingDelegate = FragmentUtilKt.viewBinding(this);

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Injection comes after the superclass call. The factory must be in place before the view
        // model is first read, because lazy creation asks getViewModelFactory for it.
        di.AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View W0(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        s_2.h(inflater, "inflater");
        // attachToParent is false, so the layout is not added to group here; the root is returned
        // for the caller to host.
        NotificationPermissionBinding binding = NotificationPermissionBinding.inflate(inflater, group, false);
        s_2.g(binding, "inflate(...)");
        // setBinding runs first because getBinding reads back through the same delegate.
        setBinding(binding);
        RelativeLayout layout = getBinding().getRoot();
        s_2.g(layout, "getRoot(...)");
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void p1() {
        super.p1();
        // The label is taken from getActivityButtonLabel on every run. Each setOnClickListener
        // call replaces the previous listener, so handlers never pile up.
        getBinding().actionButton.setText(getViewModel().getActivityButtonLabel());
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingNotificationPermissionFragment.onContinueClicked(OnboardingNotificationPermissionFragment.this, view);
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OnboardingNotificationPermissionFragment.onSkipClicked(OnboardingNotificationPermissionFragment.this, view);
            }
        });
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Reached only if the factory was never assigned. s_2.v is given the field name, then null
        // is returned.
        s_2.v("viewModelFactory");
        return null;
    }

    private final NotificationPermissionBinding getBinding() {
        return (NotificationPermissionBinding) bindingDelegate.b(this, bindingProperties[0]);
    }

    private final void setBinding(NotificationPermissionBinding notificationPermissionBinding) {
        bindingDelegate.a(this, bindingProperties[0], notificationPermissionBinding);
    }

    private final OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    private static final void onContinueClicked(OnboardingNotificationPermissionFragment onboardingNotificationPermissionFragment, View view) {
        s_2.h(onboardingNotificationPermissionFragment, "this$0");
        // S1() is called per click rather than captured when the listeners are set.
        onboardingNotificationPermissionFragment.getViewModel().checkActivityRecognition(onboardingNotificationPermissionFragment.S1());
    }

    private static final void onSkipClicked(OnboardingNotificationPermissionFragment onboardingNotificationPermissionFragment, View view) {
        s_2.h(onboardingNotificationPermissionFragment, "this$0");
        onboardingNotificationPermissionFragment.getViewModel().skipPage();
    }
}
