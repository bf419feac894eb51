package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for EasyImage's ChooserType (com.github.jkwiecien:EasyImage 3.x, served by no registry here): which apps
 * a chooser offers. Only the value the callers pass.
 */
public enum ChooserType {
    CAMERA_AND_GALLERY
}
