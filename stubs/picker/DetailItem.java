// Stand-in for PictureSelector (com.luck.picture.lib, not served by Maven Central): one picking request
// (PictureSelectionModel), under the name the code uses. Only the members the callers use.
package picker;

import callback.AdContainer;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

public class DetailItem {
    public final MediaSelector selector;
    public final int mimeType;
    public final PictureSelectionConfig config = new PictureSelectionConfig();
    public int selectionMode;

    public DetailItem(MediaSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public DetailItem selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** There is no media gallery here: the request ends with nothing picked. */
    public void forResult(AdContainer<LocalMedia> listener) {
        listener.onCancel();
    }
}
