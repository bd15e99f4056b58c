/*
 * Checks the block editor of MainActivity through its views. Palette buttons add blocks, a
 * highlighted loop or a picked if/else branch receives them, condition spinners swap blocks, and
 * the trash, save, open, zoom, help and background controls act on the panel. Blocks are
 * identified by the type numbers LayoutReader.getBlockType returns, and saved programs are
 * compared by LayoutSerializer's text, so these tests depend on how both read the view tree. Every
 * test starts a fresh activity, and save and open go through the same + dialog a user would use.
 */
package com.zenvoro.nxtmobileprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenvoro.nxtmobileprogramming.Blocks.frame;
import static com.zenvoro.nxtmobileprogramming.Blocks.idle;
import static com.zenvoro.nxtmobileprogramming.Blocks.question;
import static com.zenvoro.nxtmobileprogramming.Blocks.select;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.blocks.LayoutReader;
import com.zenvoro.nxtmobileprogramming.data.LayoutSerializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 2-9 and 13-15: the editor, save and open, help and menus. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private MainActivity activity;
    private GridLayout panel;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        panel = activity.findViewById(R.id.ortaalt);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The block types of a layout's children from the given index on, as the app reads them. */
    private List<Integer> types(GridLayout layout, int from) {
        List<Integer> types = new ArrayList<>();
        for (int i = from; i < layout.getChildCount(); i++) {
            // A new LayoutReader is made for each child, and each child is cast to GridLayout, so
            // a child of any other kind would throw ClassCastException.
            types.add(new LayoutReader(activity).getBlockType(activity, (GridLayout) layout.getChildAt(i)));
        }
        return types;
    }

    /** The if/else block's two branches: condition passed (0) and else (2). */
    private static GridLayout branch(GridLayout ifElse, int index) {
        // Child 0 of the if/else question grid is the condition grid and child 1 holds the
        // branches, with the else branch at index 2.
        return (GridLayout) ((GridLayout) ifElse.getChildAt(1)).getChildAt(index);
    }

    private Dialog plus() {
        click(R.id.btn_plus);
        return ShadowDialog.getLatestDialog();
    }

    private String save(String name) {
        plus().findViewById(R.id.btnKayit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_kayit)).setText(name);
        dialog.findViewById(R.id.button_kayit).performClick();
        // Returns the latest toast, so a test can see whether the name was refused, saved or
        // updated.
        return ShadowToast.getTextOfLatestToast();
    }

    private void open(String name) {
        plus().findViewById(R.id.btnOpen).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_kayitac);
        // Idling lets the list lay out its rows, which getChildAt reads below.
        idle();
        // Rows are matched by their shown name, and every match is clicked, so duplicate names
        // would open more than once.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.kayitactextdesignid);
            if (row.getText().toString().equals(name)) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Idling again makes sure anything the click left on the main looper has run before the
        // panel is checked.
        idle();
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.txt_acilankayitismi)).getText().toString();
    }

    @Test
    public void eachPaletteButtonAddsItsBlockKind() {
        int[] buttons = {R.id.btnMotor, R.id.btnSensorUltrasonic, R.id.btnSensorTouch, R.id.btnSensorSound,
                R.id.btnSensorLight, R.id.btnLoop, R.id.btnifelse, R.id.btnSensorWait, R.id.btnspeak, R.id.btnstop,
                R.id.btncountt};
        for (int button : buttons) {
            click(button);
        }
        // Type numbers follow palette order, except that 10 never appears: stop gives 11 and the
        // counter gives 12.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12), types(panel, 0));
    }

    @Test
    public void blocksGoIntoTheHighlightedLoopOrThePickedBranch() {
        click(R.id.btnLoop);
        frame(panel, 0).performClick();
        click(R.id.btnMotor);
        // The loop body is child 0 of the loop's question grid; its first child is not a block, so
        // types() starts at 1.
        GridLayout body = (GridLayout) question(panel, 0).getChildAt(0);
        assertEquals(Arrays.asList(1), types(body, 1));

        frame(panel, 0).performClick();   // unhighlight the loop
        click(R.id.btnifelse);
        // The if/else goes onto the panel, not into the loop, because the loop is no longer
        // highlighted.
        assertEquals(2, panel.getChildCount());
        GridLayout ifElse = question(panel, 1);
        // Clicking a branch makes it the target of the next block, as highlighting does for a
        // loop.
        branch(ifElse, 0).performClick();
        click(R.id.btnSensorWait);
        branch(ifElse, 2).performClick();
        click(R.id.btnstop);
        assertEquals(Arrays.asList(8), types(branch(ifElse, 0), 1));
        assertEquals(Arrays.asList(11), types(branch(ifElse, 2), 1));
        // Blocks added into branches leave the panel at two children.
        assertEquals(2, panel.getChildCount());
    }

    @Test
    public void conditionSpinnersSwapInTheirConditionBlock() {
        click(R.id.btnLoop);
        GridLayout loop = question(panel, 0);
        Spinner loopSpinner = (Spinner) loop.getChildAt(2);
        // Each pick replaces the block at child 3: entry 1 gives type 2 and entry 6 gives type 12.
        // Entry 0 leaves no block, so the grid drops back to three children.
        select(loopSpinner, 1);
        assertEquals(Arrays.asList(2), types(loop, 3));
        select(loopSpinner, 6);
        assertEquals(Arrays.asList(12), types(loop, 3));
        select(loopSpinner, 0);
        assertEquals(3, loop.getChildCount());

        click(R.id.btnifelse);
        // The condition grid is read only after the looper idles; it is then expected to hold a
        // type 2 block at child 1.
        idle();
        GridLayout condition = (GridLayout) question(panel, 1).getChildAt(0);
        assertEquals(Arrays.asList(2), types(condition, 1));
        // Here the spinner is child 0 of the condition grid, and entry 3 swaps in type 5.
        select((Spinner) condition.getChildAt(0), 3);
        assertEquals(Arrays.asList(5), types(condition, 1));
    }

    @Test
    public void trashDeletesTheHighlightedBlockOrSaysNotFound() {
        // With nothing highlighted the trash only shows Not found.
        click(R.id.btncopkutusu);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        click(R.id.btnMotor);
        click(R.id.btnSensorWait);
        // Highlighting the first block makes it the one the trash removes, leaving the wait block
        // of type 8.
        frame(panel, 0).performClick();
        click(R.id.btncopkutusu);
        assertEquals(Arrays.asList(8), types(panel, 0));
    }

    @Test
    public void trashMenuClearsThePanelDeletesTheProjectOrStartsANewOne() {
        click(R.id.btnMotor);
        save("robot");
        // A long press on the trash opens a popup menu, and the same menu object is used for all
        // three actions below.
        activity.findViewById(R.id.btncopkutusu).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();

        // Clearing the panel keeps the project name, unlike the two actions after it.
        menu.getMenu().performIdentifierAction(R.id.mnupanelsil, 0);
        assertEquals(0, panel.getChildCount());
        assertEquals("robot", name());

        click(R.id.btnMotor);
        // Deleting also removes the saved project: afterwards the open dialog lists nothing and
        // the name is back to default.
        menu.getMenu().performIdentifierAction(R.id.mnudosyasil, 0);
        assertEquals("Project deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, panel.getChildCount());
        assertEquals("default", name());
        plus().findViewById(R.id.btnOpen).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_kayitac);
        assertEquals(0, list.getAdapter().getCount());

        click(R.id.btnMotor);
        save("robot2");
        // The third item is reached by its position; it empties the panel and resets the name to
        // default.
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(2).getItemId(), 0);
        assertEquals(0, panel.getChildCount());
        assertEquals("default", name());
    }

    @Test
    public void saveChecksTheNameAndThePanel() {
        plus().findViewById(R.id.btnKayit).performClick();
        // An empty panel is refused as soon as the save button is pressed, so this step cannot use
        // save().
        assertEquals("The panel is empty, nothing to save", ShadowToast.getTextOfLatestToast());

        click(R.id.btnMotor);
        assertEquals("The project name can not be empty", save(""));
        // This name has 21 characters, one over the limit of 20.
        assertEquals("The project name can be at most 20 characters", save("a name of 21 letters!"));
        assertEquals("Project saved", save("ĞÜNEŞ-1"));
        // The stored name is cleaned up: ĞÜNEŞ-1 becomes GUNES1, with the Turkish letters turned
        // into plain ones and the dash dropped.
        assertEquals("GUNES1", name());
        // Saving under an existing name updates that project instead of making a new one.
        assertEquals("Project updated", save("GUNES1"));
    }

    @Test
    public void openingASavedProjectRebuildsThePanelAndZoom() {
        click(R.id.btnMotor);
        click(R.id.btnSensorUltrasonic);
        select((Spinner) question(panel, 1).getChildAt(5), 8);   // threshold 9
        click(R.id.btnSensorTouch);
        click(R.id.btnSensorSound);
        click(R.id.btnSensorLight);
        click(R.id.btnSensorWait);
        click(R.id.btnspeak);
        click(R.id.btnstop);
        click(R.id.btncountt);
        click(R.id.btnLoop);
        // Entry 6 gives this loop a count condition.
        select((Spinner) question(panel, 9).getChildAt(2), 6);
        // The loop is highlighted so the tone goes into its body, then clicked again so the
        // if/else lands on the panel at index 10.
        frame(panel, 9).performClick();
        click(R.id.btnspeak);
        frame(panel, 9).performClick();
        click(R.id.btnifelse);
        idle();
        GridLayout ifElse = question(panel, 10);
        select((Spinner) ((GridLayout) ifElse.getChildAt(0)).getChildAt(0), 1);
        branch(ifElse, 0).performClick();
        click(R.id.btnMotor);
        branch(ifElse, 2).performClick();
        click(R.id.btnstop);
        ((SeekBar) plus().findViewById(R.id.seekBarDistance)).setProgress(50);
        // The program text is taken before saving, with zoom at 50, so it can be compared with the
        // panel that open rebuilds.
        String program = new LayoutSerializer(activity).serializeLayout(activity, panel);
        assertEquals("Project saved", save("all"));

        ((SeekBar) plus().findViewById(R.id.seekBarDistance)).setProgress(100);
        // Changing the zoom and adding a block after the save checks that open replaces both
        // rather than keeping them.
        click(R.id.btnMotor);
        open("all");

        assertEquals("all", name());
        assertEquals(program, new LayoutSerializer(activity).serializeLayout(activity, panel));
        // Zoom progress 50, saved with the project, comes back as scale 0.5.
        assertEquals(0.5f, panel.getScaleX(), 0f);
    }

    @Test
    public void aProjectSavedAfterARunOpensWithItsBlocks() {
        click(R.id.btnSensorUltrasonic);
        select((Spinner) question(panel, 0).getChildAt(5), 11);   // threshold 12
        ((TextView) question(panel, 0).getChildAt(3)).setText("55");   // the reading a run leaves
        click(R.id.btnMotor);
        select((Spinner) question(panel, 1).getChildAt(2), 1);
        String program = new LayoutSerializer(activity).serializeLayout(activity, panel);
        assertEquals("Project saved", save("kosu"));

        open("kosu");

        // After opening, the latest toast is still the save message, so opening itself shows no
        // toast.
        assertEquals("Project saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2, 1), types(panel, 0));
        assertEquals(program, new LayoutSerializer(activity).serializeLayout(activity, panel));
        // The threshold spinner must still be on entry 11 after the round trip through save and
        // open.
        assertEquals(11, ((Spinner) question(panel, 0).getChildAt(5)).getSelectedItemPosition());
    }

    @Test
    public void plusDialogZoomsAndOpensTheBuildGuide() {
        Dialog dialog = plus();
        ((SeekBar) dialog.findViewById(R.id.seekBarDistance)).setProgress(35);
        // Progress 35 gives scale 0.4.
        assertEquals(0.4f, panel.getScaleX(), 0f);

        dialog.findViewById(R.id.framebuildguide).performClick();
        // The build guide opens as a VIEW intent on a store page, checked here only by its
        // details?id= part.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("details?id="));
    }

    @Test
    public void helpOpensTheTwelvePages() {
        plus().findViewById(R.id.btnSettings).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("nxtmobile", help.getStringExtra("gelenveri"));

        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // HelpActivity sets its pager as the content view, so the pager is the first child of
        // android.R.id.content.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) helpActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(12, pager.getAdapter().getCount());
        // Each page is shown in turn without animation, and the looper idles so that page's
        // fragment gets created.
        for (int page = 0; page < 12; page++) {
            pager.setCurrentItem(page, false);
            idle();
        }
        assertEquals(11, pager.getCurrentItem());
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void backgroundLongPressOffersGreyOrPicture() {
        activity.findViewById(R.id.arkaplan).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 sets a light grey colour; item 1 sets a picture, which leaves a BitmapDrawable as
        // the background.
        shadowOf(menu).clickOnItem(0);
        assertEquals(Color.LTGRAY, ((ColorDrawable) activity.findViewById(R.id.arkaplan).getBackground()).getColor());

        activity.findViewById(R.id.arkaplan).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(activity.findViewById(R.id.arkaplan).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void unfinishedFeaturesSayNotActive() {
        for (int id : new int[] {R.id.btnscreen, R.id.btnrandom, R.id.btnnxtbuttons}) {
            // Toasts are reset before each click, so a message left by an earlier click cannot
            // pass the check.
            ShadowToast.reset();
            click(id);
            assertEquals("Not active yet", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        plus().findViewById(R.id.frameAccelerometer).performClick();
        assertEquals("Not active yet", ShadowToast.getTextOfLatestToast());
    }
}
