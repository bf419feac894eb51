package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for EasyImage's MediaSource (served by no registry here): where a picked image came from.
 */
public enum MediaSource {
    /**
     * The real MediaSource also has DOCUMENTS, CHOOSER and CAMERA_VIDEO.
     */
    GALLERY,
    CAMERA_IMAGE
}
