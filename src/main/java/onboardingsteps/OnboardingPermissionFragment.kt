/*
 * Subclasses supply inject, the label resource and the click action. This class injects in
 * onCreate, inflates the shared page layout in onCreateView and wires the button on every resume.
 */
package onboardingsteps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.OnboardingDataBinding
import de.solvaren.solvaren.util.viewBinding
import onboarding.OnboardingViewModel
import javax.inject.Inject

/**
 * An onboarding page whose one button asks for a permission and moves on once it is granted.
 */
abstract class OnboardingPermissionFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by viewBinding<OnboardingDataBinding>()

    /**
     * Scoped to the activity, so all onboarding pages share one view model. It may be read only
     * after inject, because the lazy block needs viewModelFactory.
     */
    protected val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    /** Injects the page through its own overload of the graph. */
    protected abstract fun inject()

    protected abstract val buttonLabel: Int

    protected abstract fun onAction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = OnboardingDataBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume, so the label follows the view model whenever the page comes
        // back, for example after a permission dialog closes.
        binding.actionButton.setText(buttonLabel)
        binding.actionButton.setOnClickListener { onAction() }
    }
}
