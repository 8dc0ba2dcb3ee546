// Stand-in for PictureSelector (com.luck.picture.lib, not served by Maven Central): the result listener
// (OnResultCallbackListener), under the name the code uses.
package callback;

import java.util.ArrayList;

public interface AdContainer<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
