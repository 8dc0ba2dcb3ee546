// Stand-in for PictureSelector (com.luck.picture.lib, io.github.lucksiege:pictureselector, not served by Maven Central):
// its entry point (PictureSelector.create), under the name the code uses. Only the members the callers use.
package picker;

import androidx.fragment.app.FragmentActivity;

public class MediaSelector {
    public final FragmentActivity activity;

    private MediaSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static MediaSelector create(FragmentActivity activity) {
        return new MediaSelector(activity);
    }
}
