/*
 * Robolectric tests that drive RemoteActivity through its buttons and check the patterns recorded
 * by ShadowConsumerIrManager. start builds a fresh activity before each test. The expected values
 * (the command bytes, two models, "78 IR codes") depend on the bundled database.
 */
package com.lorvobex.remote.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvobex.remote.app.activities.RemoteActivity;
import com.lorvobex.remote.stubs.RunApp;
import com.lorvobex.remote.stubs.ShadowConsumerIrManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    private RemoteActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the committed fragment transaction, so the new middle page
     * exists before any lookup.
     */
    private void show(int bottomButton) {
        activity.findViewById(bottomButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int[] press(int key) throws InterruptedException {
        return RunApp.press(activity.findViewById(key));
    }

    /** The NEC command byte: bits 16-23, least significant first, after the 9000/4500 leader. */
    private static int necCommand(int[] pattern) {
        int command = 0;
        for (int i = 0; i < 8; i++) {
            // Each bit is a mark followed by a space, and the bit is 1 when its space is longer
            // than 1000 us. The leader takes indexes 0 and 1, so bit 16 has its space at index 35.
            // For 0x10 only i=4 is set, which is index 43. The pattern needs at least 50 entries,
            // and a null pattern throws.
            command |= (pattern[3 + 2 * (16 + i)] > 1000 ? 1 : 0) << i;
        }
        return command;
    }

    private void addModel(String name) {
        show(R.id.btnSettings);
        ((TextView) activity.findViewById(R.id.editModel)).setText(name);
        activity.findViewById(R.id.btnAddModel).performClick();
    }

    @Test
    public void startShowsTheThreeParts() {
        assertNotNull(activity.findViewById(R.id.top).findViewById(R.id.btnPower));
        assertNotNull(activity.findViewById(R.id.middle).findViewById(R.id.btnOk));
        assertNotNull(activity.findViewById(R.id.bottom).findViewById(R.id.btnSettings));
    }

    @Test
    public void eachBottomButtonShowsItsScreen() {
        int[][] buttonAndView = {{R.id.btnEcranNum, R.id.btn5}, {R.id.btnEcranDvd, R.id.btnA},
                {R.id.btnSettings, R.id.listModels}, {R.id.btnEcranBasic, R.id.btnOk}};
        for (int[] pair : buttonAndView) {
            show(pair[0]);
            assertNotNull(activity.findViewById(R.id.middle).findViewById(pair[1]));
        }
    }

    @Test
    public void aKeyOnEachScreenSendsTheModelsCode() throws Exception {
        // These are the default model's codes, which comes from the first row when no model is
        // saved.
        assertEquals(0x10, necCommand(press(R.id.btnPower)));
        assertEquals(38000, ShadowConsumerIrManager.frequency);
        assertEquals(0x20, necCommand(press(R.id.btnOk)));
        show(R.id.btnEcranDvd);
        assertEquals(0x21, necCommand(press(R.id.btnA)));
        show(R.id.btnEcranNum);
        assertEquals(0x32, necCommand(press(R.id.btn5)));
    }

    @Test
    public void choosingAnotherModelChangesTheCode() throws Exception {
        int[] first = press(R.id.btnPower);
        show(R.id.btnSettings);
        ((ListView) activity.findViewById(R.id.listModels)).performItemClick(null, 1, 1);
        // Row 1 is the second model; its listener saved that name, so the same key now sends a
        // different pattern.
        assertFalse(java.util.Arrays.equals(first, press(R.id.btnPower)));
    }

    @Test
    public void anAddedModelIsListedAndItsKeysSendNothing() throws Exception {
        addModel("No codes");
        ListView list = activity.findViewById(R.id.listModels);
        // The two models already present take rows 0 and 1, so the new name is expected to appear
        // after them.
        assertEquals("No codes", list.getAdapter().getItem(2));
        list.performItemClick(null, 2, 2);
        // irSend4Kitkat finds no code and returns, so press gives null after waiting its full
        // second.
        assertNull(press(R.id.btnPower));
    }

    @Test
    public void anEmptyNameIsRefused() {
        addModel("  ");
        assertEquals(activity.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast());
        assertEquals(2, RemoteActivity.db.getTVModels().size());
    }

    @Test
    public void aTouchVibratesAndTheCountShowsTheButtonRows() throws Exception {
        press(R.id.btnMute);
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        show(R.id.btnSettings);
        // The count text is R.string.codes formatted with getProfilesCount.
        assertEquals("78 IR codes", ((TextView) activity.findViewById(R.id.txtCount)).getText().toString());
    }
}
