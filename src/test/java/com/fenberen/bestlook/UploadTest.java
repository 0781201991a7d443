/*
 * Drives the photo upload screen: two slots, each filled from a gallery pick. An image that is too
 * small gets a toast, a large enough one goes on to the cropper, and Continue is enabled only when
 * both paths are set. Leaving the flow deletes the crops and resets the round. pick and comeBack
 * imitate leaving the activity and returning, since the screen refreshes from the shared state on
 * return. The class points the base URL at a closed port, so the upload that Continue starts fails
 * at once.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.databinding.ItemUploadPhotoBinding;
import app.onboarding.GenderSelectionState;
import app.tools.android.fragment.FragmentUtils;
import app.ui.databinding.PhotoUploadBinding;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.data.data.entity.service.entity.Gender;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Two slots, each filled from the gallery through the cropper; Continue only with both. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @BeforeClass
    public static void noRankingServer() {
        // Continue starts the upload; nothing listens here, so it fails at once
        System.setProperty("bestlook.baseUrl", "http://127.0.0.1:9/");
    }

    static ItemUploadPhotoBinding slot(RecyclerView slots, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this only works for slots currently on screen.
        return DataBindingUtil.getBinding(slots.findViewHolderForAdapterPosition(position).itemView);
    }

    static boolean showsPlaceholder(ItemUploadPhotoBinding slot) {
        // A slot counts as empty when its drawable was created from the placeholder resource.
        return shadowOf(slot.photoView.getDrawable()).getCreatedFromResId() == R.drawable.item_upload_photo;
    }

    static File image(Activity activity, String name, int width, int height) throws Exception {
        // An all-black image; only its width and height matter to the screen.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The app leaves for the gallery and comes back with the picked image. */
    static void pick(ActivityController<MainActivity> controller, Intent request, Uri picked) {
        // The activity is stopped before the result arrives and restarted after it, in the order a
        // real return from the gallery takes.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        controller.restart().resume();
        AppStart.idle();
    }

    /** Leaves the screen and comes back, as after the cropper. */
    static void comeBack(ActivityController<MainActivity> controller) {
        // Going through stop and restart makes the screen re-read both paths from the state, as it
        // does after the cropper.
        controller.pause().stop().restart().resume();
        AppStart.idle();
    }

    @Test
    public void slotTapOpensGalleryTooSmallToastsElseCropper() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppStart.idle();
        PhotosUploadFragment upload = ChooseGenderTest.openUpload(activity, 1);
        PhotoUploadBinding binding = DataBindingUtil.getBinding(upload.requireView());
        RecyclerView slots = binding.photoList;
        assertEquals(2, slots.getAdapter().getItemCount());
        assertTrue(showsPlaceholder(slot(slots, 0)));
        assertTrue(showsPlaceholder(slot(slots, 1)));
        assertFalse(binding.submitButton.isEnabled());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.installHandler(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), "gallery");

        slot(slots, 0).getRoot().performClick();
        AppStart.idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        GenderSelectionState state = ChooseGenderTest.state(activity);
        // Slot positions 0 and 1 are recorded as photo ids 1 and 2, which tells the pick result
        // which slot to fill.
        assertEquals(1L, state.selectedPhotoId.get());

        // A 300×400 image is rejected with a toast and the screen stays put, while the 600×800 one
        // below goes on to the cropper.
        pick(controller, request.intent, Uri.fromFile(image(activity, "small.png", 300, 400)));
        assertEquals("too small", ShadowToast.getTextOfLatestToast());
        NavController nav = FragmentUtils.findNavController(upload);
        assertEquals(R.id.photosUploadFragment, nav.getCurrentDestination().getId());

        slots = ((PhotoUploadBinding) DataBindingUtil.getBinding(upload.requireView())).photoList;
        slot(slots, 1).getRoot().performClick();
        AppStart.idle();
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2L, state.selectedPhotoId.get());
        Uri big = Uri.fromFile(image(activity, "big.png", 600, 800));
        pick(controller, request.intent, big);
        assertEquals(R.id.photoUploadCropperFragment, nav.getCurrentDestination().getId());
        Bundle arguments = nav.getCurrentBackStackEntry().getArguments();
        // The cropper receives the picked URI as a string and is asked to require a face.
        assertEquals(big.toString(), arguments.getString("image_url"));
        assertTrue(arguments.getBoolean("faceRequired"));
    }

    @Test
    public void aBindPassWithoutViewModelEmptiesTheSlots() throws Exception {
        Activity activity = AppStart.launch();
        PhotoUploadBinding binding = DataBindingUtil.getBinding(ChooseGenderTest.openUpload(activity, 0).requireView());
        // Rebinding without a view model leaves the list with no items.
        binding.setViewModel(null);
        binding.executePendingBindings();
        assertEquals(0, binding.photoList.getAdapter().getItemCount());
    }

    @Test
    public void continueOnlyWithBothPhotosAndLeavingDeletesThem() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppStart.idle();
        PhotosUploadFragment upload = ChooseGenderTest.openUpload(activity, 0);
        GenderSelectionState state = ChooseGenderTest.state(activity);
        File first = image(activity, "crop1.png", 480, 640);
        File second = image(activity, "crop2.png", 480, 640);

        // Only the first path is set; comeBack makes the screen pick it up, so one slot is filled
        // and Continue stays disabled.
        state.firstChoice = first.getPath();
        comeBack(controller);
        PhotoUploadBinding binding = DataBindingUtil.getBinding(upload.requireView());
        assertFalse(showsPlaceholder(slot(binding.photoList, 0)));
        assertTrue(showsPlaceholder(slot(binding.photoList, 1)));
        assertFalse(binding.submitButton.isEnabled());
        assertEquals(activity.getColor(R.color.textColorPrimaryDisabled), binding.submitButton.getCurrentTextColor());

        state.secondChoice = second.getPath();
        comeBack(controller);
        assertFalse(showsPlaceholder(slot(binding.photoList, 1)));
        assertTrue(binding.submitButton.isEnabled());
        // With both paths set, Continue is enabled and switches to the inverse text colour.
        assertEquals(activity.getColor(R.color.textColorPrimaryInverse), binding.submitButton.getCurrentTextColor());

        binding.submitButton.performClick();
        AppStart.idle();
        NavController nav = FragmentUtils.findNavController(upload);
        assertEquals(R.id.photosProcessingFragment, nav.getCurrentDestination().getId());

        // back out of the flow: the upload screen goes, and with it the crops and the choices
        nav.popBackStack(R.id.photosUploadFragment, true);
        AppStart.idle();
        assertTrue(MenuTest.shown(activity) instanceof ChooseGenderToImpressFragment);
        // Leaving upload deletes both crop files and resets the paths, the gender and the raw
        // choice to their empty values.
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals("", state.firstChoice);
        assertEquals("", state.secondChoice);
        assertEquals(Gender.UNKNOWN, state.getGenderToImpress());
        assertEquals("", state.rawChoice);
    }
}
