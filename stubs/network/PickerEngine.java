// Stand-in for PictureSelector (com.luck.picture.lib, not served by Maven Central): the image engine the picker
// shows thumbnails with, under the name the code uses. Nothing is shown here.
package network;

public class PickerEngine {
}
