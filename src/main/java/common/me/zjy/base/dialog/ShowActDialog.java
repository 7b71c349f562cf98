package common.me.zjy.base.dialog;

/**
 * An activity poster dialog; OneFragmentbac only declares a field of this type.
 */
public class ShowActDialog {
}
