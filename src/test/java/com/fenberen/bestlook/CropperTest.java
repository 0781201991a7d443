package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.NavController;

import app.onboarding.GenderSelectionState;
import app.tools.android.fragment.FragmentUtils;
import app.ui.databinding.BasePhotoUploadCropperBinding;
import app.ui.databinding.PhotoUploadBinding;
import app.ui.matrix.loader.CropArea;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.PhotoUploadCropperFragment;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The cropper checks the moved crop for one face; Done saves a 960x1280 JPEG into the slot. */
@RunWith(RobolectricTestRunner.class)
public class CropperTest {

    /** A white 960x1280 PNG with a dark rectangle for each {left, top, right, bottom}. */
    static File image(MainActivity activity, String name, int[]... faces) throws Exception {
        BufferedImage image = new BufferedImage(960, 1280, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 960, 1280);
        g.setColor(new java.awt.Color(60, 40, 30));
        for (int[] f : faces) g.fillRect(f[0], f[1], f[2] - f[0], f[3] - f[1]);
        g.dispose();
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
        if (what != null) assertTrue(what, condition.getAsBoolean());
    }

    /** Taps the first slot, picks the file in the gallery and waits until the cropper shows it. */
    static BasePhotoUploadCropperBinding openCropper(ActivityController<MainActivity> controller, File file)
            throws InterruptedException {
        MainActivity activity = controller.get();
        PhotoUploadBinding upload = DataBindingUtil.getBinding(MenuTest.shown(activity).requireView());
        UploadTest.slot(upload.photoList, 0).getRoot().performClick();
        AppStart.idle();
        UploadTest.pick(controller, shadowOf(activity).getNextStartedActivityForResult().intent, Uri.fromFile(file));
        assertTrue(MenuTest.shown(activity) instanceof PhotoUploadCropperFragment);
        BasePhotoUploadCropperBinding binding = DataBindingUtil.getBinding(MenuTest.shown(activity).requireView());
        ImageView image = (ImageView) binding.cropView.getChildAt(0);
        waitFor("image loaded", () -> image.getDrawable() != null);
        return binding;
    }

    /** One finger drags the image sideways; the image settles and the move listener fires. */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void expectStatus(BasePhotoUploadCropperBinding binding, int text) throws InterruptedException {
        String expected = binding.getRoot().getContext().getString(text);
        waitFor(null, () -> expected.contentEquals(binding.titleText.getText()));
        assertEquals(expected, binding.titleText.getText().toString());
    }

    // Legacy graphics decode with inSampleSize > 1 keeps the top-left corner unscaled, so the screen
    // is dense enough (xhdpi) that the loader decodes the 960x1280 image whole.
    @Test
    @Config(qualifiers = "xhdpi")
    public void faceCheckGatesDoneWhichSavesTheCropBackArrowKeepsTheSlot() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppStart.idle();
        PhotosUploadFragment upload = ChooseGenderTest.openUpload(activity, 1);
        NavController nav = FragmentUtils.findNavController(upload);
        GenderSelectionState state = ChooseGenderTest.state(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.installHandler(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), "gallery");

        // two separate regions in the frame (checked once the loaded image settles): more than one face
        BasePhotoUploadCropperBinding cropper = openCropper(controller, image(activity, "two.png",
                new int[] {240, 440, 340, 840}, new int[] {500, 440, 700, 840}));
        expectStatus(cropper, R.string.desc_primary_profile_photo_upload_multiple_face);
        assertFalse(cropper.toolbarBinding.rightActionText.isEnabled());
        assertEquals(activity.getString(R.string.label_done), cropper.toolbarBinding.rightActionText.getText().toString());

        // dragging the image left takes the left region out of the frame: one face, Done on
        drag(cropper.cropView, -110);
        expectStatus(cropper, R.string.desc_primary_profile_photo_upload_succeed);
        assertTrue(cropper.toolbarBinding.rightActionText.isEnabled());
        cropper.toolbarBinding.rightActionText.performClick();
        waitFor("back on upload", () -> nav.getCurrentDestination().getId() == R.id.photosUploadFragment);
        File saved = new File(state.firstChoice);
        assertTrue(state.firstChoice, saved.isFile());
        try (ImageInputStream in = ImageIO.createImageInputStream(saved)) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            assertEquals("jpeg", reader.getFormatName().toLowerCase());
            assertEquals(960, reader.getWidth(0));
            assertEquals(1280, reader.getHeight(0));
            // the middle of the moved frame is the right region; the whole image is white there
            assertTrue(new java.awt.Color(reader.read(0).getRGB(480, 640)).getRed() < 128);
        }
        PhotoUploadBinding slots = DataBindingUtil.getBinding(MenuTest.shown(activity).requireView());
        assertFalse(UploadTest.showsPlaceholder(UploadTest.slot(slots.photoList, 0)));

        // a plain image: no face, Done off; the back arrow leaves the slot as it was
        cropper = openCropper(controller, image(activity, "plain.png"));
        expectStatus(cropper, R.string.desc_primary_profile_photo_upload_no_face);
        assertFalse(cropper.toolbarBinding.rightActionText.isEnabled());
        // the crop view is taken off the window and put back twice: it lets go of the host each time
        ViewGroup parent = (ViewGroup) cropper.cropView.getParent();
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        for (int i = 0; i < 2; i++) {
            parent.removeView(cropper.cropView);
            assertEquals(observers - 1, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
            parent.addView(cropper.cropView);
        }
        cropper.toolbarBinding.leftAction.performClick();
        waitFor("back on upload", () -> nav.getCurrentDestination().getId() == R.id.photosUploadFragment);
        assertEquals(saved.getPath(), state.firstChoice);
        assertTrue(saved.isFile());
    }

    @Test
    public void cropAreaScalesTheCropRectFromDisplayToBitmapPixels() {
        // shown 100x200 at (10,20); the bitmap is 400x600, so x scales by 4 and y by 3
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(100, 150, Color.RED);
        bitmap.setPixel(299, 449, Color.BLUE);
        Bitmap crop = new CropArea(new Rect(10, 20, 110, 220), new Rect(35, 70, 85, 170)).crop(bitmap);
        assertEquals(200, crop.getWidth());
        assertEquals(300, crop.getHeight());
        assertEquals(Color.RED, crop.getPixel(0, 0));
        assertEquals(Color.BLUE, crop.getPixel(199, 299));
    }
}
