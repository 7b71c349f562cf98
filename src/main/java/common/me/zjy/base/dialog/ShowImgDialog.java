package common.me.zjy.base.dialog;

/**
 * An image dialog; OneFragmentbac only declares a field of this type.
 */
public class ShowImgDialog {
}
