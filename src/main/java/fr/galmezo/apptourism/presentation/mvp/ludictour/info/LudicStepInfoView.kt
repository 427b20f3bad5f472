/*
 * Shows one info step of a ludic tour: a title that depends on whether the step is first, the step
 * description, optional media, an optional mascot and point-of-interest button, then slides each
 * widget in from the right edge. The presenter drives it: onViewCreated binds this view to the
 * presenter, binds the widgets and asks the presenter to present the step, which should answer
 * through showStepInfo with a view model. Click handlers read that stored view model to open an
 * audio player, a URL, the photo viewer or the POI details. Lifecycle, completion and parameter
 * calls are passed to the presenter, and help selection goes to the stored controller.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.util.hide
import app.core.util.loadFitCenterOrDefault
import app.data.model.MediaType
import app.navigation.AppNavigator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicDisplayUtils
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback

class LudicStepInfoView(
        private val activity: BaseActivity,
        private val presenter: LudicStepInfoPresenter): LudicStepInfoView2 {

    @BindView(R.id.ludic_step_info_text)
    lateinit var description: TextView

    @BindView(R.id.ludic_step_info_image)
    lateinit var mediaImageView: ImageView

    @BindView(R.id.ludic_step_info_mascot)
    lateinit var mascotView: ImageView

    @BindView(R.id.ludic_step_info_media_button)
    lateinit var mediaButton: Button

    @BindView(R.id.ludic_step_info_poi_button)
    lateinit var poiButton: Button

    @BindView(R.id.ludic_step_info_continue_button)
    lateinit var continueButton: Button

    @BindView(R.id.ludic_step_info_title)
    lateinit var title: TextView


    private var hintController: StepCallback? = null

    /**
     * Set only by setController. While it is null, selectHelp does nothing.
     */
    private var hintView: LudicStepController? = null

    /**
     * Assigned only in showStepInfo. Rendering, animation and the click handlers all read it, so
     * they throw UninitializedPropertyAccessException if they run before the presenter delivers a
     * model.
     */
    private lateinit var viewModel: LudicStepInfoViewModel

    // Slides the views back in one after another
    private fun startIntroAnimation() {
        // Running start delay for the middle views. The description starts at 600 ms, or at 900 ms
        // when a mascot is shown. The media view starts 300 ms after the description, so 1200 ms
        // with a mascot.
        var animationDelay: Long = 600
        val animators = ArrayList<Animator>()

        animators.add(createSlideAnimator(title, 0))

        if (viewModel.mascot != null) {
            animators.add(createSlideAnimator(mascotView, 600))
            animationDelay += 300L
        }

        animators.add(createSlideAnimator(description, animationDelay))
        animationDelay += 300L

        // Audio and video steps show a button, and every other media type animates the image view.
        // This matches the widget that showMedia leaves visible.
        viewModel.step.media?.let {
            when (it.type) {
                MediaType.AUDIO, MediaType.VIDEO ->
                    animators.add(createSlideAnimator(mediaButton, animationDelay))
                else -> animators.add(createSlideAnimator(mediaImageView, animationDelay))
            }
        }

        if (viewModel.step.poi != null) {
            // The POI button and continue button use fixed delays of 1600 ms and 2000 ms, whatever
            // optional views come before them.
            animators.add(createSlideAnimator(poiButton, 1000L + 600L))
        }

        animators.add(createSlideAnimator(continueButton, 1000L + 1000L))

        val mAnimationSet = AnimatorSet()
        // The animators all start together, so the staggering comes only from each animator's own
        // start delay.
        mAnimationSet.playTogether(animators)
        mAnimationSet.start()
    }

    /**
     * Moves all seven widgets, hidden ones included, one screen width to the right. The slide
     * animators then travel from there back to zero.
     */
    private fun moveOffscreen() {
        val metrics = LudicDisplayUtils.getDisplayMetrics(activity)
        val offscreenX = metrics.widthPixels.toFloat()
        this.title.translationX = offscreenX

        this.mascotView.translationX = offscreenX
        this.description.translationX = offscreenX
        this.poiButton.translationX = offscreenX
        this.mediaImageView.translationX = offscreenX
        this.mediaButton.translationX = offscreenX
        this.continueButton.translationX = offscreenX
    }

    private fun renderContent() {
        // The first step of the tour gets its own title string, and every later step gets the
        // other title.
        this.title.text = (if (this.viewModel.isFirst) activity.getText(R.string.ludic_infos_firstTitle) else activity.getText(R.string.ludic_infos_otherTitle))
        this.description.text = this.viewModel.step.description

        if (this.viewModel.step.media != null) {
            this.viewModel.step.media?.let {
                showMedia(it)
            }

        } else {
            this.mediaButton.hide()
            this.mediaImageView.hide()
        }

        if (this.viewModel.mascot != null) {
            this.viewModel.mascot?.let {
                // Loads one photo picked at random from the mascot's photos. The placeholder
                // drawable is used if the photo is not loaded.
                this.mascotView.loadFitCenterOrDefault(LudicDisplayUtils.pickRandomName(it.photos), R.drawable.bg_placeholder)
            }
        } else {
            this.mascotView.hide()
        }

        if (this.viewModel.step.poi == null) {
            this.poiButton.hide()
        }
    }

    private fun showVideoButton() {
        this.mediaImageView.hide()
        this.mediaButton.text = this.activity.getText(R.string.ludic_infos_videoButton)
    }

    /**
     * Image media shows the image and hides the button. Video and audio hide the image and set the
     * button label.
     */
    private fun showMedia(media: MediaEntity) {

        when(media.type){
            MediaType.IMAGE -> showImageMedia(media)

            MediaType.VIDEO -> showVideoButton()

            MediaType.AUDIO -> showAudioButton()

            else -> {}
        }
    }

    private fun showAudioButton() {
        this.mediaImageView.hide()
        this.mediaButton.text = this.activity.getText(R.string.ludic_infos_audioButton)
    }

    private fun showImageMedia(media: MediaEntity) {

        this.mediaButton.hide()
        this.mediaImageView.loadFitCenterOrDefault(media.url, R.drawable.bg_placeholder)
    }

    private fun createSlideAnimator(view: View, startDelay: Long): ObjectAnimator {
        // Animates only to an end value of 0, starting from the current translation. It therefore
        // relies on moveOffscreen having run first, or the view will not move.
        var animation = ObjectAnimator.ofFloat(view, "translationX", 0f)

        animation.duration = 600L
        animation.startDelay = startDelay
        animation.interpolator = LudicInterpolators.INSTANCE.interpolator
        return animation
    }

    fun getHintView(): LudicStepController? {
        return this.hintView
    }

    override fun getCallback(): StepCallback? {
        return this.hintController
    }

    override fun onDestroy() {
        this.presenter.detach()
    }

    /**
     * The presenter is bound before presentStepInfo so its callback reaches this view. ButterKnife
     * binding also comes first, so that showStepInfo finds the widgets set.
     */
    override fun onViewCreated(view: View) {
        this.presenter.bindView(this)
        ButterKnife.bind(this, view)
        this.presenter.presentStepInfo()
    }

    override fun setCompleted(isCompleted: Boolean) {
        this.presenter.setCompleted(isCompleted)
    }

    override fun setController(controller: LudicStepController?) {
        this.hintView = controller
    }

    override fun setParams(params: LudicStepParameters<Challenge.ChallengeInfo>) {
       this.presenter.setParams(params)
    }

    /**
     * The order matters. Content and visibility are set first, then views are pushed offscreen,
     * then the animation slides them back into place.
     */
    override fun showStepInfo(vm: LudicStepInfoViewModel) {
        this.viewModel = vm
        renderContent()
        moveOffscreen()
        startIntroAnimation()
    }

    override fun onStart() {
        this.presenter.start()
    }

    override fun onStop() {
        this.presenter.stop()
    }

    override fun selectHelp(hintState: HelpOption) {
        getHintView()?.selectHelp(hintState)
    }


    @OnClick(R.id.ludic_step_info_media_button)
    fun navigateToMediaPlayer() {
        // The media button is visible only for audio or video. Audio opens the in-app audio
        // player, and video opens the media URL.
        if(MediaType.AUDIO == viewModel.step.media?.type){
            this.viewModel.step.media?.let {
                AppNavigator.INSTANCE.openAudioPlayer(activity, it.url)
            }
        }

        if(MediaType.VIDEO == viewModel.step.media?.type){
            this.viewModel.step.media?.let {
                AppNavigator.INSTANCE.openUrl(activity, it.url)
            }
        }
    }

    @OnClick(R.id.ludic_step_info_image)
    fun navigateToPhotoViewer() {
        viewModel.step.media?.let {
            // Wraps the step's single media in a one-element list mapped by the presenter, so the
            // viewer shows just that image.
            AppNavigator.INSTANCE.openPhotoViewer(activity, presenter.mapMediaToViewModels(listOf(it)), null)
        }
    }

    @OnClick(R.id.ludic_step_info_poi_button)
    fun navigateToPoiDetail() {
        this.viewModel.step.poi?.let {
            AppNavigator.INSTANCE.openPoiDetails(activity, it.id)
        }
    }

    @OnClick(R.id.ludic_step_info_continue_button)
    fun onContinueButtonClick() {
        // Completing the step is left to the presenter. This view only reports the click.
        this.presenter.completeStep()
    }
}
