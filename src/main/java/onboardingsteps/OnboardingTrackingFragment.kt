package onboardingsteps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.OnboardingTrackingBinding
import de.solvaren.solvaren.util.viewBinding
import di.AppComponentHolder
import onboarding.OnboardingViewModel
import javax.inject.Inject

/**
 * Onboarding page of the BackgroundLocation step: its button asks for location access in the
 * background and moves on once it is granted.
 */
class OnboardingTrackingFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by viewBinding<OnboardingTrackingBinding>()

    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = OnboardingTrackingBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onResume() {
        super.onResume()
        binding.actionButton.setText(viewModel.backgroundLocationLabel)
        binding.actionButton.setOnClickListener { viewModel.checkBackgroundLocation(requireActivity()) }
    }
}
