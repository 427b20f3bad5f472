/*
 * Builds the explicit intents that move between the app's screens and either starts them right
 * away or wraps them in PendingIntents for later use. Single-screen openers fill a fresh Intent
 * with extras and call startActivity on the given Activity or Context. The back-stack variants and
 * the PendingIntent getters use TaskStackBuilder to stack tour details under the target screen, so
 * Back returns through the tour. Private create* helpers hold each screen's extras, so the direct
 * and stacked paths produce the same intents.
 */
package app.navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import app.data.model.AccountType;
import app.data.model.ItemType;
import app.model.type.ItemKind;
import app.core.util.ContextHelpersKt;

import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivity;
import fr.galmezo.apptourism.presentation.activity.CreditsActivity;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;
import fr.galmezo.apptourism.presentation.activity.EulaActivity;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.activity.ListingMapActivity;
import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPhotoActivity;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPlayerActivity;
import fr.galmezo.apptourism.presentation.activity.OnBoardingActivity;
import fr.galmezo.apptourism.presentation.activity.OpinionActivity;
import fr.galmezo.apptourism.presentation.activity.ParallaxActivity;
import fr.galmezo.apptourism.presentation.activity.PartnerDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.QuizActivity;
import fr.galmezo.apptourism.presentation.activity.QuizDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.QuizScoreActivity;
import fr.galmezo.apptourism.presentation.activity.SignInActivity;
import fr.galmezo.apptourism.presentation.activity.SignUpActivity;
import fr.galmezo.apptourism.presentation.activity.SignUpExternalActivity;
import fr.galmezo.apptourism.presentation.activity.StartActivity;
import fr.galmezo.apptourism.presentation.activity.ThemeDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourArActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.activity.WebView360Activity;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourParameters;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppNavigator {
    /**
     * Single shared instance, set once in the static block. The class has no fields, so callers
     * can use it from any screen without setup.
     */
    public static final AppNavigator INSTANCE;

    static {
        AppNavigator appNavigator = new AppNavigator();
        INSTANCE = appNavigator;
    }

    private AppNavigator() {
    }

    /**
     * Both video links from openUrl and audio from openAudioPlayer use the same player screen,
     * with the EXTRA_IS_AUDIO flag telling them apart.
     */
    private void startMediaPlayer(Activity activity, String url, boolean isAudio) {
        Intent intent = new Intent(activity, MediaViewerPlayerActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_IS_AUDIO", isAudio);
        activity.startActivity(intent);
    }

    /**
     * Default-argument bridge: bit 4 of the mask marks the third parameter as omitted. For
     * example, mask 4 sends null as the position whatever was passed, and mask 0 keeps the
     * caller's value.
     */
    public static void openPhotoViewer$default(AppNavigator navigator, Activity activity, List medias, Integer position, int defaultsMask, Object marker) {
        navigator.openPhotoViewer(activity, medias, (defaultsMask & 4) != 0 ? null : position);
    }

    /**
     * Shared by the direct ludic-tour launch and every back-stack and PendingIntent path, so the
     * parameters always travel under the single EXTRA_PARAMS key.
     */
    private Intent createLudicTourIntent(Context context, LudicTourParameters params) {
        Intent intent = new Intent(context, LudicTourActivity.class).putExtra("EXTRA_PARAMS", params);
        return intent;
    }

    /**
     * Bit 4 of the mask marks fromTourMap as omitted. When set, false is used.
     */
    public static void openTourDetails$default(AppNavigator navigator, Activity activity, long tourId, boolean fromTourMap, int defaultsMask, Object marker) {
        navigator.openTourDetails(activity, tourId, (defaultsMask & 4) != 0 ? false : fromTourMap);
    }

    /**
     * Bit 2 of the mask marks clearBackstack as omitted. When set, sign-in opens on top of the
     * current task without clearing it.
     */
    public static void openSignIn$default(AppNavigator navigator, Context context, boolean clearBackstack, int defaultsMask, Object marker) {
        navigator.openSignIn(context, (defaultsMask & 2) != 0 ? false : clearBackstack);
    }

    private Intent createPoiDetailsIntent(Context context, long poiId) {
        Intent intent = new Intent(context, PoiDetailsActivity.class);
        intent.putExtra("EXTRA_ITEM_ID", poiId);
        return intent;
    }

    private Intent createStartIntent(Context context) {
        return new Intent(context, StartActivity.class);
    }

    /**
     * Opens the same details screen as createPoiDetailsIntent, but EXTRA_IS_STEP set to true makes
     * it a tour step rather than a standalone point.
     */
    private Intent createPoiStepIntent(Context context, long stepId) {
        Intent intent = new Intent(context, PoiDetailsActivity.class);
        intent.putExtra("EXTRA_ITEM_ID", stepId);
        intent.putExtra("EXTRA_IS_STEP", true);
        return intent;
    }

    /**
     * Extra keys come from the target activity's companion, so the writer and reader share one key
     * definition.
     */
    private Intent createTourDetailsIntent(Context context, long tourId, boolean fromTourMap) {
        Intent intent = new Intent(context, TourDetailsActivity.class);
        intent.putExtra(TourDetailsActivity.Companion.getEXTRA_TOUR_ID(), tourId);
        intent.putExtra(TourDetailsActivity.Companion.getEXTRA_FROM_TOUR_MAP(), fromTourMap);
        return intent;
    }

    /**
     * The third argument is written as EXTRA_SHOULD_STOP_TOUR. Only
     * openTourInProgressWithBackStack passes true; every other path passes false.
     */
    private Intent createTourInProgressIntent(Context context, long tourId, boolean from) {
        Intent intent = new Intent(context, TourInProgressActivity.class);
        intent.putExtra(TourInProgressActivity.Companion.getEXTRA_TOUR_ID(), tourId);
        intent.putExtra(TourInProgressActivity.Companion.getEXTRA_SHOULD_STOP_TOUR(), from);
        return intent;
    }

    private boolean isYoutubeUrl(String url) {
        boolean isYoutube;
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            // URIs without a host (relative or opaque) are not YouTube links
            isYoutube = domain != null && (StringsKt.endsWith(domain, "youtube.com", false) || StringsKt.endsWith(domain, "youtu.be", false));
        } catch (URISyntaxException e) {
            isYoutube = false;
        }
        return isYoutube;
    }

    public void openLudicTour(Context context, LudicTourParameters params) {
        context.startActivity(this.createLudicTourIntent(context, params));
    }

    /**
     * Starts two screens at once: tour details with any parents declared for it, then the ludic
     * tour on top. Back from the ludic tour lands on that tour's details.
     */
    public void openLudicTourWithBackStack(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createLudicTourIntent(context, new LudicTourParameters(tourId, false, 2, null)));
        // Launches the whole stack in one call. Only the last intent added, the ludic tour, is
        // shown.
        stackBuilder.startActivities();
    }

    public void openOnBoarding(Activity activity) {
        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
    }

    public void openParallax(Activity activity, ParallaxEntity parallax) {
        Intent intent = new Intent(activity, ParallaxActivity.class);
        intent.putExtra("EXTRA_PARALLAX_ENTITY", parallax);
        activity.startActivity(intent);
    }

    public void openPartnerDetails(Activity activity, long partnerId) {
        Intent intent = new Intent(activity, PartnerDetailsActivity.class);
        intent.putExtra("EXTRA_PARTNER_ID", partnerId);
        activity.startActivity(intent);
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type. A null position is stored as-is, leaving the viewer to pick its start.
     */
    public void openPhotoViewer(Activity activity, List<MediaViewModel> medias, Integer position) {
        Intent intent = new Intent(activity, MediaViewerPhotoActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_PHOTOS", new ArrayList<>(medias));
        intent.putExtra("EXTRA_POSITION", position);
        activity.startActivity(intent);
    }

    public void openPoiDetails(Activity activity, long poiId) {
        activity.startActivity(this.createPoiDetailsIntent(activity, poiId));
    }

    public void openQuiz(Activity activity, long poiId) {
        Intent quizIntent = new Intent(activity, QuizActivity.class).putExtra("ExtraPoiId", poiId);
        activity.startActivity(quizIntent);
    }

    public void openQuizDetails(Activity activity, long poiId) {
        Intent quizIntent = new Intent(activity, QuizDetailsActivity.class).putExtra("ExtraPoiId", poiId);
        activity.startActivity(quizIntent);
    }

    /**
     * The score screen receives raw counts, for example 3 good answers out of 5 questions, and no
     * precomputed ratio.
     */
    public void openQuizScore(Activity activity, long poiId, int nbGoodAnswers, int nbQuestions) {
        Intent scoreIntent = new Intent(activity, QuizScoreActivity.class).putExtra("ExtraPoiId", poiId).putExtra("ExtraNbGoodAnswers", nbGoodAnswers).putExtra("ExtraNbQuestions", nbQuestions);
        activity.startActivity(scoreIntent);
    }

    /**
     * The opinion type is sent as its code rather than the enum itself, so the receiving screen
     * has to map it back.
     */
    public void openOpinion(Context context, long objectId, ItemType opinionType) {
        Intent intent = new Intent(context, OpinionActivity.class);
        intent.putExtra("EXTRA_OBJECT_ID", objectId);
        intent.putExtra("EXTRA_OPINION_TYPE", opinionType.getCode());
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK empties the current task, so the start
     * screen is the only activity left and Back exits the app.
     */
    public void openStartClearTask(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public void openPoiStep(Activity activity, long stepId) {
        activity.startActivity(this.createPoiStepIntent(activity, stepId));
    }

    public void openThemeDetails(Activity activity, long themeId) {
        Intent intent = new Intent(activity, ThemeDetailsActivity.class);
        intent.putExtra(ThemeDetailsActivity.Companion.getExtraThemeId(), themeId);
        activity.startActivity(intent);
    }

    public void openTourAr(Activity activity, long tourId) {
        Intent intent = new Intent(activity, TourArActivity.class);
        intent.putExtra(TourArActivity.Companion.getExtraTourId(), tourId);
        activity.startActivity(intent);
    }

    public void openTourDetails(Activity activity, long tourId, boolean fromTourMap) {
        activity.startActivity(this.createTourDetailsIntent(activity, tourId, fromTourMap));
    }

    public void openTourInProgress(Activity activity, long tourId) {
        activity.startActivity(this.createTourInProgressIntent(activity, tourId, false));
    }

    /**
     * With clearBackstack true, the same two flags as openStartClearTask make sign-in the sole
     * activity. Otherwise it stacks on the caller.
     */
    public void openSignIn(Context context, boolean clearBackstack) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (clearBackstack) {
            intent.addFlags(32768);
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    public void openSignUp(Activity activity) {
        // The result returns to the caller's onActivityResult under request code 1.
        activity.startActivityForResult(new Intent(activity, SignUpActivity.class), 1);
    }

    /**
     * Account details go over as separate string extras, plus the account type's code. The result
     * comes back under request code 3, which is distinct from the plain sign-up's 1.
     */
    public void openSignUpExternal(Activity activity, String email, String password, String firstname, String lastname, AccountType accountType) {
        Intent intent = new Intent(activity, SignUpExternalActivity.class).putExtra("ExtraEmail", email).putExtra("ExtraPassword", password).putExtra("ExtraFirstname", firstname).putExtra("ExtraLastname", lastname).putExtra("ExtraAccountType", accountType.getCode());
        activity.startActivityForResult(intent, 3);
    }

    /**
     * YouTube links go to the external browser. Any other URL, including one java.net.URI cannot
     * parse, goes to the in-app player as video.
     */
    public void openUrl(Activity activity, String url) {
        if (this.isYoutubeUrl(url)) {
            ContextHelpersKt.launchBrowser(activity, url);
        } else {
            this.startMediaPlayer(activity, url, false);
        }
    }

    public void openWebView360(Activity activity, WebView360Entity webView360) {
        // When no WebView provider package is present on the device, the 360 view cannot render
        // in-app, so its URL opens in the browser instead.
        if (androidx.webkit.WebViewCompat.getCurrentWebViewPackage(activity) == null) {
            ContextHelpersKt.launchBrowser(activity, webView360.getUrl());
        } else {
            Intent intent = new Intent(activity, WebView360Activity.class);
            intent.putExtra("EXTRA_WEB_VIEW_360_ENTITY", webView360);
            activity.startActivity(intent);
        }
    }

    /**
     * Same stack as openLudicTourWithBackStack, but deferred so it can be launched later, for
     * example from a notification.
     */
    public PendingIntent getLudicTourPendingIntent(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createLudicTourIntent(context, new LudicTourParameters(tourId, false, 2, null)));
        // Request code 16 is used only here; each getter in this class has its own code from 11 to
        // 16. FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras. Because
        // extras are not part of intent matching, a later call with another tour id updates the
        // one already handed out.
        PendingIntent intent = stackBuilder.getPendingIntent(16, 134217728);
        // getPendingIntent can return null. This throws NullPointerException in that case, so
        // callers always receive a non-null value.
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    public PendingIntent getPoiDetailsPendingIntent(Context context, long poiId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(this.createPoiDetailsIntent(context, poiId));
        PendingIntent intent = stackBuilder.getPendingIntent(14, 134217728);
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    /**
     * Four-level stack: tour details, the tour in progress, the step, then the point's details on
     * top. Back walks down through each in reverse order.
     */
    public PendingIntent getTourStepPendingIntent(Context context, long tourId, long stepId, long poiId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createTourInProgressIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createPoiStepIntent(context, stepId));
        stackBuilder.addNextIntent(this.createPoiDetailsIntent(context, poiId));
        PendingIntent intent = stackBuilder.getPendingIntent(13, 134217728);
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    /**
     * A single-screen stack with no parent chain. Tapping it simply relaunches the start screen.
     */
    public PendingIntent getStartPendingIntent(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(this.createStartIntent(context));
        PendingIntent intent = stackBuilder.getPendingIntent(15, 134217728);
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    /**
     * Like getTourStepPendingIntent without the final point-details screen, so the step itself is
     * on top.
     */
    public PendingIntent getTourPoiStepPendingIntent(Context context, long tourId, long poiStepId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createTourInProgressIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createPoiStepIntent(context, poiStepId));
        PendingIntent intent = stackBuilder.getPendingIntent(12, 134217728);
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    /**
     * The top screen is the tour in progress; the tour details sit beneath it.
     */
    public PendingIntent getTourDetailsPendingIntent(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createTourInProgressIntent(context, tourId, false));
        PendingIntent intent = stackBuilder.getPendingIntent(11, 134217728);
        Intrinsics.checkNotNull(intent);
        return intent;
    }

    public void openArCalibration(Context context) {
        context.startActivity(new Intent(context, ARCalibrationActivity.class));
    }

    public void openAudioPlayer(Activity activity, String url) {
        this.startMediaPlayer(activity, url, true);
    }

    public void openTourWithBackStack(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createTourInProgressIntent(context, tourId, false));
        stackBuilder.startActivities();
    }

    /**
     * Differs from openTourWithBackStack only in passing true as the stop-tour extra to the
     * in-progress screen.
     */
    public void openTourInProgressWithBackStack(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createTourInProgressIntent(context, tourId, true));
        stackBuilder.startActivities();
    }

    /**
     * Unlike openLudicTourWithBackStack, this passes true explicitly as the second
     * LudicTourParameters argument.
     */
    public void openLudicTourFromNotification(Context context, long tourId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(this.createTourDetailsIntent(context, tourId, false));
        stackBuilder.addNextIntent(this.createLudicTourIntent(context, new LudicTourParameters(tourId, true)));
        stackBuilder.startActivities();
    }

    public void openCredits(Activity activity) {
        activity.startActivity(new Intent(activity, CreditsActivity.class));
    }

    public void openDynamicLinks(Context context) {
        context.startActivity(new Intent(context, DynamicLinksActivity.class));
    }

    public void openEula(Activity activity) {
        activity.startActivity(new Intent(activity, EulaActivity.class));
    }

    /**
     * Plain pass-through to openPoiDetails, with no extra behaviour.
     */
    public void openPoiDetailsDefault(Activity activity, long poiId) {
        openPoiDetails(activity, poiId);
    }

    public void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    /**
     * The listing kind goes in as a single extra that the map screen reads to pick what to show.
     */
    public void openListingMap(Activity activity, ItemKind type) {
        Intent intent = new Intent(activity, ListingMapActivity.class);
        intent.putExtra("EXTRA_LISTING_TYPE", type);
        activity.startActivity(intent);
    }
}
