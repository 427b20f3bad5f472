/*
 * Builds the app's Retrofit services from NetworkModule's providers and calls them against a
 * SampleServer that the class rule runs for the whole class. buildServices wires the providers in
 * dependency order before each test: config and Gson, then a cache and an authenticator into one
 * OkHttpClient, then the main and the authentication Retrofit instances that both use that client.
 * The tests block on the RxJava results with blockingGet, so the server's answers and errors
 * arrive on the test thread.
 */
package app.di.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import app.data.model.AccountType;
import app.network.config.ApiConfigProvider;
import com.google.gson.Gson;
import fr.galmezo.apptourism.data.network.model.AreaModel;
import fr.galmezo.apptourism.data.network.model.DataListModel;
import fr.galmezo.apptourism.data.network.model.SignInModel;
import fr.galmezo.apptourism.data.network.requestbody.SignUpRequestBody;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;
import server.SampleServer;

/** The app's Retrofit services, built as NetworkModule builds them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleServerTest {
    /**
     * A class rule, so one server is started before the first test and serves every test in the
     * class.
     */
    @ClassRule
    public static final SampleServer SERVER = new SampleServer();

    private IdVizitService api;
    private IdVizitServiceAuthent auth;

    @Before
    public void buildServices() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule();
        ApiConfigProvider.ApiConfig config = module.providePlatformConfig();
        Gson gson = module.provideGson();
        // Both Retrofit instances below take this single client, so both services share its cache,
        // authenticator and config.
        OkHttpClient client = module.provideHttpClient(module.provideHttpCache(context),
                module.provideAuthenticator(module.provideServiceHolder(),
                        module.provideConfigService(context, module.provideSharedPreferences(context))),
                config);
        api = module.provideIdVizitService(module.provideMainRetrofit(client, gson, config), module.provideServiceHolder());
        auth = module.provideIdVizitServiceAuthent(module.provideAuthentRetrofit(client, gson, config));
    }

    @Test
    public void areasComeFromTheDataFolder() {
        // The call returns a Response, so a non-2xx answer would not throw here; body() would then
        // be null and the next line would fail.
        Response<DataListModel<List<AreaModel>>> response = api.getAreas(null).blockingGet();
        List<AreaModel> areas = response.body().getContent();
        assertEquals(3, areas.size());
        assertEquals(Long.valueOf(1), areas.get(0).getId());
        // With a 1e-9 tolerance, the first area's latitude must parse to 45.935 with no loss
        // beyond double precision.
        assertEquals(45.935, areas.get(0).getLatUp(), 1e-9);
    }

    @Test
    public void signedUpAccountSignsInAndWrongPasswordIsRefused() {
        // blockingGet waits for the sign-up to finish, so the account exists before the sign-in
        // below.
        auth.signUp(new SignUpRequestBody("new@example.com", "secret99", "Ann", "Lee", false, AccountType.NORMAL))
                .blockingGet();
        SignInModel token = auth.signIn("new@example.com", "secret99", "read write", "password",
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").blockingGet();
        // The returned access token is then sent as a Bearer header to getUser, and the email in
        // the answer ties that token to the new account.
        assertNotNull(token.getAccessToken());
        assertEquals("new@example.com", api.getUser("Bearer " + token.getAccessToken()).blockingGet().getEmail());
        try {
            auth.signIn("new@example.com", "wrong", "read write", "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                    .blockingGet();
            // Reached only if the wrong password is answered with success; these calls return the
            // model rather than a Response, so a refusal arrives as an HttpException.
            fail("a wrong password signs in");
        } catch (HttpException e) {
            // Any 4xx code passes, so the test holds whether the server answers 400, 401 or 403.
            assertTrue(e.code() >= 400 && e.code() < 500);
        }
    }
}
