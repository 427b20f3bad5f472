/*
 * Declares the application's root Dagger graph, built from the five listed modules and scoped as
 * singleton. Screens get their dependencies through child graphs: each create method takes that
 * screen's module instance, and the returned subcomponent fills the matching activity's injected
 * fields. Services, broadcast receivers and the application delegate get their fields through the
 * inject methods here. Subcomponents can use every binding of this graph, so objects bound once
 * here are shared by all screens and framework entry points.
 */
package app.di;

import dagger.Component;

import app.di.factory.AppModule;
import app.di.factory.AppModule2;
import app.di.factory.CacheModule;
import app.di.factory.NetworkModule;
import app.di.factory.WorkerBindingsModule;

import app.di.presentation.ARCalibrationModule;
import app.di.presentation.CreditsModule;
import app.di.presentation.DynamicLinksModule;
import app.di.presentation.EulaModule;
import app.di.presentation.ListingMapModule;
import app.di.presentation.LudicTourModule;
import app.di.presentation.MediaViewerPhotoModule;
import app.di.presentation.MediaViewerPlayerModule;
import app.di.presentation.OnBoardingModule;
import app.di.presentation.OpinionModule;
import app.di.presentation.ParallaxModule;
import app.di.presentation.PartnerDetailsModule;
import app.di.presentation.PoiDetailsModule;
import app.di.presentation.PresentationModule;
import app.di.presentation.QuizDetailsModule;
import app.di.presentation.QuizModule;
import app.di.presentation.QuizScoreModule;
import app.di.presentation.SignInModule;
import app.di.presentation.SignUpExternalModule;
import app.di.presentation.SignUpModule;
import app.di.presentation.StartModule;
import app.di.presentation.ThemeDetailsModule;
import app.di.presentation.TourArModule;
import app.di.presentation.TourDetailsModule;
import app.di.presentation.TourInProgressModule;
import app.di.presentation.WebView360Module;

import fr.galmezo.apptourism.app.MyAppDelegate;
import fr.galmezo.apptourism.receiver.DownloadCompletionReceiver;
import fr.galmezo.apptourism.receiver.MonitoringEventReceiver;
import fr.galmezo.apptourism.receiver.MonitoringNotificationActionReceiver;
import fr.galmezo.apptourism.receiver.StopInProgressTourBroadcastReceiver;
import fr.galmezo.apptourism.service.AndroidIntentSyncService;
import fr.galmezo.apptourism.service.AndroidMediaDownloadService;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        AppModule.class,
        NetworkModule.class,
        AppModule2.class,
        CacheModule.class,
        WorkerBindingsModule.class
    }
)
public interface AppComponent {

    /** Presentation-level */
    HomeSubcomponent createHomeSubcomponent(PresentationModule module);
    // Like createHomeSubcomponent, each call builds a new child graph from the module the caller
    // passes in, so screen-scoped state never outlives the activity that asked for it.
    SignInSubcomponent createSignInSubcomponent(SignInModule module);
    SignUpSubcomponent createSignUpSubcomponent(SignUpModule module);
    SignUpExternalSubcomponent createSignUpExternalSubcomponent(SignUpExternalModule module);
    StartSubcomponent createStartSubcomponent(StartModule module);
    MediaViewerPhotoSubcomponent createMediaViewerPhotoSubcomponent(MediaViewerPhotoModule module);
    ThemeDetailsSubcomponent createThemeDetailsSubcomponent(ThemeDetailsModule module);
    PoiDetailsSubcomponent createPoiDetailsSubcomponent(PoiDetailsModule module);
    OnBoardingSubcomponent createOnBoardingSubcomponent(OnBoardingModule module);
    EulaSubcomponent createEulaSubcomponent(EulaModule module);
    QuizSubcomponent createQuizSubcomponent(QuizModule module);
    OpinionSubcomponent createOpinionSubcomponent(OpinionModule module);
    DynamicLinksSubcomponent createDynamicLinksSubcomponent(DynamicLinksModule module);
    CreditsSubcomponent createCreditsSubcomponent(CreditsModule module);
    QuizScoreSubcomponent createQuizScoreSubcomponent(QuizScoreModule module);
    QuizDetailsSubcomponent createQuizDetailsSubcomponent(QuizDetailsModule module);
    ParallaxSubcomponent createParallaxSubcomponent(ParallaxModule module);
    PartnerDetailsSubcomponent createPartnerDetailsSubcomponent(PartnerDetailsModule module);
    MediaViewerPlayerSubcomponent createMediaViewerPlayerSubcomponent(MediaViewerPlayerModule module);
    TourArSubcomponent createTourArSubcomponent(TourArModule module);
    ListingMapSubcomponent createListingMapSubcomponent(ListingMapModule module);
    LudicTourSubcomponent createLudicTourSubcomponent(LudicTourModule module);
    WebView360Subcomponent createWebView360Subcomponent(WebView360Module module);
    TourDetailsSubcomponent createTourDetailsSubcomponent(TourDetailsModule module);
    TourInProgressSubcomponent createTourInProgressSubcomponent(TourInProgressModule module);
    ARCalibrationSubcomponent createARCalibrationSubcomponent(ARCalibrationModule module);

    /** Members injection */
    void inject(AndroidIntentSyncService service);
    // Android creates services and receivers itself, so constructor injection is unavailable. Call
    // these methods before any injected field is read, typically at the start of onCreate or
    // onReceive.
    void inject(MonitoringEventReceiver receiver);
    void inject(DownloadCompletionReceiver receiver);
    void inject(StopInProgressTourBroadcastReceiver receiver);
    void inject(AndroidMediaDownloadService service);
    void inject(MonitoringNotificationActionReceiver receiver);
    void inject(MyAppDelegate appDelegate);
}
