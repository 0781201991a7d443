/*
 * Runs the photo-processing screen of MainActivity under Robolectric against a local
 * RankingServer, started once for the class; its base URL reaches the app through the
 * bestlook.baseUrl system property. Each screen test fills the app's GenderSelectionState with a
 * gender and two photo paths, then goes Upload → Processing with openProcessing. It then polls
 * with waitFor, which keeps idling the main looper until a navigation or a dialog shows up. The
 * server-error test points the property at a failing MockWebServer and restores it afterwards. The
 * last test drives LoadingStateObserver directly to check how HTTP and network errors become
 * PhotoRequestState values.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.di.providers.AppComponentImpl;
import app.onboarding.GenderSelectionState;
import app.onboarding.OnboardingStrings;
import app.onboarding.loading.LoadingStateObserver;
import app.ui.databinding.CentralModalDialogBinding;
import app.ui.databinding.ProcessingBinding;
import app.ui.modal.dialog.CentralModalDialogFragment;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.PhotosProcessingFragment;
import com.fenberen.bestlook.stub.RankingServer;
import com.fenberen.data.data.entity.service.entity.Gender;
import com.fenberen.data.data.entity.service.entity.PhotoRequestState;
import com.fenberen.data.data.entity.service.response.ErrorResponse;
import com.fenberen.data.data.entity.service.response.PhotosResponse;
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The processing screen uploads both photos with the gender to the ranking stand-in on
 * 127.0.0.1 and reaches the result, or shows the central error dialog whose OK returns to the
 * upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {

    /**
     * Shared by every test in the class: created in startServer before the first test and stopped
     * in stopServer after the last.
     */
    private static RankingServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new RankingServer(0);
        // Set before any activity is built, so the app's requests go to this server; the URL is
        // read back from the server rather than built from the port argument.
        System.setProperty("bestlook.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not inherit the URL of a stopped server.
        System.clearProperty("bestlook.baseUrl");
    }

    @Test
    public void differentPhotosReachResultWithTheStandInsWinner() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Values 40 and 200 give a dark and a bright one-colour photo; the assertions below expect
        // the bright second photo to win.
        File dark = photo(activity, "dark.png", 40);
        File bright = photo(activity, "bright.png", 200);
        // The processing screen reads the gender and both paths from this state, so they must be
        // set before openProcessing.
        GenderSelectionState state = runtime(activity);
        state.setGenderToImpress(Gender.FEMALE);
        state.firstChoice = dark.getPath();
        state.secondChoice = bright.getPath();

        NavController nav = openProcessing(activity);
        ProcessingBinding binding = DataBindingUtil.getBinding(currentFragment(activity).requireView());
        assertEquals(activity.getString(R.string.title_processing_screen), binding.messageText.getText().toString());
        assertEquals(activity.getString(R.string.desc_processing_stage_1), binding.titleText.getText().toString());
        assertEquals(7500, binding.progressBar.getMax());

        // The upload and ranking go through the real network stack to RankingServer, hence the
        // long limit; waitFor fails the test if the result screen never appears.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.resultFragment, 120_000);
        // A raw choice of "2" resolves the selected path to secondChoice, here the bright photo.
        assertEquals("2", state.rawChoice);
        assertEquals(bright.getPath(), state.selectedChoice);
        assertTrue(state.pendingChoice.startsWith(server.getBaseUrl() + "photos/"));
        // The server records the multipart request: FEMALE is sent as "f", and the two photos as
        // parts named file1 and file2, in that order.
        assertEquals("f", server.getLastRequest().gender);
        assertEquals(Arrays.asList("file1", "file2"), server.getLastRequest().parts);
    }

    @Test
    public void identicalPhotosShowTheSamePhotoDialogAndOkReturnsToUpload() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File first = photo(activity, "first.png", 120);
        // A byte-for-byte copy under another name, so only the paths differ; the dialog asserted
        // below shows that such a pair is treated as the same photo.
        File second = new File(activity.getCacheDir(), "second.png");
        Files.copy(first.toPath(), second.toPath());
        GenderSelectionState state = runtime(activity);
        state.setGenderToImpress(Gender.FEMALE);
        state.firstChoice = first.getPath();
        state.secondChoice = second.getPath();

        NavController nav = openProcessing(activity);
        CentralModalDialogBinding dialog = waitForDialog(activity);
        assertEquals(activity.getString(R.string.label_same_photo_error), dialog.messageView.getText().toString());
        assertEquals(activity.getString(R.string.title_something_went_wrong), dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, dialog.badgeIcon.getVisibility());
        assertEquals(View.VISIBLE, dialog.rightIcon.getVisibility());

        // OK leads back to upload; unlike backing out of the flow (see UploadTest), this route
        // keeps both files and both choices.
        dialog.actionButton.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.photosUploadFragment, 10_000);
        assertEquals(first.getPath(), state.firstChoice);
        assertEquals(second.getPath(), state.secondChoice);
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void leavingProcessingEndsItsStages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenderSelectionState state = runtime(activity);
        state.setGenderToImpress(Gender.MALE);
        state.firstChoice = photo(activity, "one.png", 40).getPath();
        state.secondChoice = photo(activity, "two.png", 200).getPath();
        NavController nav = openProcessing(activity);
        // Taken before popping, since the fragment and its view go away with the pop.
        ProcessingViewModel model = ((PhotosProcessingFragment) currentFragment(activity)).getViewModel();
        // Popping Processing off the back stack must cancel its running job; the view model is
        // checked after the looper has idled.
        nav.popBackStack();
        idle();
        assertTrue(model.getProcessingJob().isCancelled());
    }

    @Test
    public void serverErrorShowsTheGenericErrorText() throws Exception {
        MockWebServer failing = new MockWebServer();
        // The app retries a 5xx response three times.
        for (int i = 0; i < 4; i++) {
            // Four responses cover the first attempt plus three retries, so every attempt fails
            // and the count asserted below is 1 + 3 = 4.
            failing.enqueue(new MockResponse().setResponseCode(500));
        }
        // Binds to the loopback interface on a free port chosen by the system (port 0).
        failing.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Set before the activity is built, so this round talks to the failing server instead of
        // RankingServer.
        System.setProperty("bestlook.baseUrl", failing.url("/").toString());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            GenderSelectionState state = runtime(activity);
            state.setGenderToImpress(Gender.MALE);
            state.firstChoice = photo(activity, "one.png", 60).getPath();
            state.secondChoice = photo(activity, "two.png", 90).getPath();

            NavController nav = openProcessing(activity);
            CentralModalDialogBinding dialog = waitForDialog(activity);
            assertEquals(activity.getString(R.string.error_internal_server), dialog.messageView.getText().toString());
            assertEquals(4, failing.getRequestCount());

            dialog.actionButton.performClick();
            waitFor(() -> nav.getCurrentDestination().getId() == R.id.photosUploadFragment, 10_000);
        } finally {
            // Restores the RankingServer URL rather than clearing it, because later tests in this
            // class still need it; stopServer clears it at the end.
            System.setProperty("bestlook.baseUrl", server.getBaseUrl());
            failing.shutdown();
        }
    }

    @Test
    public void loadingStateObserverMapsErrorsToStates() {
        // A BehaviorSubject keeps the last emitted state, so getValue reads whatever the observer
        // pushed most recently.
        BehaviorSubject<PhotoRequestState> subject = BehaviorSubject.create();
        // Every key resolves to "text " + key, so the unknown-error fallback shows up as "text
        // ERROR_UNKNOWN" below.
        OnboardingStrings strings = new OnboardingStrings(key -> "text " + key);
        LoadingStateObserver<PhotosResponse, PhotoRequestState> observer = new LoadingStateObserver<>(
                subject, strings, response -> Unit.INSTANCE, null, null, PhotoRequestState.class);

        // Subscribing alone must push a loading state before any result or error arrives.
        observer.onSubscribe(Disposable.empty());
        assertTrue(subject.getValue().isLoading());

        // A 400 body in the service's error format: the first entry's code and userMessage become
        // the state's error code and error text, and the status comes from the HTTP response.
        String body = "{\"errors\":[{\"code\":\"error.same_photo\",\"userMessage\":\"Same photo\",\"description\":\"d\"}],"
                + "\"path\":\"/fbquiz/sortbyattraction\",\"status\":400,\"timestamp\":\"2024-05-01T10:00:00.000+0000\"}";
        observer.onError(new HttpException(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), body))));
        PhotoRequestState state = subject.getValue();
        assertFalse(state.isLoading());
        assertEquals("error.same_photo", state.getErrorCode());
        assertEquals("Same photo", state.getError());
        assertEquals(Integer.valueOf(400), state.getHttpResponseCode());

        // An empty body without a media type carries no error entries, so there is no error code
        // and the text falls back to ERROR_UNKNOWN, while the 500 status is still kept.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        state = subject.getValue();
        assertNull(state.getErrorCode());
        assertEquals("text ERROR_UNKNOWN", state.getError());
        assertEquals(Integer.valueOf(500), state.getHttpResponseCode());

        // Network failures without any HTTP response map to fixed ErrorResponse codes; the host
        // name is only the exception's message.
        observer.onError(new UnknownHostException("api.service.example"));
        assertEquals(ErrorResponse.UNKNOWN_HOST, subject.getValue().getErrorCode());

        observer.onError(new SocketTimeoutException());
        assertEquals(ErrorResponse.SOCKET_TIMEOUT, subject.getValue().getErrorCode());
    }

    /** A one-colour photo of the crop's shape; a higher value is a brighter photo. */
    private static File photo(MainActivity activity, String name, int value) throws IOException {
        BufferedImage image = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        // Packs the same value into the red, green and blue bytes: 40 (0x28) gives 0x282828, a
        // dark grey; the value must stay within 0–255 or it spills into the next channel.
        int rgb = (value << 16) | (value << 8) | value;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(activity.getCacheDir(), name);
        // PNG is lossless, so every pixel keeps the chosen value, and a file copy is
        // byte-identical to it.
        ImageIO.write(image, "png", file);
        return file;
    }

    private static GenderSelectionState runtime(MainActivity activity) {
        // Reaches into the concrete component's runtimeRepository provider; the tests rely on it
        // returning the same state the screens read.
        return ((AppComponentImpl) ((App) activity.getApplication()).getAppComponent()).runtimeRepository.get();
    }

    private static NavHostFragment navHost(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Fragment currentFragment(MainActivity activity) {
        // The nav host's primary navigation fragment is the destination currently on screen.
        return navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Upload, then Processing, as the upload screen's Continue does. */
    private static NavController openProcessing(MainActivity activity) throws InterruptedException {
        NavController nav = navHost(activity).getNavController();
        // Upload is opened first because the action id below belongs to the upload destination and
        // must be navigated from there.
        nav.navigate(R.id.photosUploadFragment);
        idle();
        nav.navigate(R.id.action_photosUploadFragment_to_photosProcessingFragment);
        idle();
        assertEquals(R.id.photosProcessingFragment, nav.getCurrentDestination().getId());
        return nav;
    }

    private static CentralModalDialogBinding waitForDialog(MainActivity activity) throws InterruptedException {
        // Waits until the dialog is both attached and has a view, since getBinding needs the
        // inflated view.
        waitFor(() -> dialogIn(activity) != null && dialogIn(activity).getView() != null, 30_000);
        return DataBindingUtil.getBinding(dialogIn(activity).requireView());
    }

    private static CentralModalDialogFragment dialogIn(MainActivity activity) {
        // Only the nav host's child fragments are searched, so a dialog shown through any other
        // fragment manager yields null.
        for (Fragment fragment : navHost(activity).getChildFragmentManager().getFragments()) {
            if (fragment instanceof CentralModalDialogFragment) {
                return (CentralModalDialogFragment) fragment;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // idleFor advances Robolectric's main-looper clock by 50 ms and runs what was posted; the
        // real sleep gives background network and Rx threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    private static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before each idle, so one that already holds returns at once;
        // fail throws, which ends the loop on timeout.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + timeoutMillis + " ms");
            }
            idle();
        }
    }
}
