/*
 * Checks that the album's multi-delete prompt keeps its count current. The test opens the album,
 * adds three drafts to the page's album cache and enters select mode with one draft picked. It
 * taps the bar's delete icon to open the prompt and reads its text. It then taps select all while
 * the prompt still shows and reads the text again.
 */
package app.page.multidelete;

import static org.junit.Assert.assertEquals;

import app.base.PageNavigator;
import app.listeners.AlbumEntry;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The album's delete prompt counts the drafts that will go. */
@RunWith(RobolectricTestRunner.class)
public class MultipleDeleteDialogTest {

    @After
    public void stop() throws Exception {
        // Runs after every test, a failed one included.
        AppStart.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theDeletePromptCountsDraftsPickedWhileItShows() throws Exception {
        AlbumActivity album = AlbumToEditTest.openAlbum();
        AlbumPageContext page = PageNavigator.Holder.instance.findPage(AlbumPageContext.class);
        AlbumEntry drafts = page.getAlbumCache();
        for (int i = 0; i < 3; i++) {
            drafts.items.add(new FileLocation("/drafts/" + i, 0));
        }
        // Tells the adapter about the three added drafts before any is selected.
        drafts.notifyDataSetChanged();
        // select mode with one draft picked, then the bar's delete opens the prompt
        page.getPopupHandler().enterMultiSelect();
        drafts.setItemSelected(0, true);
        AlbumToEditTest.settle();
        Screen.finger(album.getPermissionController().binding.ivDelete);
        // The prompt is read from getShootController, typed as MultipleDeleteDialog.
        MultipleDeleteDialog prompt = album.getShootController();
        assertEquals("Delete 1 items?", prompt.binding.tvDeleteText.getText().toString());
        // the bar's select all, still under the finger, picks every draft
        Screen.finger(album.getPermissionController().binding.tvSelectAll);
        // The prompt's text follows the selection, from 1 draft to all 3.
        assertEquals("Delete 3 items?", prompt.binding.tvDeleteText.getText().toString());
    }
}
